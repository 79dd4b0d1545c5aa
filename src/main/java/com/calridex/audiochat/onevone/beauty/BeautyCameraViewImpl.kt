/*
 * Shows the TRTCCloud local camera preview in its own video view, keeping the cloud given to start
 * so later calls can reach it.
 */
package com.calridex.audiochat.onevone.beauty

import android.app.Activity
import android.view.ViewGroup
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud

class BeautyCameraViewImpl(activity: Activity) : BeautyCameraView {
    override val view = TXCloudVideoView(activity)
    /**
     * Stays null until start, so setFront and stop do nothing before it.
     */
    private var trtcCloud: TRTCCloud? = null

    override fun start(trtcCloud: TRTCCloud, front: Boolean) {
        this.trtcCloud = trtcCloud
        trtcCloud.startLocalPreview(front, view)
    }

    override fun setFront(front: Boolean) {
        // Switches facing by restarting the preview on the same view.
        trtcCloud?.startLocalPreview(front, view)
    }

    override fun stop() {
        trtcCloud?.stopLocalPreview()
    }

    override fun release() {
        stop()
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
