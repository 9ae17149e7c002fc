package com.e1c.g5rt.appengine.core.bsl.compiletime.api;

/** Stand-in for the host platform: only handed through. */
public final class BslCompiler {
}
