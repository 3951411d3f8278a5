/*
 * Streams BigFootConfig to and from a JSON object holding two strings, a long interval, two
 * booleans, two integer batch sizes and a string-to-string parameters map. Scalars go through
 * Gson's built-in string and boolean adapters or stag's long and integer adapters, and the map
 * through one stag map adapter created in the constructor. write leaves out null fields and read
 * assigns only the keys it meets, so every boxed field can stay null.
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
 * Type adapter for {@link com.brivirel.android.config.BigFootConfig}
 *
 */
public final class BigFootConfig$TypeAdapter extends TypeAdapter<BigFootConfig> {
    private final Gson mGson;

    /**
     * Raw-typed, so the map read below is cast to HashMap; the HashMap instantiator passed in the
     * constructor produces the map type that cast expects.
     */
    private final TypeAdapter parametersAdapter;
    public static final TypeToken<BigFootConfig> TYPE_TOKEN =
            TypeToken.get(BigFootConfig.class);

    public BigFootConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;

        // map with string keys and string values
        this.parametersAdapter = new KnownTypeAdapters.MapTypeAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new KnownTypeAdapters.HashMapInstantiator<>());
    }

    @Override
    public void write(JsonWriter out,
            BigFootConfig value) throws IOException {
        // Keys come out in this method's order, not field declaration order, so submit_url
        // precedes app_sku even though the model declares appSku first.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.submitUrl != null) {
            out.name("submit_url");
            TypeAdapters.STRING.write(out, value.submitUrl);
        }
        if (value.appSku != null) {
            out.name("app_sku");
            TypeAdapters.STRING.write(out, value.appSku);
        }
        if (value.eventsBatchSendingInterval != null) {
            out.name("events_batch_sending_interval");
            KnownTypeAdapters.LONG.write(out, value.eventsBatchSendingInterval);
        }
        // Written only when set; a false value is still written, since only null is skipped.
        if (value.mute != null) {
            out.name("mute");
            TypeAdapters.BOOLEAN.write(out, value.mute);
        }
        if (value.sendPayloadWithoutEvents != null) {
            out.name("send_payload_without_events");
            TypeAdapters.BOOLEAN.write(out, value.sendPayloadWithoutEvents);
        }
        if (value.eventsBatchSize != null) {
            out.name("events_batch_size");
            KnownTypeAdapters.INTEGER.write(out, value.eventsBatchSize);
        }
        if (value.eventsBatchMaxSize != null) {
            out.name("events_batch_max_size");
            KnownTypeAdapters.INTEGER.write(out, value.eventsBatchMaxSize);
        }
        if (value.parameters != null) {
            out.name("parameters");
            parametersAdapter.write(out, value.parameters);
        }
        out.endObject();
    }

    @Override
    public BigFootConfig read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        // Starting from a fresh instance means any key missing from the input stays null,
        // including both batch sizes, so nothing here supplies defaults.
        in.beginObject();
        BigFootConfig value = new BigFootConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "submit_url":
                    value.submitUrl = (String) TypeAdapters.STRING.read(in);
                    break;
                case "app_sku":
                    value.appSku = (String) TypeAdapters.STRING.read(in);
                    break;
                case "events_batch_sending_interval":
                    value.eventsBatchSendingInterval = (Long) KnownTypeAdapters.LONG.read(in);
                    break;
                // Gson's boolean adapter also accepts a JSON string, so "true" and true both read
                // as true, while a string such as "yes" reads as false.
                case "mute":
                    value.mute = (Boolean) TypeAdapters.BOOLEAN.read(in);
                    break;
                case "send_payload_without_events":
                    value.sendPayloadWithoutEvents = (Boolean) TypeAdapters.BOOLEAN.read(in);
                    break;
                case "events_batch_size":
                    value.eventsBatchSize = (Integer) KnownTypeAdapters.INTEGER.read(in);
                    break;
                case "events_batch_max_size":
                    value.eventsBatchMaxSize = (Integer) KnownTypeAdapters.INTEGER.read(in);
                    break;
                case "parameters":
                    value.parameters = (HashMap<String, String>) parametersAdapter.read(in);
                    break;
                // Skips the unknown key's value with any nesting, leaving the reader on the next
                // name.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return value;
    }
}
