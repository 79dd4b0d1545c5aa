/*
 * Parcelable name and value pair, so lists of them can travel in intents.
 */
package com.zenlemex.chatapp.friends.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class BaseInfoModel(val name: String?, val value: String?) : Parcelable
