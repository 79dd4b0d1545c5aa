/*
 * Opens another user's profile page by hosting an OtherUserFragment for a given user id, and
 * drives a UserInfoPresenter for that id. Callers go through start, which logs an analytics event
 * and puts the id and an entry type into the intent. initViews reads both back when it first
 * builds the fragment. The presenter follows the activity lifecycle: onResume and onPause forward
 * to it, and onDestroy tears it down and then releases the ActivityScopedHelper it was given.
 */
package com.zenlemex.chatapp.friends.otheruser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fujinyumo.ug.R;
import com.gj.basemodule.common.OperationHelper;
import com.gj.basemodule.utils.FragmentUtils;
import com.gj.basemodule.utils.UserInfoPresenter;
import com.zenlemex.chatapp.friends.otheruser.fragment.OtherUserFragment;
import com.zenlemex.chatapp.utils.ActivityScopedHelper;

@Route(path = "/chat/OtherInfoActivity")
public class OtherInfoActivity extends OtherInfoBaseActivity {

    public static final String EXTRA_USER_ID = "USER_ID";
    public static final int TYPE_GUESS_YOU_LIKE = 1;

    private OtherUserFragment userFragment;
    private UserInfoPresenter userInfoPresenter;
    private ActivityScopedHelper activityHelper;

    public static void start(Context context, String userId) {
        start(context, userId, 0);
    }

    public static void start(Context context, String userId, int type) {
        // Only type 1 counts as the guess-you-like entry; any other value, including the 0 used by
        // the two-argument start, logs ClickPersonalHomepage.
        String event = type == TYPE_GUESS_YOU_LIKE ? "EnterGuessYouLike_PersonalHomepage" : "ClickPersonalHomepage";
        OperationHelper.build().onEvent(event);
        Intent intent = new Intent(context, OtherInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_ID, userId);
        intent.putExtras(bundle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initViews() {
        userFragment = (OtherUserFragment) getSupportFragmentManager().
                findFragmentById(R.id.frameContainer);
        // A fragment already in frameContainer, such as one the fragment manager restored, is kept
        // as is; the fragment, presenter and helper are created only when none is found.
        if (userFragment == null) {
            Bundle bundle = getIntent().getExtras();
            String userId = bundle.getString(EXTRA_USER_ID, "");
            userFragment = OtherUserFragment.newInstance(userId, getIntent().getIntExtra("type",0));
            FragmentUtils.addFragment(getSupportFragmentManager(), userFragment, R.id.frameContainer);
            // With an empty id, including a missing extra that falls back to an empty string, no
            // presenter or helper is made, which is why the lifecycle methods below check both for
            // null.
            if (!TextUtils.isEmpty(userId)) {
                activityHelper = new ActivityScopedHelper(this);
                userInfoPresenter = new UserInfoPresenter(userId, activityHelper);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userInfoPresenter != null) {
            userInfoPresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (userInfoPresenter != null) {
            userInfoPresenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
        }
        if (activityHelper != null) {
            activityHelper.release();
        }
    }
}
