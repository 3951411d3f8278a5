/*
 * Converts AdvertiserConfig to and from JSON with Gson's streaming API, using the same four
 * snake_case keys as the model. read returns null for JSON null and for any non-object value,
 * fills only the four known string fields and skips every other key. write leaves out every null
 * field instead of writing JSON null, so an empty config becomes {} and reads back with all fields
 * null.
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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AdvertiserConfig$TypeAdapter extends TypeAdapter<AdvertiserConfig> {
    public static final TypeToken<AdvertiserConfig> TYPE_TOKEN = TypeToken.get(AdvertiserConfig.class);

    private final Gson mGson;

    public AdvertiserConfig$TypeAdapter(Gson gson) {
        mGson = gson;
    }

    @Override
    public AdvertiserConfig read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();

        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        // A non-object value such as a string or an array is consumed whole and treated as no
        // config at all.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        // Fields whose keys are missing stay null; no defaults are filled in.
        AdvertiserConfig advertiserConfig = new AdvertiserConfig();

        while (reader.hasNext()) {
            switch (reader.nextName()) {

                case "advertiser_settings_url":
                    // Each of the four keys uses Gson's built-in string adapter; the same pattern
                    // repeats in the cases below.
                    advertiserConfig.advertiserSettingsUrl = TypeAdapters.STRING.read(reader);
                    break;


                case "ad_click_adjust_token":
                    advertiserConfig.adClickAdjustToken = TypeAdapters.STRING.read(reader);
                    break;


                case "ad_impression_adjust_token":
                    advertiserConfig.adImpressionAdjustToken = TypeAdapters.STRING.read(reader);
                    break;

                case "ilrd_adjust_token":
                    advertiserConfig.ilrdAdjustToken = TypeAdapters.STRING.read(reader);
                    break;

                // Unknown keys are skipped, and a repeated known key overwrites the earlier value.
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return advertiserConfig;
    }

    @Override
    public void write(JsonWriter writer, AdvertiserConfig config) throws IOException {
        if (null == config) {
            writer.nullValue();
            return;
        }


        writer.beginObject();


        // The same null check guards each of the four fields, so only the fields that are set
        // appear in the output object.
        if (null != config.advertiserSettingsUrl) {
            writer.name("advertiser_settings_url");
            TypeAdapters.STRING.write(writer, config.advertiserSettingsUrl);
        }


        if (null != config.adClickAdjustToken) {
            writer.name("ad_click_adjust_token");
            TypeAdapters.STRING.write(writer, config.adClickAdjustToken);
        }


        if (null != config.adImpressionAdjustToken) {
            writer.name("ad_impression_adjust_token");
            TypeAdapters.STRING.write(writer, config.adImpressionAdjustToken);
        }

        if (null != config.ilrdAdjustToken) {
            writer.name("ilrd_adjust_token");
            TypeAdapters.STRING.write(writer, config.ilrdAdjustToken);
        }

        writer.endObject();
    }
}
