package com.e1c.g5rt.utils.common;

/** Stand-in for the host platform: string helpers. */
public final class G5Strings {

    public static String uncapitalize(String text) {
        return text.isEmpty() ? text : Character.toLowerCase(text.charAt(0)) + text.substring(1);
    }
}
