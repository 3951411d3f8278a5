/*
 * Streams BrazeConfig as a flat object of four string keys through Gson's built-in string adapter.
 * write omits null fields and read fills a fresh instance from whatever keys appear, skipping the
 * rest, so the same key strings must be kept in both methods and in the model's SerializedName
 * values.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for {@link com.brivirel.android.config.BrazeConfig}
 *
 */
public final class BrazeConfig$TypeAdapter extends TypeAdapter<BrazeConfig> {
    private final Gson mGson;
    public static final TypeToken<BrazeConfig> TYPE_TOKEN =
            TypeToken.get(BrazeConfig.class);

    public BrazeConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public void write(JsonWriter out, BrazeConfig value) throws IOException {
        // A null model writes JSON null, and a model with only endpoint set writes an object with
        // a single endpoint entry.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.apiKeyProd != null) {
            out.name("api_key_prod");
            TypeAdapters.STRING.write(out, value.apiKeyProd);
        }
        if (value.apiKeyDebug != null) {
            out.name("api_key_debug");
            TypeAdapters.STRING.write(out, value.apiKeyDebug);
        }
        if (value.fcmSenderId != null) {
            out.name("fcm_sender_id");
            TypeAdapters.STRING.write(out, value.fcmSenderId);
        }
        if (value.endpoint != null) {
            out.name("endpoint");
            TypeAdapters.STRING.write(out, value.endpoint);
        }
        out.endObject();
    }

    @Override
    public BrazeConfig read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Arrays, numbers or other non-object values are consumed and read as null, so the caller
        // cannot tell them from an explicit null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BrazeConfig value = new BrazeConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // A JSON null for one of these keys reads back as null, leaving the field as if the
            // key were absent; a repeated key keeps its last value.
            switch (name) {
                case "api_key_prod":
                    value.apiKeyProd = (String) TypeAdapters.STRING.read(in);
                    break;
                case "api_key_debug":
                    value.apiKeyDebug = (String) TypeAdapters.STRING.read(in);
                    break;
                case "fcm_sender_id":
                    value.fcmSenderId = (String) TypeAdapters.STRING.read(in);
                    break;
                case "endpoint":
                    value.endpoint = (String) TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return value;
    }
}
