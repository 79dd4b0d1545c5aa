/*
 * Owns one VOD player and the single video view it renders into, moving that view between list
 * items and remembering the current URL and item position.
 */
package com.zenlemex.chatapp.dynamic

import android.app.Activity
import android.view.ViewGroup
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zenlemex.chatapp.dynamic.ui.DynamicItemView

class DynamicVideoPlayManager private constructor(activity: Activity) {
    val player = TXVodPlayer(activity)
    private val playerView = TXCloudVideoView(activity)
    private var url: String? = null
    private var index = -1

    init {
        // Bound once, so attach can move the view without reconnecting the player.
        player.setPlayerView(playerView)
    }

    fun attach(itemView: DynamicItemView, videoLayout: ViewGroup) {
        index = itemView.position
        // Already in this layout means nothing to move; otherwise the view leaves its old parent
        // first, since a view can have only one parent.
        if (playerView.parent !== videoLayout) {
            (playerView.parent as? ViewGroup)?.removeView(playerView)
            videoLayout.addView(playerView)
        }
    }

    fun play(url: String?, loop: Boolean) {
        player.setLoop(loop)
        // The same URL resumes where it paused instead of restarting; two nulls also count as the
        // same.
        if (url == this.url) {
            player.resume()
        } else {
            this.url = url
            player.startPlay(url)
        }
    }

    fun playAt(index: Int, url: String) {
        this.index = index
        play(url, true)
    }

    fun pause() = player.pause()

    fun resume() = player.resume()

    fun release() {
        // Clearing url and index makes the next play start fresh.
        player.stopPlay(true)
        url = null
        index = -1
        (playerView.parent as? ViewGroup)?.removeView(playerView)
    }

    fun currentUrl() = url

    fun currentIndex() = index

    companion object {
        fun newInstance(activity: Activity) = DynamicVideoPlayManager(activity)
    }
}
