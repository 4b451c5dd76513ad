package com.zaldadex.moko.utils;

/**
 * Simple centralized debug logger; currently does nothing.
 */
public class MokoLog {

    /**
     * The empty body discards every message, though callers still build the string.
     */
    public static void log(String message) {
    }
}
