/*
 * Six premium states whose SerializedName strings are the values that
 * PremiumConfiguration$TypeAdapter maps to and from JSON.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum PremiumConfiguration {
  @SerializedName("free")
  FREE, @SerializedName("paid")
  PAID, @SerializedName("premium")
  PREMIUM, @SerializedName("premium_hacked")
  FREE_HACKED, @SerializedName("paid_hacked")
  PAID_HACKED, @SerializedName("migrated_from_paid")
  MIGRATED_FROM_PAID
}
