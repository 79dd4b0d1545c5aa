/*
 * Runs as a JUnit test only so that ServerTest brings up the local server. It waits until at least
 * one feed row is laid out and then prints each row's nickname and text. For video rows it also
 * prints whether a player view is attached. Nothing is asserted beyond the wait.
 */
package com.fujinyumo.ug;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlemex.chatapp.dynamic.DynamicListActivity;
import com.zenlemex.chatapp.dynamic.ui.DynamicItemView;

import org.junit.Test;
import org.robolectric.Robolectric;

// Start example, not a test: opens the launcher feed screen against the server stand-in and prints its rows.
public class Start extends ServerTest {
    @Test
    public void run() throws Exception {
        DynamicListActivity activity = Robolectric.buildActivity(DynamicListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            DynamicItemView row = (DynamicItemView) list.getChildAt(i);
            // A row counts as video when its video layout is visible; any child in that layout
            // means a player view was attached.
            boolean video = row.getVideoLayout().getVisibility() == View.VISIBLE;
            System.out.println(((TextView) row.findViewById(R.id.tvNickname)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tvContent)).getText()
                    + (video ? " [video, player attached: " + (row.getVideoLayout().getChildCount() > 0) + "]" : ""));
        }
    }
}
