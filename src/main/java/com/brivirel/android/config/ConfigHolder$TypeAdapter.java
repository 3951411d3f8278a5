/*
 * Converts a ConfigHolder to and from a JSON object with two list-valued keys, "app" and
 * "platforms". The constructor asks Gson for adapters of DistributionConfig<AppConfig> and
 * DistributionConfig<Config>. It then wraps each in a list adapter that builds ArrayList
 * instances, and this is what lets read cast the results to the ArrayList fields. Absent keys
 * leave the matching field null, and unknown keys are skipped.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("TypeParameterHidesVisibleType")
public final class ConfigHolder$TypeAdapter extends TypeAdapter<ConfigHolder> {

  public static final TypeToken<ConfigHolder> TYPE_TOKEN = TypeToken.get(ConfigHolder.class);

  private final Gson mGson;
  private final TypeAdapter appConfigAdapter;
  private final TypeAdapter appConfigListAdapter;
  private final TypeAdapter platformDistributionAdapter;
  private final TypeAdapter platformDistributionListAdapter;

  public ConfigHolder$TypeAdapter(Gson gson) {
    mGson = gson;
    // getParameterized keeps the type argument, so Gson is asked for an adapter of
    // DistributionConfig<AppConfig> rather than of the raw DistributionConfig.
    TypeToken appAdapterType = TypeToken.getParameterized(DistributionConfig.class, AppConfig.class);
    TypeToken platformAdapterType = TypeToken.getParameterized(DistributionConfig.class, Config.class);
    appConfigAdapter = gson.getAdapter(appAdapterType);
    // The ArrayListInstantiator makes the list adapter produce an ArrayList, matching the
    // unchecked ArrayList casts in read.
    appConfigListAdapter = new KnownTypeAdapters.ListTypeAdapter(appConfigAdapter, new KnownTypeAdapters.ArrayListInstantiator());
    platformDistributionAdapter = gson.getAdapter(platformAdapterType);
    platformDistributionListAdapter = new KnownTypeAdapters.ListTypeAdapter(platformDistributionAdapter, new KnownTypeAdapters.ArrayListInstantiator());
  }

  @SuppressWarnings("unchecked")
  @Override
  public void write(JsonWriter out, ConfigHolder value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // app
    if (value.appConfigs != null) {
      out.name("app");
      appConfigListAdapter.write(out, value.appConfigs);
    }
    // platforms
    if (value.platformDistributionConfigs != null) {
      out.name("platforms");
      platformDistributionListAdapter.write(out, value.platformDistributionConfigs);
    }
    out.endObject();
  }

  @SuppressWarnings("unchecked")
  @Override
  public ConfigHolder read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    // JSON null gives a null holder, and any other non-object value is skipped and also gives
    // null, so callers must check the result.
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ConfigHolder value = new ConfigHolder();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
      case "app":
        value.appConfigs = (ArrayList<DistributionConfig<AppConfig>>)appConfigListAdapter.read(in);
        break;
      case "platforms":
        value.platformDistributionConfigs = (ArrayList<DistributionConfig<Config>>)platformDistributionListAdapter.read(in);
        break;
      // Keys other than "app" and "platforms" are consumed whole, so the loop stays aligned on the
      // next name.
      default:
        in.skipValue();
        break;
      }
    }
    in.endObject();
    return value;
  }

}
