package com.e1c.g5rt.appengine.core.designtime.diagnostics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host platform: collects the diagnostics reported to it. */
public final class DiagnosticsCollector implements DiagnosticsSink {

    private final List<String> errors = new ArrayList<>();

    @Override
    public void error(String message) {
        errors.add(message);
    }

    @Override
    public List<String> getErrors() {
        return errors;
    }

    @Override
    public List<String> getWarnings() {
        return List.of();
    }
}
