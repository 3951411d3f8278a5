/*
 * Streams AnalyticsConfig to and from a JSON object of four string keys, using Gson's built-in
 * string adapter for each. write skips null fields, and read starts from an empty instance and
 * assigns only the keys it finds, so a round trip keeps absent fields absent. The key strings here
 * must match the model's SerializedName values.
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
 * Type adapter for {@link AnalyticsConfig}
 *
 */
public final class AnalyticsConfig$TypeAdapter extends TypeAdapter<AnalyticsConfig> {
    private final Gson mGson;
    public static final TypeToken<AnalyticsConfig> TYPE_TOKEN =
            TypeToken.get(AnalyticsConfig.class);

    public AnalyticsConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public void write(JsonWriter out,
            AnalyticsConfig value) throws IOException {
        // Writes JSON null for a missing model; the checks below drop each null field, so an
        // instance with all four unset writes an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.adjustEventToken != null) {
            out.name("adjust_event_token");
            TypeAdapters.STRING.write(out, value.adjustEventToken);
        }
        if (value.adjustAppLaunchToken != null) {
            out.name("adjust_app_launch_token");
            TypeAdapters.STRING.write(out, value.adjustAppLaunchToken);
        }
        if (value.amplitudeApiKeyDev != null) {
            out.name("amplitude_api_key_dev");
            TypeAdapters.STRING.write(out, value.amplitudeApiKeyDev);
        }
        if (value.amplitudeApiKeyProd != null) {
            out.name("amplitude_api_key_prod");
            TypeAdapters.STRING.write(out, value.amplitudeApiKeyProd);
        }
        out.endObject();
    }

    @Override
    public AnalyticsConfig read(
            JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null, the same result as an explicit JSON
        // null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        AnalyticsConfig value = new AnalyticsConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // The string adapter also accepts JSON numbers and booleans, so a token written as 42
            // reads back as "42"; an unknown key is skipped along with its whole value.
            switch (name) {
                case "adjust_event_token":
                    value.adjustEventToken = (String) TypeAdapters.STRING.read(in);
                    break;
                case "adjust_app_launch_token":
                    value.adjustAppLaunchToken = (String) TypeAdapters.STRING.read(in);
                    break;
                case "amplitude_api_key_dev":
                    value.amplitudeApiKeyDev = (String) TypeAdapters.STRING.read(in);
                    break;
                case "amplitude_api_key_prod":
                    value.amplitudeApiKeyProd = (String) TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return value;
    }
}
