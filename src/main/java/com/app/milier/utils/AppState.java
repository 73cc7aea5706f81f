package com.app.milier.utils;

/**
 * Whether a user is signed in, and that user's phone, shared across the app with no
 * synchronization.
 */
public class AppState {
    public static boolean signedIn = false;
    public static String phone = "";
}
