/*
 * Drives the feed screen against the local server. Once the binder reports play index 0 and two
 * rows are laid out, the first item is a video whose shared player follows the activity lifecycle
 * and scroll stops. The player manager lives in DynamicPlaybackState, so the test reads it there
 * and expects a different manager after the static player moves to the second item. Finally, a
 * nickname click in the second row must start OtherInfoActivity for that row's author.
 */
package com.fujinyumo.ug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlemex.chatapp.dynamic.DynamicListActivity;
import com.zenlemex.chatapp.dynamic.DynamicPlaybackState;
import com.zenlemex.chatapp.dynamic.DynamicVideoPlayManager;
import com.zenlemex.chatapp.dynamic.model.DynamicBean;
import com.zenlemex.chatapp.dynamic.ui.DynamicItemView;
import com.zenlemex.chatapp.dynamic.viewbinder.DynamicListBinder;
import com.zenlemex.chatapp.friends.otheruser.activity.OtherInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FeedTest extends ServerTest {
    @Test
    public void videoRowPlaysPausesAndOpensAuthor() throws Exception {
        ActivityController<DynamicListActivity> controller = Robolectric.buildActivity(DynamicListActivity.class).setup();
        DynamicListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DynamicListBinder binder = activity.getBinder();
        // The feed loads over HTTP, so waitFor polls until the binder has chosen row 0 and both
        // rows exist.
        waitFor(() -> binder.getPlayIndex() == 0 && list.getChildCount() == 2);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        DynamicBean video = (DynamicBean) items.get(0);
        binder.setStaticPlayer(video);
        DynamicVideoPlayManager manager = DynamicPlaybackState.INSTANCE.getSharedPlayManager();
        // The shared manager must be playing exactly the first item's video URL.
        assertEquals(video.videoInfo.url, manager.currentUrl());
        assertTrue(manager.getPlayer().isPlaying());
        // The player view is placed into the first row's video layout as its only child.
        assertEquals(1, ((DynamicItemView) list.getChildAt(0)).getVideoLayout().getChildCount());

        // Pausing the activity must pause the shared player, and resuming must start it again.
        controller.pause();
        assertFalse(manager.getPlayer().isPlaying());
        controller.resume();
        assertTrue(manager.getPlayer().isPlaying());
        // With the play index set to -1, scrollStop is expected to leave nothing playing.
        binder.setPlayIndex(-1);
        binder.scrollStop();
        assertFalse(manager.getPlayer().isPlaying());

        binder.setStaticPlayer((DynamicBean) items.get(1));
        assertNotSame(manager, DynamicPlaybackState.INSTANCE.getSharedPlayManager());

        list.getChildAt(1).findViewById(R.id.tvNickname).performClick();
        // The extra must carry the second row's author id, u2.
        assertEquals("u2", shadowOf(activity).getNextStartedActivity().getStringExtra(OtherInfoActivity.EXTRA_USER_ID));
    }
}
