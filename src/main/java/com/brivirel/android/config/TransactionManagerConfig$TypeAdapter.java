/*
 * Reads and writes TransactionManagerConfig as a JSON object with five scalar keys plus a string
 * list, assigning fields directly. read skips non-object input and unknown keys and leaves absent
 * fields at their defaults. write omits null references but always emits the boolean. The
 * string-list adapter is built once per adapter instance and shared by read and write.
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
import java.util.List;

public final class TransactionManagerConfig$TypeAdapter extends TypeAdapter<TransactionManagerConfig> {

  public static final TypeToken<TransactionManagerConfig> TYPE_TOKEN = TypeToken.get(
      TransactionManagerConfig.class);
  private final Gson mGson;
  /**
   * Declared raw so the same instance can read into List<String> through a cast and write that
   * list back.
   */
  private final TypeAdapter mStringListAdapter;

  public TransactionManagerConfig$TypeAdapter(Gson gson) {
    mGson = gson;
    // ListInstantiator supplies the list that the parsed strings are added to.
    mStringListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING,
        new KnownTypeAdapters.ListInstantiator());
  }

  @Override
  @SuppressWarnings("unchecked")
  public TransactionManagerConfig read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Any non-object value, such as an array, is skipped whole and gives null instead of an
    // exception.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    final TransactionManagerConfig transactionManagerConfig = new TransactionManagerConfig();
    while (in.hasNext()) {
      String name = in.nextName();
      //noinspection ConstantConditions
      switch (name) {
        case "api_secret_key":
          transactionManagerConfig.apiSecretKey = TypeAdapters.STRING.read(in);
          break;
        case "api_key":
          transactionManagerConfig.apiKey = TypeAdapters.STRING.read(in);
          break;
        case "server_url":
          transactionManagerConfig.serverUrl = TypeAdapters.STRING.read(in);
          break;
        case "need_update_status":
          // The field's current value is passed in; on a fresh object it is false, or whatever an
          // earlier repeated key set.
          transactionManagerConfig.needUpdateStatus = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              transactionManagerConfig.needUpdateStatus);
          break;
        case "adjust_purchase_attribution_token":
          transactionManagerConfig.adjustPurchaseAttributionToken = TypeAdapters.STRING.read(in);
          break;
        case "trackable_processors":
          transactionManagerConfig.trackableProcessors =
              (List<String>) mStringListAdapter.read(in);
          break;
        // Skipping keeps the reader positioned on the next name; without it nextName would meet a
        // value and throw.
        default:
          in.skipValue();
          break;
      }
    }

    in.endObject();
    return transactionManagerConfig;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void write(JsonWriter out, TransactionManagerConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    if (null != value.apiSecretKey) {
      out.name("api_secret_key");
      TypeAdapters.STRING.write(out, value.apiSecretKey);
    }
    if (null != value.apiKey) {
      out.name("api_key");
      TypeAdapters.STRING.write(out, value.apiKey);
    }
    if (null != value.serverUrl) {
      out.name("server_url");
      TypeAdapters.STRING.write(out, value.serverUrl);
    }
    // A primitive boolean is never null, so need_update_status is always written, as false when
    // unset.
    out.name("need_update_status");
    out.value(value.needUpdateStatus);
    if (null != value.adjustPurchaseAttributionToken) {
      out.name("adjust_purchase_attribution_token");
      TypeAdapters.STRING.write(out, value.adjustPurchaseAttributionToken);
    }
    if (null != value.trackableProcessors) {
      out.name("trackable_processors");
      mStringListAdapter.write(out,
          value.trackableProcessors);
    }
    out.endObject();
  }
}
