/*
 * One feed post; it counts as a video only when videoInfo exists and its url is non-empty.
 */
package com.zenlemex.chatapp.dynamic.model;

import android.text.TextUtils;

public class DynamicBean {
    public String uid;
    public String nickname;
    public String content;
    public VideoInfo videoInfo;

    public boolean isVideo() {
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.url);
    }

    public static class VideoInfo {
        public String url;
    }
}
