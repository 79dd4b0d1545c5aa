/*
 * Checks the profile header banner adapter under Robolectric. Three albums are expected to become
 * 300 looping pages, and each page maps to its album by position mod 3. Picture and video albums
 * show different views. The click and video-created listeners write the album index they report
 * into a two-slot array, which the asserts read. A single album is not repeated, and a null list
 * gives no pages.
 */
package com.fujinyumo.ug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlemex.chatapp.friends.model.AlbumBean;
import com.zenlemex.chatapp.friends.otheruser.adapter.OtherUserHeaderBannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static AlbumBean album(int mediaType, String url) {
        AlbumBean album = new AlbumBean();
        album.mediaType = mediaType;
        album.url = url;
        return album;
    }

    @Test
    public void loopsAndReportsRealIndex() {
        Context context = RuntimeEnvironment.getApplication();
        OtherUserHeaderBannerAdapter adapter = new OtherUserHeaderBannerAdapter(context, Arrays.asList(
                album(1, "/sdcard/a.jpg"), album(1, "http://127.0.0.1/b.jpg"), album(2, "http://127.0.0.1/c.mp4")));
        // Both slots start at -1 so that a callback that never fires fails its assert. Slot 0 is
        // the click and slot 1 the video view.
        int[] reported = {-1, -1};
        adapter.setItemClickListener((album, position) -> reported[0] = position);
        adapter.setVideoViewCreatedListener((position, view) -> reported[1] = position);
        assertEquals(300, adapter.getCount());

        FrameLayout pager = new FrameLayout(context);
        // Page 7 is expected to show album 7 mod 3 = 1, the second picture, so the click must
        // report 1 rather than 7.
        View picture = (View) adapter.instantiateItem(pager, 7);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.vPicture).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.vVideoPlayRoot).getVisibility());
        picture.performClick();
        assertEquals(1, reported[0]);

        // Page 5 is album 5 mod 3 = 2, the video. Its container is tagged with index 2, and
        // creating it fires the video listener with 2 instead of 5.
        View video = (View) adapter.instantiateItem(pager, 5);
        assertEquals(View.GONE, video.findViewById(R.id.vPicture).getVisibility());
        assertNotNull(video.findViewWithTag("video_container_2").findViewById(R.id.ivVideoCover));
        assertEquals(2, reported[1]);

        // One album gives exactly one page and a null list gives zero, so neither case loops.
        assertEquals(1, new OtherUserHeaderBannerAdapter(context, Collections.singletonList(album(1, "/a.jpg"))).getCount());
        assertEquals(0, new OtherUserHeaderBannerAdapter(context, null).getCount());
    }
}
