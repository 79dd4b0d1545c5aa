/*
 * Contract for a local camera preview: start binds a TRTCCloud and a facing, and the other calls
 * act on that binding.
 */
package com.calridex.audiochat.onevone.beauty

import android.view.View
import com.tencent.trtc.TRTCCloud

interface BeautyCameraView {
    val view: View

    fun start(trtcCloud: TRTCCloud, front: Boolean)

    fun setFront(front: Boolean)

    fun stop()

    fun release()
}
