package com.e1c.g5rt.appengine.core.commons.di;

/** Stand-in for the host platform: marks a binding for the host's DI component. */
public @interface DiComponentAnnotation {
}
