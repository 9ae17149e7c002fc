package com.e1c.g5rt.types.utils;

/** Stand-in for the host platform: a namespace by its name. */
public record Namespace(String name) {
}
