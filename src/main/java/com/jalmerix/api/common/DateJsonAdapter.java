/*
 * Moshi uses the @ToJson and @FromJson methods once this adapter is added to its builder. A Date
 * is written as its getTime value and read back from a long, so time zones play no part.
 */
package com.jalmerix.api.common;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.Date;

/**
 * Dates travel as epoch milliseconds.
 */
public class DateJsonAdapter {
    @ToJson
    long toJson(Date date) {
        return date.getTime();
    }

    @FromJson
    Date fromJson(long millis) {
        return new Date(millis);
    }
}
