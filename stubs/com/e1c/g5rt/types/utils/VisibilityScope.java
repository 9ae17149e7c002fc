package com.e1c.g5rt.types.utils;

/** Stand-in for the host platform: where an element is visible. */
public enum VisibilityScope {
    Global,
    Namespace
}
