/*
 * Exercises the other-user profile against the local server and the database helpers from
 * ServerTest. One test reads the event names that start logs under the OperationHelper tag: the
 * guess-you-like type gets its own name, while the default call and type 2 share the homepage one.
 * Another opens the profile for u1 and checks the name, the 300-page banner and the base-info
 * list. It then edits the remark through its dialog and expects the new remark both shown as the
 * name and saved in the database. The last checks that the dialog for a user with no stored record
 * shows the nickname it was given.
 */
package com.fujinyumo.ug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gj.basemodule.db.model.IMUserInfo;
import com.gj.rong.dialog.InputRemarkNameDialogWrapper;
import com.zenlemex.chatapp.friends.otheruser.activity.OtherInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ProfileTest extends ServerTest {
    /**
     * A plain activity serves as the caller of start, which only records the Intent on its shadow.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eventNameFollowsType() {
        OtherInfoActivity.start(app, "u1");
        OtherInfoActivity.start(app, "u1", OtherInfoActivity.TYPE_GUESS_YOU_LIKE);
        OtherInfoActivity.start(app, "u1", 2);
        assertEquals(Arrays.asList("ClickPersonalHomepage", "EnterGuessYouLike_PersonalHomepage", "ClickPersonalHomepage"),
                ShadowLog.getLogsForTag("OperationHelper").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void showsUserAndSavesRemark() throws Exception {
        OtherInfoActivity.start(app, "u1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        OtherInfoActivity activity = Robolectric.buildActivity(OtherInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvName);
        waitFor(() -> "小雨".equals(name.getText().toString()));
        assertEquals(300, ((ViewPager) activity.findViewById(R.id.vpBanner)).getAdapter().getCount());
        // Loading the profile also saves u1 to the database, off the main thread, so the test
        // waits for the record before editing it.
        waitFor(() -> stored("u1") != null);

        activity.findViewById(R.id.tvBaseInfo).performClick();
        // The base-info screen must receive u1's two rows under the INFO_LIST extra.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra("INFO_LIST").size());

        // Writing old into the stored record lets the test check that the dialog prefills from the
        // database.
        IMUserInfo user = stored("u1");
        user.remark = "old";
        store(user);
        activity.findViewById(R.id.tvRemark).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText content = dialog.findViewById(R.id.vContent);
        waitFor(() -> "old".equals(content.getText().toString()));
        // Selection start 3 is the length of old, so the cursor sits after the prefilled text.
        assertEquals(3, content.getSelectionStart());
        // The label shows the server nickname after a fixed prefix.
        assertEquals("昵称：小雨", ((TextView) dialog.findViewById(R.id.tvNickname)).getText().toString());
        content.setText("Boss");
        dialog.findViewById(R.id.vConfirm).performClick();
        // Confirm goes through the server, so the test waits for the dialog to close. It then
        // expects both the title name and the stored record to carry Boss.
        waitFor(() -> !dialog.isShowing());
        assertEquals("Boss", name.getText().toString());
        assertEquals("Boss", stored("u1").remark);
    }

    @Test
    public void remarkDialogNamesUnstoredUser() throws Exception {
        // With no stored record for u9, the label is expected to use the name passed to show.
        new InputRemarkNameDialogWrapper(app).show("u9", "Ann");
        TextView label = ShadowDialog.getLatestDialog().findViewById(R.id.tvNickname);
        waitFor(() -> "昵称：Ann".equals(label.getText().toString()));
    }
}
