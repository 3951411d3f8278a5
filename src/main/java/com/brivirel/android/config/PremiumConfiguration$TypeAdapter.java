/*
 * Converts PremiumConfiguration constants to and from their JSON strings through two lookup tables
 * built once, when the class loads. read turns a string into its constant and write turns a
 * constant back into its string, so the two maps must hold the same six pairs in mirror image.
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

public final class PremiumConfiguration$TypeAdapter extends TypeAdapter<PremiumConfiguration> {

  public static final TypeToken<PremiumConfiguration> TYPE_TOKEN = TypeToken.get(
      PremiumConfiguration.class);
  private static final HashMap<String, PremiumConfiguration> NAME_TO_CONSTANT;
  private static final HashMap<PremiumConfiguration, String> CONSTANT_TO_NAME;

  static {
    // Capacity 6 gives a table of 8 slots with a resize threshold of 6, so all six entries fit
    // without rehashing.
    NAME_TO_CONSTANT = new HashMap<>(6);
    NAME_TO_CONSTANT.put("free", PremiumConfiguration.FREE);
    NAME_TO_CONSTANT.put("paid", PremiumConfiguration.PAID);
    NAME_TO_CONSTANT.put("premium", PremiumConfiguration.PREMIUM);
    // The JSON name and the constant name differ here; the pair matches the enum's SerializedName
    // on FREE_HACKED.
    NAME_TO_CONSTANT.put("premium_hacked", PremiumConfiguration.FREE_HACKED);
    NAME_TO_CONSTANT.put("paid_hacked", PremiumConfiguration.PAID_HACKED);
    NAME_TO_CONSTANT.put("migrated_from_paid", PremiumConfiguration.MIGRATED_FROM_PAID);

    CONSTANT_TO_NAME = new HashMap<>(6);
    CONSTANT_TO_NAME.put(PremiumConfiguration.FREE, "free");
    CONSTANT_TO_NAME.put(PremiumConfiguration.PAID, "paid");
    CONSTANT_TO_NAME.put(PremiumConfiguration.PREMIUM, "premium");
    CONSTANT_TO_NAME.put(PremiumConfiguration.FREE_HACKED, "premium_hacked");
    CONSTANT_TO_NAME.put(PremiumConfiguration.PAID_HACKED, "paid_hacked");
    CONSTANT_TO_NAME.put(PremiumConfiguration.MIGRATED_FROM_PAID, "migrated_from_paid");
  }

  /**
   * The Gson instance is not needed for plain string mapping and is ignored.
   */
  public PremiumConfiguration$TypeAdapter(Gson gson) {
  }

  @Override
  public PremiumConfiguration read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // An unrecognised string such as "gold" reads as null rather than failing; a token that is
    // neither a string nor a number makes nextString throw.
    return NAME_TO_CONSTANT.get(in.nextString());
  }

  @Override
  public void write(JsonWriter out, PremiumConfiguration value) throws IOException {
    // Passing a null String to value writes a JSON null; a constant missing from the map is
    // written the same way.
    out.value(value == null ? null : CONSTANT_TO_NAME.get(value));
  }
}
