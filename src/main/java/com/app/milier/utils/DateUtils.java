/*
 * Each call builds a new SimpleDateFormat or DecimalFormat, so no formatter is shared between
 * calls. Dates use the device's default time zone and locale.
 */
package com.app.milier.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts shown for dates, times, amounts and countdowns.
 */
public class DateUtils {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * Up to two decimals, trailing zeros dropped: 12, 12.5, 12.35.
     */
    public static String formatAmount(double amount) {
        // The pattern uses the default locale's symbols, so the decimal separator can be a comma,
        // for example "12,5".
        return new DecimalFormat("0.##").format(amount);
    }

    /**
     * Minutes, seconds and hundredths of a second: "mm:ss:SS".
     */
    public static String formatCountdown(long millis) {
        // Minutes are not wrapped at the hour. Example: 125430 ms gives 2, 5 and 43, shown as
        // "02:05:43"; 3600000 ms gives "60:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", millis / 60000, millis / 1000 % 60, millis / 10 % 100);
    }
}
