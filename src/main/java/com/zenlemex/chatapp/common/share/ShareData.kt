/*
 * Prepares share data for the share library: maps supported platforms to numeric codes, builds the
 * share image with a fallback to the bundled logo, and fills a missing title, content or link with
 * defaults.
 */
package com.zenlemex.chatapp.common.share

import android.content.Context
import android.text.TextUtils
import com.gj.basemodule.danmu.ShareEntity
import com.umeng.R
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import tv.zenlemex.core.util.ResourceUtils

/**
 * Used whenever a share has no link.
 */
private const val DEFAULT_SHARE_LINK = "http://www.share.example/help/app"

/**
 * Only these five platforms have codes, 1 through 5. Any other SHARE_MEDIA value throws
 * IllegalArgumentException, so callers must filter unsupported platforms before calling.
 */
fun umSharePlatformToPlatform(umPlatform: SHARE_MEDIA): Int {
    return when (umPlatform) {
        SHARE_MEDIA.WEIXIN -> 1
        SHARE_MEDIA.WEIXIN_CIRCLE -> 2
        SHARE_MEDIA.SINA -> 3
        SHARE_MEDIA.QQ -> 4
        SHARE_MEDIA.QZONE -> 5
        else -> throw IllegalArgumentException()
    }
}

fun extractUMImage(context: Context, shareData: ShareEntity): UMImage {
    // A null or empty imgLink falls back to the bundled logo drawable, so a UMImage is never built
    // from an empty URL.
    return if(TextUtils.isEmpty(shareData.imgLink)) {
        UMImage(context, com.fujinyumo.ug.R.drawable.icon_logo)
    } else {
        UMImage(context, shareData.imgLink)
    }
}

// Fills empty share fields with default values
private fun completeShareData(shareData: ShareEntity): ShareEntity {
    if (TextUtils.isEmpty(shareData.title)) {
        // Title and content both build on the app name string.
        shareData.title = ResourceUtils.getString(R.string.app_name)
    }
    if (TextUtils.isEmpty(shareData.content)) {
        // Content is the app name followed by a fixed phrase.
        shareData.content = ResourceUtils.getString(R.string.app_name) + "期待您的光顾"
    }
    if (TextUtils.isEmpty(shareData.link)) {
        shareData.link = DEFAULT_SHARE_LINK
    }
    if (TextUtils.isEmpty(shareData.imgLink)) {
        shareData.imgLink = ""
    }
    // The same object is mutated and returned, so the caller's entity changes too.
    return shareData
}
