package com.e1c.g5rt.appengine.core.mdd.common.types;

/** Stand-in for the host platform: only handed through. */
public final class TypeDescriptor {
}
