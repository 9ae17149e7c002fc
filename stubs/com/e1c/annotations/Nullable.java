package com.e1c.annotations;

/** Stand-in for the host platform: marks what may be null. */
public @interface Nullable {
}
