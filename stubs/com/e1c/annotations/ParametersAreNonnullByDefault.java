package com.e1c.annotations;

/** Stand-in for the host platform: marks parameters as non-null unless said otherwise. */
public @interface ParametersAreNonnullByDefault {
}
