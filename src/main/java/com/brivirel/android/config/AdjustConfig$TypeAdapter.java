/*
 * Converts AdjustConfig to and from JSON with Gson's streaming API, keyed by the same snake_case
 * names as the model's annotations. read returns null for JSON null and for any non-object value,
 * which it skips. It fills only the keys it knows and skips all others. write leaves out the token
 * when it is null but always writes the five long fields. So a config read without them comes back
 * out with explicit zeros.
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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AdjustConfig$TypeAdapter extends TypeAdapter<AdjustConfig> {
    public static final TypeToken<AdjustConfig> TYPE_TOKEN = TypeToken.get(AdjustConfig.class);

    private final Gson mGson;

    public AdjustConfig$TypeAdapter(Gson gson) {
        mGson = gson;
    }

    @Override
    public AdjustConfig read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();

        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        // skipValue consumes a whole array or primitive here, so the reader ends up after it and
        // the enclosing parse can continue.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        // Keys missing from the JSON keep their Java defaults: a null token and 0 for each long,
        // which hasAppSecret reads as unset.
        AdjustConfig adjustConfig = new AdjustConfig();

        while (reader.hasNext()) {
            switch (reader.nextName()) {

                case "adjust_app_token":
                    adjustConfig.adjustAppToken = TypeAdapters.STRING.read(reader);
                    break;


                case "adjust_app_secret_id":
                    // The current field value, 0 on a fresh object, is passed as the second
                    // argument along with the reader. The same pattern repeats for the four info
                    // fields.
                    adjustConfig.adjustAppSecretId = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, adjustConfig.adjustAppSecretId);
                    break;


                case "adjust_app_info1":
                    adjustConfig.adjustAppInfo1 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, adjustConfig.adjustAppInfo1);
                    break;


                case "adjust_app_info2":
                    adjustConfig.adjustAppInfo2 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, adjustConfig.adjustAppInfo2);
                    break;


                case "adjust_app_info3":
                    adjustConfig.adjustAppInfo3 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, adjustConfig.adjustAppInfo3);
                    break;


                case "adjust_app_info4":
                    adjustConfig.adjustAppInfo4 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, adjustConfig.adjustAppInfo4);
                    break;

                // Unknown keys are consumed and ignored, so extra fields in the config JSON do not
                // break parsing. If a known key appears twice, the later value wins.
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return adjustConfig;
    }

    @Override
    public void write(JsonWriter writer, AdjustConfig config) throws IOException {
        if (null == config) {
            writer.nullValue();
            return;
        }


        writer.beginObject();


        // A null token is left out rather than written as JSON null, so reading the output back
        // again gives null.
        if (null != config.adjustAppToken) {
            writer.name("adjust_app_token");
            TypeAdapters.STRING.write(writer, config.adjustAppToken);
        }


        // A primitive long has no null state, so it is always written; unset values come out as 0.
        writer.name("adjust_app_secret_id");
        writer.value(config.adjustAppSecretId);


        writer.name("adjust_app_info1");
        writer.value(config.adjustAppInfo1);


        writer.name("adjust_app_info2");
        writer.value(config.adjustAppInfo2);


        writer.name("adjust_app_info3");
        writer.value(config.adjustAppInfo3);


        writer.name("adjust_app_info4");
        writer.value(config.adjustAppInfo4);

        writer.endObject();
    }
}
