/*
 * Converts PremiumType constants to and from their JSON strings with a pair of mirror-image maps
 * built at class load. A constant added to the enum must be added to both maps, or it will read
 * and write as null.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class PremiumType$TypeAdapter extends TypeAdapter<PremiumType> {

  public static final TypeToken<PremiumType> TYPE_TOKEN = TypeToken.get(
      PremiumType.class);
  private static final HashMap<String, PremiumType> NAME_TO_CONSTANT;
  private static final HashMap<PremiumType, String> CONSTANT_TO_NAME;

  static {
    // Capacity 3 rounds up to 4 slots with a threshold of 3, so the three entries fit without a
    // resize.
    NAME_TO_CONSTANT = new HashMap<>(3);
    NAME_TO_CONSTANT.put("subscription_only", PremiumType.SUBSCRIPTION_ONLY);
    NAME_TO_CONSTANT.put("inapp_only", PremiumType.INAPP_ONLY);
    NAME_TO_CONSTANT.put("full", PremiumType.FULL);

    CONSTANT_TO_NAME = new HashMap<>(3);
    CONSTANT_TO_NAME.put(PremiumType.SUBSCRIPTION_ONLY, "subscription_only");
    CONSTANT_TO_NAME.put(PremiumType.INAPP_ONLY, "inapp_only");
    CONSTANT_TO_NAME.put(PremiumType.FULL, "full");
  }

  public PremiumType$TypeAdapter(Gson gson) {
  }

  @Override
  public PremiumType read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // For example "full" reads as FULL, while an unknown string reads as null.
    return NAME_TO_CONSTANT.get(in.nextString());
  }

  @Override
  public void write(JsonWriter out, PremiumType value) throws IOException {
    // A null constant, or one missing from the map, is written as JSON null.
    out.value(value == null ? null : CONSTANT_TO_NAME.get(value));
  }
}
