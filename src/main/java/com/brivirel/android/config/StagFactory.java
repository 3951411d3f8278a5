/*
 * Gson factory that hands out the hand-written adapters for this package's config types. Gson
 * calls create for each type it needs. The raw class is compared by identity against each
 * supported class in turn, and a new adapter bound to the given Gson is returned. If nothing
 * matches it returns null, so Gson falls back to its other factories.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Identity comparison means a subclass of a listed class is not matched and gets null here.
    final Class<? super T> rawType = type.getRawType();

    if (AuthConfig.class == rawType) {
      return (TypeAdapter<T>) new AuthConfig.TypeAdapter(gson);
    } else if (WebConfig.class == rawType) {
      return (TypeAdapter<T>) new WebConfig.TypeAdapter(gson);
    } else if (DistributionType.class == rawType) {
      return (TypeAdapter<T>) new DistributionType$TypeAdapter(gson);
    } else if (Config.class == rawType) {
      return (TypeAdapter<T>) new Config$TypeAdapter(gson);
    } else if (BigFootConfig.class == rawType) {
      return (TypeAdapter<T>) new BigFootConfig$TypeAdapter(gson);
    } else if (HoustonConfig.class == rawType) {
      return (TypeAdapter<T>) new HoustonConfig$TypeAdapter(gson);
    } else if (Am4Config.class == rawType) {
      return (TypeAdapter<T>) new Am4Config$TypeAdapter(gson);
    } else if (ConsentConfig.class == rawType) {
      return (TypeAdapter<T>) new ConsentConfig$TypeAdapter(gson);
    } else if (PremiumConfiguration.class == rawType) {
      return (TypeAdapter<T>) new PremiumConfiguration$TypeAdapter(gson);
    } else if (ConfigHolder.class == rawType) {
      return (TypeAdapter<T>) new ConfigHolder$TypeAdapter(gson);
    } else if (BrazeConfig.class == rawType) {
      return (TypeAdapter<T>) new BrazeConfig$TypeAdapter(gson);
    } else if (AdjustConfig.class == rawType) {
      return (TypeAdapter<T>) new AdjustConfig$TypeAdapter(gson);
    } else if (AdvertiserConfig.class == rawType) {
      return (TypeAdapter<T>) new AdvertiserConfig$TypeAdapter(gson);
    } else if (AnalyticsConfig.class == rawType) {
      return (TypeAdapter<T>) new AnalyticsConfig$TypeAdapter(gson);
    } else if (DistributionConfig.class == rawType) {
      // DistributionConfig is generic, so its adapter also needs the element type; for
      // DistributionConfig<String> the first type argument, String, is used.
      Type distributedConfigType = type.getType();
      Type valueType;
      if (distributedConfigType instanceof ParameterizedType) {
        ParameterizedType parameterized = (ParameterizedType) distributedConfigType;
        valueType = parameterized.getActualTypeArguments()[0];
      } else {
        valueType = TypeToken.get(Object.class).getType();
      }
      return (TypeAdapter<T>) new DistributionConfig$TypeAdapter<>(gson, valueType);
    } else if (PremiumType.class == rawType) {
      return (TypeAdapter<T>) new PremiumType$TypeAdapter(gson);
    } else if (AppConfig.class == rawType) {
      return (TypeAdapter<T>) new AppConfig$TypeAdapter(gson);
    } else if (TransactionManagerConfig.class == rawType) {
      return (TypeAdapter<T>) new TransactionManagerConfig$TypeAdapter(gson);
    }

    // Returning null tells Gson this factory does not handle the type, letting the next registered
    // factory try.
    return null;
  }
}
