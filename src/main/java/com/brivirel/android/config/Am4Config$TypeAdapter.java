/*
 * Converts Am4Config to and from JSON by hand with Gson's streaming API, mapping each field to a
 * snake_case key. write emits only the non-null fields inside one object, and read fills a fresh
 * instance by switching on each key name, so the key strings in both methods must stay in step
 * with each other and with the SerializedName values on the model. Strings go through Gson's
 * built-in string adapter, while the embedded JSON object and the interval use stag's known
 * adapters.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;

/**
 * Type adapter for {@link com.brivirel.android.config.Am4Config}
 *
 */
public final class Am4Config$TypeAdapter extends TypeAdapter<Am4Config> {
    private final Gson mGson;
    /**
     * Shared token for the model type, the same kind of token AppConfig$TypeAdapter passes to
     * Gson.getAdapter for its nested type.
     */
    public static final TypeToken<Am4Config> TYPE_TOKEN =
            TypeToken.get(Am4Config.class);

    public Am4Config$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public void write(JsonWriter out, Am4Config value) throws IOException {
        // A null model becomes JSON null rather than an empty object, and the null checks below
        // drop unset fields, so a config with only apiKey set writes a single api_key entry.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.apiKey != null) {
            out.name("api_key");
            TypeAdapters.STRING.write(out, value.apiKey);
        }
        if (value.serverUrl != null) {
            out.name("server_url");
            TypeAdapters.STRING.write(out, value.serverUrl);
        }
        if (value.configUrl != null) {
            out.name("config_url");
            TypeAdapters.STRING.write(out, value.configUrl);
        }
        if (value.secretKey != null) {
            out.name("secret_key");
            TypeAdapters.STRING.write(out, value.secretKey);
        }
        if (value.fallbackConfig != null) {
            out.name("fallback_config");
            KnownTypeAdapters.JSON_OBJECT.write(out, value.fallbackConfig);
        }
        if (value.eventsBatchSendingInterval != null) {
            out.name("events_batch_sending_interval");
            KnownTypeAdapters.LONG.write(out, value.eventsBatchSendingInterval);
        }
        out.endObject();
    }

    @Override
    public Am4Config read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any other token, such as an array or a bare string, is consumed whole and yields null
        // instead of throwing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Am4Config value = new Am4Config();
        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown keys are skipped with their whole value, a repeated key overwrites the
            // earlier value, and a key that never appears leaves its field null.
            switch (name) {
                case "api_key":
                    value.apiKey = (String) TypeAdapters.STRING.read(in);
                    break;
                case "server_url":
                    value.serverUrl = (String) TypeAdapters.STRING.read(in);
                    break;
                case "config_url":
                    value.configUrl = (String) TypeAdapters.STRING.read(in);
                    break;
                case "secret_key":
                    value.secretKey = (String) TypeAdapters.STRING.read(in);
                    break;
                case "fallback_config":
                    value.fallbackConfig = (JsonObject) KnownTypeAdapters.JSON_OBJECT.read(in);
                    break;
                case "events_batch_sending_interval":
                    value.eventsBatchSendingInterval = (Long) KnownTypeAdapters.LONG.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return value;
    }
}
