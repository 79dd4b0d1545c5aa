/*
 * Supplies the pages of a ViewPager banner for a user's album, one page per AlbumBean, where each
 * page shows either a picture or a video slot. With more than one album the page count is inflated
 * so the pager can keep scrolling, and each pager position is folded back to a real album index
 * with a modulo before binding. Video pages are handed to an optional VideoViewCreatedListener so
 * outside code can attach playback, and taps go to an optional ItemClickListener. Both listeners
 * receive the real index, not the pager position.
 */
package com.zenlemex.chatapp.friends.otheruser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fujinyumo.ug.R;
import com.gj.basemodule.image.ImageLoaderUtil;
import com.zenlemex.chatapp.friends.model.AlbumBean;

import java.util.ArrayList;
import java.util.List;

public class OtherUserHeaderBannerAdapter extends PagerAdapter {
    // Items are repeated so the banner can keep scrolling in a loop.
    private static final int LOOP_MULTIPLIER = 100;

    private final Context context;
    private final List<AlbumBean> albums;
    private ItemClickListener itemClickListener;
    private VideoViewCreatedListener videoViewCreatedListener;

    public OtherUserHeaderBannerAdapter(Context context, List<AlbumBean> albums) {
        this.context = context;
        // The list is kept by reference, not copied; null becomes an empty list so getCount
        // returns 0 instead of failing.
        this.albums = albums == null ? new ArrayList<>() : albums;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setVideoViewCreatedListener(VideoViewCreatedListener listener) {
        this.videoViewCreatedListener = listener;
    }

    @Override
    public int getCount() {
        // A single album is not looped, so it cannot be swiped. Example: 3 albums give 300 pages,
        // 1 album gives 1 page, and none gives 0.
        return albums.size() > 1 ? albums.size() * LOOP_MULTIPLIER : albums.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with 3 albums, pager position 205 maps to album index 1.
        final int realPosition = position % albums.size();
        final AlbumBean albumBean = albums.get(realPosition);

        View parentView = LayoutInflater.from(context).inflate(R.layout.item_banner_video_date_detail, container, false);
        ViewGroup vVideoPlayRoot = parentView.findViewById(R.id.vVideoPlayRoot);
        ImageView vPicture = parentView.findViewById(R.id.vPicture);

        // Media type 2 is treated as video; every other value falls through to the picture layout.
        if (albumBean.getMediaType() == 2) {
            bindVideoItem(vVideoPlayRoot, vPicture, albumBean, realPosition);
        } else {
            bindImageItem(vVideoPlayRoot, vPicture, albumBean);
        }

        parentView.setOnClickListener(v -> dispatchItemClick(albumBean, realPosition, v));

        container.addView(parentView);
        return parentView;
    }

    private void dispatchItemClick(AlbumBean albumBean, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(albumBean, position);
        }
    }

    private void bindVideoItem(ViewGroup vVideoPlayRoot, ImageView vPicture, AlbumBean albumBean, int position) {
        vPicture.setVisibility(View.GONE);
        View videoView = View.inflate(context, R.layout.layout_video_play_view, null);
        // The tag uses the real index, so looped pages that show the same album carry the same
        // tag.
        videoView.setTag("video_container_" + position);
        vVideoPlayRoot.addView(videoView);

        ImageView ivVideoCover = videoView.findViewById(R.id.ivVideoCover);
        if (!TextUtils.isEmpty(albumBean.url)) {
            ImageLoaderUtil.getInstance().loadImage(context, ivVideoCover, albumBean.url,
                    R.drawable.icon_loading, R.drawable.icon_loading);
        }
        if (videoViewCreatedListener != null) {
            videoViewCreatedListener.onVideoViewCreated(position, videoView);
        }
    }

    private void bindImageItem(ViewGroup vVideoPlayRoot, ImageView vPicture, AlbumBean albumBean) {
        vVideoPlayRoot.setVisibility(View.GONE);
        vPicture.setVisibility(View.VISIBLE);
        String url = albumBean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("://")) {
                url = "file://" + url;
            }
            ImageLoaderUtil.getInstance().loadImage(context, vPicture, url,
                    R.drawable.icon_loading, R.drawable.icon_loading);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough to match
        // them.
        return view == object;
    }

    public interface ItemClickListener {
        void onItemClick(AlbumBean albumBean, int position);
    }

    public interface VideoViewCreatedListener {
        void onVideoViewCreated(int position, View videoView);
    }
}
