/*
 * Returns the shared TRTCCloud for the application context, so every caller works on the same
 * instance.
 */
package com.calridex.audiochat.onevone.viewmodel

import com.tencent.trtc.TRTCCloud
import tv.zenlemex.core.CoreApplication

object TrtcHelper {
    @JvmStatic
    fun getTrtcCloud(): TRTCCloud = TRTCCloud.sharedInstance(CoreApplication.instance)
}
