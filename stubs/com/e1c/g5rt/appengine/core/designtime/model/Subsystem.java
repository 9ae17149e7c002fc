package com.e1c.g5rt.appengine.core.designtime.model;

/** Stand-in for the host platform: a subsystem at its path. */
public record Subsystem(String path) {
}
