/*
 * Attribution event named "set", with type ATTRIBUTION, whose init fills its data from the
 * constructor's network, campaign, ad group, creative and custom fields. Together with
 * BigFootEvent, this makes its uniqueName carry the bf_ prefix.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.rawData

class AttributionEvent(
    network: String,
    campaign: String?,
    adGroup: String? = null,
    creative: String? = null,
    customFields: Map<String, String> = emptyMap()
) : BigFootEvent(ATTRIBUTION_DEFAULT_NAME) {
    override val type: BigFootEventType
        get() = BigFootEventType.ATTRIBUTION

    companion object {
        const val ATTRIBUTION_DEFAULT_NAME = "set"
        const val KEY_NETWORK = "network"
        const val KEY_CAMPAIGN = "campaign"
        const val KEY_AD_GROUP = "ad_group"
        const val KEY_CREATIVE = "creative"
        const val KEY_CUSTOM = "custom"
        const val CAMPAIGN_DEFAULT = "Organic"
        const val KEY_TRACKER_NAME = "tracker_name"
        const val KEY_ADID = "adid"
        const val KEY_TRACKER_TOKEN = "tracker_token"
    }

    init {

        putNullableString(KEY_NETWORK, network)
        // A null campaign is stored as "Organic", so the campaign key is always present.
        putNullableString(KEY_CAMPAIGN, campaign ?: CAMPAIGN_DEFAULT)
        // A null ad group or creative leaves its key out of the data.
        putNullableString(KEY_AD_GROUP, adGroup)
        putNullableString(KEY_CREATIVE, creative)
        // All custom fields go under the single custom key, as the one string that rawData() makes
        // of the map.
        putNullableString(KEY_CUSTOM, customFields.rawData())
    }
}
