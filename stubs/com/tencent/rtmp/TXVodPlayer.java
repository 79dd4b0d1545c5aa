// Stand-in for the Tencent video SDK's player: renders nothing, keeps its play state.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private String url;
    private boolean playing;
    private boolean autoPlay = true;

    public TXVodPlayer(Context context) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
    }

    public void setRenderMode(int renderMode) {
    }

    public void setLoop(boolean loop) {
    }

    /**
     * This stub ignores the view, so nothing is drawn; the Tencent player renders video into it.
     */
    public void setPlayerView(TXCloudVideoView playerView) {
    }

    public int startPlay(String url) {
        this.url = url;
        playing = autoPlay;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
