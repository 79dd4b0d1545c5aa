/*
 * Shows another user's profile: it loads the profile by id, fills the album banner, shows the
 * remark or else the nickname, and wires buttons that open the base info screen or a remark
 * dialog. It also listens on the bus for remark changes to the same user, so a new remark appears
 * without reloading. Both subscriptions end when the view is destroyed.
 */
package com.zenlemex.chatapp.friends.otheruser.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.efeizao.calridex.event.RemarkChangedEvent;
import com.fujinyumo.ug.R;
import com.gj.basemodule.common.RxBus;
import com.gj.rong.dialog.InputRemarkNameDialogWrapper;
import com.zenlemex.chatapp.friends.otheruser.activity.OtherBaseInfoActivity;
import com.zenlemex.chatapp.friends.otheruser.adapter.OtherUserHeaderBannerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import tv.zenlemex.core.log.LogUtils;
import tv.zenlemex.core.network.Api;

public class OtherUserFragment extends Fragment {
    private static final String EXTRA_USER_ID = "USER_ID";
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView tvName;

    public static OtherUserFragment newInstance(String userId, int type) {
        OtherUserFragment fragment = new OtherUserFragment();
        Bundle bundle = new Bundle();
        // The id lives in the arguments so it survives fragment recreation.
        bundle.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        String userId = requireArguments().getString(EXTRA_USER_ID);
        tvName = view.findViewById(R.id.tvName);
        ViewPager vpBanner = view.findViewById(R.id.vpBanner);
        disposables.add(Api.INSTANCE.otherUserInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
                    vpBanner.setAdapter(new OtherUserHeaderBannerAdapter(requireContext(), user.getAlbums()));
                    showName(user.getRemark(), user.getNickname());
                    // These listeners are attached only once the profile has loaded and capture
                    // that load's base info and nickname.
                    view.findViewById(R.id.tvBaseInfo).setOnClickListener(
                            v -> OtherBaseInfoActivity.start(requireContext(), user.getBaseInfo()));
                    view.findViewById(R.id.tvRemark).setOnClickListener(
                            v -> new InputRemarkNameDialogWrapper(requireContext()).show(userId, user.getNickname()));
                }, error -> LogUtils.e("OtherUserFragment", String.valueOf(error))));
        disposables.add(RxBus.getInstance().toObservable(RemarkChangedEvent.class)
                .filter(event -> event.getUid().equals(userId))
                .subscribe(event -> showName(event.getRemark(), event.getNickname())));
    }

    private void showName(String remark, String nickname) {
        // A null or empty remark falls back to the nickname.
        tvName.setText(TextUtils.isEmpty(remark) ? nickname : remark);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose stops both the load and the bus listener while keeping the
        // container reusable when the view is recreated.
        disposables.clear();
    }
}
