package com.app.milier.utils;

/**
 * Global mutable flags shared across the app, with no synchronization.
 */
public class AppState {
    public static boolean enabled = false;
    public static String tag = "";
}
