/*
 * Converts a ConsentConfig to and from a JSON object with the string keys "app_id" and "app_url",
 * using Gson's built-in string adapter for each. Null fields are left out on write. On read,
 * unknown keys are skipped and absent keys leave their field null.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("TypeParameterHidesVisibleType")
public final class ConsentConfig$TypeAdapter extends TypeAdapter<ConsentConfig> {

  public static final TypeToken<ConsentConfig> TYPE_TOKEN = TypeToken.get(ConsentConfig.class);

  private final Gson mGson;

  public ConsentConfig$TypeAdapter(Gson gson) {
    mGson = gson;
  }

  @Override
  public void write(JsonWriter out, ConsentConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // app_id
    if (value.appId != null) {
      out.name("app_id");
      TypeAdapters.STRING.write(out, value.appId);
    }
    // app_url
    if (value.appUrl != null) {
      out.name("app_url");
      TypeAdapters.STRING.write(out, value.appUrl);
    }
    out.endObject();
  }

  @Override
  public ConsentConfig read(JsonReader in) throws IOException {
    // A JSON null yields null, and any non-object value is skipped and also yields null, so a
    // malformed section does not abort the whole parse.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ConsentConfig value = new ConsentConfig();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
      case "app_id":
        // Gson's string adapter also accepts a JSON number or boolean here and stores its text.
        value.appId = TypeAdapters.STRING.read(in);
        break;
      case "app_url":
        value.appUrl = TypeAdapters.STRING.read(in);
        break;
      default:
        in.skipValue();
        break;
      }
    }
    in.endObject();
    return value;
  }

}
