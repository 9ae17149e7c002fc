/*
 * concat copies both collections into a new list.
 */
package com.e1c.g5rt.utils.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for the host platform: collection helpers. */
public final class G5Collections {

    public static <T> Collection<T> concat(Collection<? extends T> first, Collection<? extends T> second) {
        List<T> result = new ArrayList<>(first);
        result.addAll(second);
        return result;
    }
}
