package com.e1c.g5rt.types.utils;

/** Stand-in for the host platform: a name qualified by its namespace. */
public record QName(Namespace namespace, String name) {

    public Namespace getNamespace() {
        return namespace;
    }

    public String getFullName() {
        return namespace.name() + "." + name;
    }
}
