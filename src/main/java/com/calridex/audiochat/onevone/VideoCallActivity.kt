/*
 * Hosts one incoming call screen: on first creation it reads the caller uid, price and source from
 * the launching intent and adds VideoCallIncomingFragment683 to frameContainer, which then drives
 * the call.
 */
package com.calridex.audiochat.onevone

import android.os.Bundle
import com.calridex.audiochat.R
import com.calridex.audiochat.onevone.fragment.IntentKeys
import com.calridex.audiochat.onevone.fragment.VideoCallIncomingFragment683
import com.gj.basemodule.base.BaseMFragmentActivity
import com.gj.basemodule.utils.FragmentUtils

class VideoCallActivity : BaseMFragmentActivity() {
    override fun getLayoutId() = R.layout.activity_other_info

    override fun initViews() {
        // This is skipped when the fragment manager has already restored a fragment after
        // recreation, so the screen never stacks a second copy.
        if (supportFragmentManager.findFragmentById(R.id.frameContainer) == null) {
            val fragment = VideoCallIncomingFragment683.newInstance(intent.getStringExtra(IntentKeys.uidKey()) ?: "",
                intent.getLongExtra(IntentKeys.priceKey(), 0), intent.getStringExtra("EXTRA_SOURCE"))
            FragmentUtils.addFragment(supportFragmentManager, fragment, R.id.frameContainer)
        }
    }

    override fun initListeners() {}

    override fun initData(savedInstanceState: Bundle?) {}
}
