/*
 * Empty abstract base that keeps BaseMFragmentActivity's setup order unchanged.
 */
package com.zenlemex.chatapp.friends.otheruser.activity;

import com.gj.basemodule.base.BaseMFragmentActivity;

public abstract class OtherInfoBaseActivity extends BaseMFragmentActivity {
}
