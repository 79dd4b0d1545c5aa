/*
 * Opens OtherBaseInfoActivity the way the app does: a plain host activity calls start with a list,
 * and the Intent that start fires is captured and used to build the screen. The test then checks
 * the title and that each BaseInfoModel becomes a row with its name and value. It also checks that
 * the back view finishes the activity and that a null list leaves the list empty without a crash.
 */
package com.fujinyumo.ug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlemex.chatapp.friends.model.BaseInfoModel;
import com.zenlemex.chatapp.friends.otheruser.activity.OtherBaseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {
    private static Activity open(ArrayList<BaseInfoModel> list) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OtherBaseInfoActivity.start(host, list);
        // Robolectric only records the Intent on the host's shadow, so the screen must be built
        // from it to run at all.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(OtherBaseInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsRowsAndGoesBack() {
        Activity activity = open(new ArrayList<>(Arrays.asList(new BaseInfoModel("身高", "175 cm"), new BaseInfoModel("城市", "杭州"))));
        assertEquals("基本资料", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both models are laid out as rows, and the second row must carry the city pair in order.
        assertEquals(2, list.getChildCount());
        assertEquals("城市", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals("杭州", ((TextView) list.getChildAt(1).findViewById(R.id.tvValue)).getText().toString());
        activity.findViewById(R.id.rlBack).performClick();
        assertTrue(activity.isFinishing());

        // Passing null through start and the Intent must still open the screen, with zero rows.
        assertEquals(0, ((RecyclerView) open(null).findViewById(R.id.recyclerView)).getChildCount());
    }
}
