package com.e1c.g5rt.types.utils;

/** Stand-in for the host platform: a term naming a namespace. */
public record NamespaceTerm(Namespace namespace) {

    public static NamespaceTerm create(Namespace namespace) {
        return new NamespaceTerm(namespace);
    }
}
