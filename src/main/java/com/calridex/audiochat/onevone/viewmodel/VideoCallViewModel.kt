/*
 * Call screen state that survives configuration changes; both camera flags start true.
 */
package com.calridex.audiochat.onevone.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VideoCallViewModel : ViewModel() {
    var cameraEnabled = true
    var isFrontCamera = true
    val callState = MutableLiveData<Int>()
}
