/*
 * Converts a DistributionConfig to and from a JSON object with a "distribution_type" string and a
 * "configs" array. The element type of configs cannot be recovered from T at runtime. The
 * constructor therefore takes it as the first entry of types and asks Gson for an adapter of an
 * ArrayList of that type, alongside the DistributionType adapter. Null fields are omitted on
 * write, and unknown keys are skipped on read.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressWarnings("TypeParameterHidesVisibleType")
public final class DistributionConfig$TypeAdapter<T extends ValidConfig> extends TypeAdapter<DistributionConfig<T>> {

  private final Gson mGson;
  private final TypeAdapter distributionTypeAdapter;
  private final TypeAdapter configsAdapter;

  public DistributionConfig$TypeAdapter(Gson gson, Type... types) {
    mGson = gson;
    // types must hold at least one entry, or types[0] throws. For a first entry of Config, the
    // token built here is ArrayList<Config>.
    TypeToken configsAdapterType = TypeToken.getParameterized(ArrayList.class, TypeToken.get(types[0]).getType());
    distributionTypeAdapter = gson.getAdapter(DistributionType$TypeAdapter.TYPE_TOKEN);
    configsAdapter = gson.getAdapter(configsAdapterType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void write(JsonWriter out, DistributionConfig<T> value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // distribution_type
    if (value.distributionType != null) {
      out.name("distribution_type");
      distributionTypeAdapter.write(out, value.distributionType);
    }
    // configs
    if (value.configs != null) {
      out.name("configs");
      configsAdapter.write(out, value.configs);
    }
    out.endObject();
  }

  @SuppressWarnings("unchecked")
  @Override
  public DistributionConfig<T> read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    DistributionConfig<T> value = new DistributionConfig<T>();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
      case "distribution_type":
        value.distributionType = (DistributionType) distributionTypeAdapter.read(in);
        break;
      case "configs":
        // The unchecked cast holds because the adapter was requested for an ArrayList of the
        // element type.
        value.configs = (ArrayList<T>) configsAdapter.read(in);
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
