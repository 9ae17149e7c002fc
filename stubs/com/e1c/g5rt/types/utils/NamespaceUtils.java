package com.e1c.g5rt.types.utils;

/** Stand-in for the host platform: well-known namespaces. */
public final class NamespaceUtils {

    public static final Namespace SYS_NAMESPACE = new Namespace("Sys");
}
