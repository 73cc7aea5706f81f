/*
 * Moshi calls toJson when writing a StatisType and fromJson when reading the string back;
 * StatisType itself does the conversion in both directions.
 */
package com.app.milier.common.converter;

import com.jalmerix.api.bean.StatisType;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

/**
 * StatisType travels as its type code ("A", "R").
 */
public class StatisTypeAdapter {
    @ToJson
    String toJson(StatisType type) {
        return type.getType();
    }

    @FromJson
    StatisType fromJson(String type) {
        return StatisType.parseType(type);
    }
}
