/*
 * Streams AppConfig as an object with a nested premium_configuration object and a keys map of
 * strings to strings. The nested value goes to the adapter the given Gson resolves for
 * PremiumConfiguration, and the map to a stag map adapter built once in the constructor, so both
 * adapters are reused across calls.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.HashMap;

/**
 * Type adapter for {@link com.brivirel.android.config.AppConfig}
 *
 */
public final class AppConfig$TypeAdapter extends TypeAdapter<AppConfig> {
    private final Gson mGson;
    /**
     * Held as a raw TypeAdapter, which is why read casts its results to PremiumConfiguration and
     * HashMap.
     */
    private final TypeAdapter premiumConfigurationAdapter;

    private final TypeAdapter keysAdapter;

    public static final TypeToken<AppConfig> TYPE_TOKEN =
            TypeToken.get(AppConfig.class);

    public AppConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
        // Looked up once here rather than per call; the Gson passed in must be able to supply an
        // adapter for that token.
        this.premiumConfigurationAdapter = gson.getAdapter(PremiumConfiguration$TypeAdapter.TYPE_TOKEN);

        // map with string keys and string values
        this.keysAdapter = new KnownTypeAdapters.MapTypeAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new KnownTypeAdapters.HashMapInstantiator<>());
    }

    @Override
    public void write(JsonWriter out, AppConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.premiumConfiguration != null) {
            out.name("premium_configuration");
            premiumConfigurationAdapter.write(out, value.premiumConfiguration);
        }
        if (value.keys != null) {
            out.name("keys");
            keysAdapter.write(out, value.keys);
        }
        out.endObject();
    }

    @Override
    public AppConfig read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        // A non-object at the top yields null; inside, unknown keys are skipped and a missing keys
        // entry leaves the map null, which makes AppConfig.isValid return false.
        in.beginObject();
        AppConfig value = new AppConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "premium_configuration":
                    value.premiumConfiguration = (PremiumConfiguration) premiumConfigurationAdapter.read(in);
                    break;
                case "keys":
                    value.keys = (HashMap<String, String>) keysAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return value;
    }
}
