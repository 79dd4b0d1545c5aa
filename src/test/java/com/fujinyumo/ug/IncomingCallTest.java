/*
 * Opens VideoCallActivity as an incoming call from u1, with a chosen price and source, against the
 * local server. It checks how the answer screen reacts to coins, gender, auto mode and camera
 * permission. Between clicks the test changes coins and gender on UserInfoConfig's instance and
 * reads room and preview state from the TRTCCloud that TrtcHelper returns. Camera and audio are
 * granted before each test unless the test denies one.
 */
package com.fujinyumo.ug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calridex.audiochat.onevone.VideoCallActivity;
import com.calridex.audiochat.onevone.fragment.IntentKeys;
import com.calridex.audiochat.onevone.viewmodel.TrtcHelper;
import com.gj.basemodule.model.UserInfoConfig;
import com.tencent.trtc.TRTCCloud;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class IncomingCallTest extends ServerTest {
    /**
     * UserInfoConfig.getInstance is shared across tests, so fields set in one test stay set until
     * something resets them.
     */
    private final UserInfoConfig user = UserInfoConfig.getInstance();

    @Before
    public void grantCameraAndAudio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Each test starts as a male user; coin is left as is, so only the test that depends on it
        // sets it.
        user.isFemale = false;
    }

    private static Activity open(long price, String source) throws InterruptedException {
        // The uid and price keys come from IntentKeys, while the source uses the literal
        // EXTRA_SOURCE key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class)
                .putExtra(IntentKeys.INSTANCE.uidKey(), "u1").putExtra(IntentKeys.INSTANCE.priceKey(), price).putExtra("EXTRA_SOURCE", source);
        Activity activity = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
        // The profile for u1 loads over HTTP, so the screen is ready only once the expected
        // nickname shows.
        waitFor(() -> "小雨".equals(text(activity, R.id.tvNickname)));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickUpNeedsEnoughCoins() throws Exception {
        // coin is a string; 10 is below the price of 20, so the first pick-up must be refused.
        user.coin = "10";
        Activity activity = open(20, null);
        TRTCCloud trtc = TrtcHelper.getTrtcCloud();
        // A male user sees the price formatted into call_handup_male_new, with 20 passed as a
        // long.
        assertEquals(activity.getString(R.string.call_handup_male_new, 20L), text(activity, R.id.tvPrice));
        // The local preview started on the cloud must be the very view placed first in
        // vCameraViewHost.
        assertSame(((FrameLayout) activity.findViewById(R.id.vCameraViewHost)).getChildAt(0), trtc.getPreviewView());

        activity.findViewById(R.id.ivPickUp).performClick();
        assertEquals(activity.getString(R.string.balance_not_enough),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No room id means the refused click never joined the call.
        assertNull(trtc.getRoomId());

        // 50 covers the price of 20, so the same click now enters a room whose id is the caller's
        // uid.
        user.coin = "50";
        activity.findViewById(R.id.ivPickUp).performClick();
        assertEquals("u1", trtc.getRoomId());
        activity.findViewById(R.id.ivHandUp).performClick();
        assertTrue(activity.isFinishing());
        // Hanging up must both finish the screen and leave the room.
        assertNull(trtc.getRoomId());
    }

    @Test
    public void priceAndAutoModeRules() throws Exception {
        // Price 0 with source auto shows the free text, hides the avatar, and shows the income
        // tips and the remote video view. No local camera preview is added.
        Activity auto = open(0, "auto");
        assertEquals(auto.getString(R.string.call_answer_free), text(auto, R.id.tvPrice));
        assertEquals(View.GONE, auto.findViewById(R.id.ivAvatar).getVisibility());
        assertEquals(View.VISIBLE, auto.findViewById(R.id.llCallIncomeTips).getVisibility());
        assertEquals(View.VISIBLE, auto.findViewById(R.id.vTXCloudVideoView).getVisibility());
        assertEquals(0, ((FrameLayout) auto.findViewById(R.id.vCameraViewHost)).getChildCount());
        // Moving the main looper clock on by one minute must run some pending close of the auto
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(auto.isFinishing());

        // isFemale stays true until the next @Before; a female user sees an empty price even at
        // 20.
        user.isFemale = true;
        assertEquals("", text(open(20, null), R.id.tvPrice));
    }

    @Test
    public void deniedForGoodAsksForSettings() throws Exception {
        // Only the camera is denied, and audio stays granted from @Before; open is then expected
        // to raise a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity activity = open(20, null);
        // The positive button must lead to this app's details page in system settings; idle runs
        // the work the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The latest dialog's negative button must close the call screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
