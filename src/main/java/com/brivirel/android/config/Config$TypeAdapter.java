/*
 * Converts a Config to and from a JSON object with one key per section. Each nested section goes
 * to its own Gson adapter, and ldTrack is handled as a plain string. The constructor looks up
 * every section adapter once, so write and read only stream through them. Writing emits keys in a
 * fixed order and leaves out any null field. Reading accepts keys in any order, ignores unknown
 * ones and leaves absent sections null. A null or non-object value at this position becomes null
 * rather than a Config.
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
public final class Config$TypeAdapter extends TypeAdapter<Config> {

  /**
   * Class-based token for Config, the same form each section adapter publishes and that the
   * constructor below passes to gson.getAdapter.
   */
  public static final TypeToken<Config> TYPE_TOKEN = TypeToken.get(Config.class);

  private final Gson mGson;
  /**
   * Section adapters are held as raw TypeAdapter, so each read result is cast back to its section
   * type in the switch below.
   */
  private final TypeAdapter premiumConfigurationAdapter;
  private final TypeAdapter am4ConfigAdapter;
  private final TypeAdapter analyticsConfigAdapter;
  private final TypeAdapter adjustConfigAdapter;
  private final TypeAdapter transactionManagerConfigAdapter;
  private final TypeAdapter houstonConfigAdapter;
  private final TypeAdapter advertiserConfigAdapter;
  private final TypeAdapter authConfigAdapter;
  private final TypeAdapter bigFootConfigAdapter;
  private final TypeAdapter consentConfigAdapter;
  private final TypeAdapter brazeConfigAdapter;

  /**
   * Resolves all eleven section adapters through the supplied Gson at construction, so that Gson
   * must be able to produce each of them or this constructor fails.
   */
  public Config$TypeAdapter(Gson gson) {
    mGson = gson;
    premiumConfigurationAdapter = gson.getAdapter(PremiumConfiguration$TypeAdapter.TYPE_TOKEN);
    am4ConfigAdapter = gson.getAdapter(Am4Config$TypeAdapter.TYPE_TOKEN);
    analyticsConfigAdapter = gson.getAdapter(AnalyticsConfig$TypeAdapter.TYPE_TOKEN);
    adjustConfigAdapter = gson.getAdapter(AdjustConfig$TypeAdapter.TYPE_TOKEN);
    transactionManagerConfigAdapter = gson.getAdapter(TransactionManagerConfig$TypeAdapter.TYPE_TOKEN);
    houstonConfigAdapter = gson.getAdapter(HoustonConfig$TypeAdapter.TYPE_TOKEN);
    advertiserConfigAdapter = gson.getAdapter(AdvertiserConfig$TypeAdapter.TYPE_TOKEN);
    authConfigAdapter = gson.getAdapter(AuthConfig.TypeAdapter.TYPE_TOKEN);
    bigFootConfigAdapter = gson.getAdapter(BigFootConfig$TypeAdapter.TYPE_TOKEN);
    consentConfigAdapter = gson.getAdapter(ConsentConfig$TypeAdapter.TYPE_TOKEN);
    brazeConfigAdapter = gson.getAdapter(BrazeConfig$TypeAdapter.TYPE_TOKEN);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void write(JsonWriter out, Config value) throws IOException {
    // A null Config is written as JSON null rather than as an empty object.
    if (value == null) {
      out.nullValue();
      return;
    }
    // Each key is written only when its field is non-null, so a Config with every field null
    // serialises as {} and reads back as a Config with all fields null.
    out.beginObject();
    // premium_configuration
    if (value.premiumConfiguration != null) {
      out.name("premium_configuration");
      premiumConfigurationAdapter.write(out, value.premiumConfiguration);
    }
    // appmessages
    if (value.am4Config != null) {
      out.name("appmessages");
      am4ConfigAdapter.write(out, value.am4Config);
    }
    // analytics
    if (value.analyticsConfig != null) {
      out.name("analytics");
      analyticsConfigAdapter.write(out, value.analyticsConfig);
    }
    // adjust
    if (value.adjustConfig != null) {
      out.name("adjust");
      adjustConfigAdapter.write(out, value.adjustConfig);
    }
    // transaction_manager
    if (value.transactionManagerConfig != null) {
      out.name("transaction_manager");
      transactionManagerConfigAdapter.write(out, value.transactionManagerConfig);
    }
    // houston
    if (value.houstonConfig != null) {
      out.name("houston");
      houstonConfigAdapter.write(out, value.houstonConfig);
    }
    // ads
    if (value.advertiserConfig != null) {
      out.name("ads");
      advertiserConfigAdapter.write(out, value.advertiserConfig);
    }
    // auth
    if (value.authConfig != null) {
      out.name("auth");
      authConfigAdapter.write(out, value.authConfig);
    }
    // bigfoot
    if (value.bigFootConfig != null) {
      out.name("bigfoot");
      bigFootConfigAdapter.write(out, value.bigFootConfig);
    }
    // consent
    if (value.consentConfig != null) {
      out.name("consent");
      consentConfigAdapter.write(out, value.consentConfig);
    }
    // braze
    if (value.brazeConfig != null) {
      out.name("braze");
      brazeConfigAdapter.write(out, value.brazeConfig);
    }
    // ldTrack
    if (value.ldTrack != null) {
      out.name("ldTrack");
      TypeAdapters.STRING.write(out, value.ldTrack);
    }
    out.endObject();
  }

  @Override
  public Config read(JsonReader in) throws IOException {
    // Peeking first lets a stray string, number or array be consumed with skipValue, so the
    // surrounding parse continues and this section comes back null instead of throwing.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    // A fresh Config starts with every field null; only keys present in the input are filled in.
    Config value = new Config();
    while (in.hasNext()) {
      String name = in.nextName();
      // When a key repeats, the later value wins, because each case simply reassigns the field.
      switch (name) {
      case "premium_configuration":
        value.premiumConfiguration = (PremiumConfiguration) premiumConfigurationAdapter.read(in);
        break;
      case "appmessages":
        value.am4Config = (Am4Config) am4ConfigAdapter.read(in);
        break;
      case "analytics":
        value.analyticsConfig = (AnalyticsConfig) analyticsConfigAdapter.read(in);
        break;
      case "adjust":
        value.adjustConfig = (AdjustConfig) adjustConfigAdapter.read(in);
        break;
      case "transaction_manager":
        value.transactionManagerConfig = (TransactionManagerConfig) transactionManagerConfigAdapter.read(in);
        break;
      case "houston":
        value.houstonConfig = (HoustonConfig) houstonConfigAdapter.read(in);
        break;
      case "ads":
        value.advertiserConfig = (AdvertiserConfig) advertiserConfigAdapter.read(in);
        break;
      case "auth":
        value.authConfig = (AuthConfig) authConfigAdapter.read(in);
        break;
      case "bigfoot":
        value.bigFootConfig = (BigFootConfig) bigFootConfigAdapter.read(in);
        break;
      case "consent":
        value.consentConfig = (ConsentConfig) consentConfigAdapter.read(in);
        break;
      case "braze":
        value.brazeConfig = (BrazeConfig) brazeConfigAdapter.read(in);
        break;
      case "ldTrack":
        value.ldTrack = TypeAdapters.STRING.read(in);
        break;
      // Unknown keys are skipped together with their whole value, nested objects included, so the
      // loop stays aligned on the next name.
      default:
        in.skipValue();
        break;
      }
    }
    // endObject after the loop leaves the reader past the closing brace, ready for whatever the
    // caller reads next.
    in.endObject();
    return value;
  }

}
