/*
 * Null check for places that want a boolean method.
 */
package com.elvatix.library.util;

public class ObjectUtils {
    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
