// Stand-in for the Tencent real-time call SDK: no media, keeps the preview view and room.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private TXCloudVideoView previewView;
    private String roomId;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.previewView = view;
    }

    public void stopLocalPreview() {
        previewView = null;
    }

    public TXCloudVideoView getPreviewView() {
        return previewView;
    }

    /**
     * This stub only stores a string; the TRTC SDK's enterRoom takes TRTCParams and a scene and
     * joins a room.
     */
    public void enterRoom(String roomId) {
        this.roomId = roomId;
    }

    public void exitRoom() {
        roomId = null;
    }

    public String getRoomId() {
        return roomId;
    }
}
