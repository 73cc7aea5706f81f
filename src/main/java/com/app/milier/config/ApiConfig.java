/*
 * Loads the properties once, when the class is first used, and serves each URL by key; an absent
 * key gives null.
 */
package com.app.milier.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Base URLs of the shop's server. They come from the setting that ships with the app,
 * api.properties next to this class; each ends in "/".
 */
public class ApiConfig {
    private static final Properties setting = new Properties();

    static {
        // A missing api.properties makes the stream null, and loading from null throws. Either
        // failure stops the class from initialising.
        try (InputStream in = ApiConfig.class.getResourceAsStream("api.properties")) {
            setting.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getBaseUrl() {
        return setting.getProperty("base_url");
    }

    public static String getApiBaseUrl() {
        return setting.getProperty("api_base_url");
    }

    public static String getAltBaseUrl() {
        return setting.getProperty("alt_base_url");
    }

    public static String getWebBaseUrl() {
        return setting.getProperty("web_base_url");
    }
}
