/*
 * Holds one fixed key string, compiled into every build.
 */
package com.app.milier.config;

public class ApiKeys {
    /**
     * AES key of the Google Play public key, which bills/googlePayKey returns hex-encrypted.
     */
    public static final String AES_KEY = "j4Lm3r1xGpK3y!16";
}
