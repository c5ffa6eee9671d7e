/*
 * Null-tolerant string helpers.
 */
package com.eviware.soapui.support;

public class StringUtils {

    public static boolean hasContent(String str) {
        // Whitespace-only text counts as empty here, unlike isNullOrEmpty.
        return str != null && str.trim().length() > 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean sameString(String str1, String str2) {
        // Two nulls are equal; a null and any string are not.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static String toStringOrEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String truncate(String str, int length) {
        // Text that already fits comes back as the same instance; e.g. "abcdef" with 3 gives
        // "abc".
        if (str == null || str.length() <= length) {
            return str;
        }
        return str.substring(0, length);
    }
}
