package com.e1c.g5rt.appengine.core.mdd.common.types.providers;

/** Stand-in for the host platform: only handed through. */
public final class TypesProviders {
}
