/*
 * Maps DistributionType constants to and from their lowercase JSON names through two static
 * tables, filled once when the class loads. Writing looks the constant up in one table and reading
 * looks the string up in the other. Both tables and the enum's @SerializedName values must
 * therefore name the same eight pairs.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

@SuppressWarnings("TypeParameterHidesVisibleType")
public final class DistributionType$TypeAdapter extends TypeAdapter<DistributionType> {

  public static final TypeToken<DistributionType> TYPE_TOKEN = TypeToken.get(DistributionType.class);

  private static final HashMap<String, DistributionType> NAME_TO_CONSTANT
      = new HashMap<String, DistributionType>(8);
  private static final HashMap<DistributionType, String> CONSTANT_TO_NAME
      = new HashMap<DistributionType, String>(8);

  static {
    DistributionType google = DistributionType.GOOGLE;
    NAME_TO_CONSTANT.put("google", google);
    DistributionType oem = DistributionType.OEM;
    NAME_TO_CONSTANT.put("oem", oem);
    DistributionType samsung = DistributionType.SAMSUNG;
    NAME_TO_CONSTANT.put("samsung", samsung);
    DistributionType amazon = DistributionType.AMAZON;
    NAME_TO_CONSTANT.put("amazon", amazon);
    DistributionType china = DistributionType.CHINA;
    NAME_TO_CONSTANT.put("china", china);
    DistributionType huawei = DistributionType.HUAWEI;
    NAME_TO_CONSTANT.put("huawei", huawei);
    DistributionType huawei_cn = DistributionType.HUAWEI_CHINA;
    NAME_TO_CONSTANT.put("huawei_cn", huawei_cn);
    DistributionType other = DistributionType.OTHER;
    NAME_TO_CONSTANT.put("other", other);

    CONSTANT_TO_NAME.put(google, "google");
    CONSTANT_TO_NAME.put(oem, "oem");
    CONSTANT_TO_NAME.put(samsung, "samsung");
    CONSTANT_TO_NAME.put(amazon, "amazon");
    CONSTANT_TO_NAME.put(china, "china");
    CONSTANT_TO_NAME.put(huawei, "huawei");
    CONSTANT_TO_NAME.put(huawei_cn, "huawei_cn");
    CONSTANT_TO_NAME.put(other, "other");
  }

  /**
   * The Gson argument is accepted but not kept; this adapter uses no other adapters.
   */
  public DistributionType$TypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, DistributionType value) throws IOException {
    // A null constant is written as JSON null, because JsonWriter.value with a null string writes
    // null.
    out.value(value == null ? null : CONSTANT_TO_NAME.get(value));
  }

  @Override
  public DistributionType read(JsonReader in) throws IOException {
    // A string with no table entry, such as a misspelled name, reads as null. A number is read by
    // its text, while an object, array or boolean makes nextString throw.
    if (in.peek() != JsonToken.NULL) {
      return NAME_TO_CONSTANT.get(in.nextString());
    }
    in.nextNull();
    return null;
  }

}
