/*
 * Singleton that maps call actions onto the shared TRTCCloud: answering passes only the uid on to
 * enterRoom, while preparing an incoming call and hanging up both exit the current room.
 */
package com.calridex.audiochat.onevone.common;

import android.app.Activity;

import com.calridex.audiochat.onevone.viewmodel.TrtcHelper;

public class CallHelper {
    private static final CallHelper INSTANCE = new CallHelper();

    public static CallHelper getInstance() {
        return INSTANCE;
    }

    public void prepareIncoming() {
        TrtcHelper.getTrtcCloud().exitRoom();
    }

    public void answerCall(Activity activity, String uid, long price, boolean videoCall) {
        TrtcHelper.getTrtcCloud().enterRoom(uid);
    }

    public void hangUp() {
        TrtcHelper.getTrtcCloud().exitRoom();
    }
}
