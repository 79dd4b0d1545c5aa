/*
 * Callbacks asking for a video to play, by URL or at a list position.
 */
package com.zenlemex.chatapp.dynamic.interfaces

interface VideoActionListener {
    fun onVideoPlay(url: String?)

    fun onVideoPlayAt(position: Int, url: String)
}
