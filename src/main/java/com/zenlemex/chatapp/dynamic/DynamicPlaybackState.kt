/*
 * Process-wide slot for one shared player manager; null until set.
 */
package com.zenlemex.chatapp.dynamic

object DynamicPlaybackState {
    var sharedPlayManager: DynamicVideoPlayManager? = null
}
