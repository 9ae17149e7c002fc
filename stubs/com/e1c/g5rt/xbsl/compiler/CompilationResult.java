package com.e1c.g5rt.xbsl.compiler;

/** Stand-in for the host platform: only handed through. */
public final class CompilationResult {
}
