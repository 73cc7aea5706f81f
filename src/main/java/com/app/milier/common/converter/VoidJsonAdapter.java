/*
 * Moshi writes any Void as JSON null.
 */
package com.app.milier.common.converter;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;

/**
 * Moshi has no adapter for the platform type Void; its value is always null.
 */
public class VoidJsonAdapter {
    @ToJson
    void toJson(JsonWriter writer, Void value) throws IOException {
        writer.nullValue();
    }

    @FromJson
    Void fromJson(JsonReader reader) throws IOException {
        // Whatever value stands here, even an object or array, is consumed whole, so reading
        // resumes at the next token.
        reader.skipValue();
        return null;
    }
}
