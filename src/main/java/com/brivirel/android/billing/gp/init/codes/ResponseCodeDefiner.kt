package com.brivirel.android.billing.gp.init.codes

/**
 * Google Play's [com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner]; the
 * searcher finds it by name.
 */
class ResponseCodeDefiner : com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
