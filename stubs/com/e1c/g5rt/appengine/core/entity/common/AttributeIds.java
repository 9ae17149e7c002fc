package com.e1c.g5rt.appengine.core.entity.common;

import java.util.Set;

/** Stand-in for the host platform: the ids of the attributes that every entity reserves. */
public final class AttributeIds {

    private static final Set<String> RESERVED = Set.of("Id", "Version", "DeletionMark");

    public static boolean isReserved(String id) {
        return RESERVED.contains(id);
    }
}
