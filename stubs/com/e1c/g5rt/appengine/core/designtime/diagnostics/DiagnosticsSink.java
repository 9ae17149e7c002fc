package com.e1c.g5rt.appengine.core.designtime.diagnostics;

import java.util.List;

/** Stand-in for the host platform: where the reader reports what it finds. */
public interface DiagnosticsSink {

    void error(String message);

    List<String> getErrors();

    List<String> getWarnings();
}
