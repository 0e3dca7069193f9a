/*
 * Emptiness checks that treat null as empty, for collections, strings and maps.
 */
package com.jalvifen.utils;

import java.util.Collection;
import java.util.Map;

public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Object object) {
        // Only collections are checked for size: an empty string or an empty map passed here
        // counts as not empty.
        return object == null || (object instanceof Collection && ((Collection<?>) object).isEmpty());
    }

    public static boolean isEmptyText(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
