/*
 * Key strings shared by intent extras and fragment arguments for the caller uid and price.
 */
package com.calridex.audiochat.onevone.fragment

object IntentKeys {
    fun uidKey() = "EXTRA_UID"

    fun priceKey() = "EXTRA_PRICE"
}
