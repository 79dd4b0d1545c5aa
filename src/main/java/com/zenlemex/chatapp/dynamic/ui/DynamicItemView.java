/*
 * One feed row: setData fills nickname and content and shows the video area only for videos.
 * Author taps go to the click listener, and play asks the video listener to play this row's URL at
 * its position. position stays -1 until setPosition is called.
 */
package com.zenlemex.chatapp.dynamic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fujinyumo.ug.R;
import com.zenlemex.chatapp.dynamic.interfaces.OnDynamicViewClickListener;
import com.zenlemex.chatapp.dynamic.interfaces.VideoActionListener;
import com.zenlemex.chatapp.dynamic.model.DynamicBean;

public class DynamicItemView extends LinearLayout {
    private TextView tvNickname;
    private TextView tvContent;
    private ViewGroup videoLayout;
    private DynamicBean data;
    private int position = -1;
    private int tabType;
    private OnDynamicViewClickListener clickListener;
    private VideoActionListener videoActionListener;

    public DynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvNickname = findViewById(R.id.tvNickname);
        tvContent = findViewById(R.id.tvContent);
        videoLayout = findViewById(R.id.videoLayout);
        tvNickname.setOnClickListener(v -> {
            if (clickListener != null) {
                // Reads the post from the last setData, so setData must come before taps.
                clickListener.onAuthorClick(data.uid);
            }
        });
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setData(DynamicBean data) {
        this.data = data;
        tvNickname.setText(data.nickname);
        tvContent.setText(data.content);
        // GONE rather than INVISIBLE, so text-only posts take no room for the video area.
        videoLayout.setVisibility(data.isVideo() ? VISIBLE : GONE);
    }

    public void setOnDynamicClickListener(OnDynamicViewClickListener listener) {
        clickListener = listener;
    }

    public void setVideoActionListener(VideoActionListener listener) {
        videoActionListener = listener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ViewGroup getVideoLayout() {
        return videoLayout;
    }

    public void play() {
        // Does nothing without a listener or for a non-video post.
        if (videoActionListener != null && data.isVideo()) {
            videoActionListener.onVideoPlayAt(position, data.videoInfo.url);
        }
    }
}
