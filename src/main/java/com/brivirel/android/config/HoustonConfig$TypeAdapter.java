/*
 * Gson adapter that turns a JSON object into a HoustonConfig and back by matching five string keys
 * by hand, not by reflection. read walks the object's keys, assigns each known one straight into
 * the package-private fields and skips every other value. write emits only the non-null fields, in
 * a fixed order. A JSON null or any non-object value reads as null, so a malformed section never
 * throws here.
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

public final class HoustonConfig$TypeAdapter extends TypeAdapter<HoustonConfig> {

  /**
   * Token for HoustonConfig, the type this adapter serves.
   */
  public static final TypeToken<HoustonConfig> TYPE_TOKEN = TypeToken.get(HoustonConfig.class);
  private final Gson mGson;

  public HoustonConfig$TypeAdapter(Gson gson) {
    mGson = gson;
  }

  @Override
  @SuppressWarnings("unchecked")
  public HoustonConfig read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    // Keys absent from the input leave their fields null; if a key repeats, the later value
    // overwrites the earlier one.
    in.beginObject();
    final HoustonConfig houstonConfig = new HoustonConfig();
    while (in.hasNext()) {
      String name = in.nextName();
      //noinspection ConstantConditions
      switch (name) {
        case "api_secret_key":
          houstonConfig.apiSecretKey = TypeAdapters.STRING.read(in);
          break;
        case "api_key":
          houstonConfig.apiKey = TypeAdapters.STRING.read(in);
          break;
        case "config_url":
          houstonConfig.configUrl = TypeAdapters.STRING.read(in);
          break;
        case "ldtrack_adjust_event_token":
          houstonConfig.ldTrackAdjustEventToken = TypeAdapters.STRING.read(in);
          break;
        case "subldtrack_adjust_event_token":
          houstonConfig.subldTrackAdjustEventToken = TypeAdapters.STRING.read(in);
          break;
        // Unknown keys must be consumed with skipValue, otherwise the next nextName call would
        // find a value instead of a name and throw.
        default:
          in.skipValue();
          break;
      }
    }

    in.endObject();
    return houstonConfig;
  }

  @Override
  public void write(JsonWriter out, HoustonConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    // Null fields are left out rather than written as JSON null, so reading the output back gives
    // the same nulls.
    if (null != value.apiSecretKey) {
      out.name("api_secret_key");
      TypeAdapters.STRING.write(out, value.apiSecretKey);
    }
    if (null != value.apiKey) {
      out.name("api_key");
      TypeAdapters.STRING.write(out, value.apiKey);
    }
    if (null != value.configUrl) {
      out.name("config_url");
      TypeAdapters.STRING.write(out, value.configUrl);
    }
    if (null != value.ldTrackAdjustEventToken) {
      out.name("ldtrack_adjust_event_token");
      TypeAdapters.STRING.write(out, value.ldTrackAdjustEventToken);
    }
    if (null != value.subldTrackAdjustEventToken) {
      out.name("subldtrack_adjust_event_token");
      TypeAdapters.STRING.write(out, value.subldTrackAdjustEventToken);
    }
    out.endObject();
  }
}
