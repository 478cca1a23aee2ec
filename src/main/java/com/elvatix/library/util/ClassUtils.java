/*
 * Checks whether a class name resolves. Class.forName also initializes the class, and errors other
 * than ClassNotFoundException propagate to the caller.
 */
package com.elvatix.library.util;

public class ClassUtils {
    /**
     * 平台 SDK 的类是否缺失
     */
    public static boolean isClassNotFound(String className) {
        try {
            Class.forName(className);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
