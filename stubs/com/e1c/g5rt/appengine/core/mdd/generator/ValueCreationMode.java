package com.e1c.g5rt.appengine.core.mdd.generator;

/** Stand-in for the host platform: only handed through. */
public enum ValueCreationMode {
}
