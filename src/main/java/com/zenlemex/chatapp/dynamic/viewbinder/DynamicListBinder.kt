/*
 * Binds feed items of a multitype RecyclerView list into a DynamicItemView each, and steers one
 * DynamicVideoPlayManager so that only the item at playIndex plays video. Lifecycle calls and
 * setVisible update pauseState and visible. onBindViewHolder reads these flags when the item at
 * playIndex is bound again. scrollStop and setVisible start those rebinds through adapter
 * notifications. setStaticPlayer hands DynamicPlaybackState this manager when the given item's
 * video is the one loaded, and a new manager otherwise.
 */
package com.zenlemex.chatapp.dynamic.viewbinder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fujinyumo.ug.R
import com.zenlemex.chatapp.dynamic.DynamicPlaybackState
import com.zenlemex.chatapp.dynamic.DynamicVideoPlayManager
import com.zenlemex.chatapp.dynamic.interfaces.OnDynamicViewClickListener
import com.zenlemex.chatapp.dynamic.interfaces.VideoActionListener
import com.zenlemex.chatapp.dynamic.model.DynamicBean
import com.zenlemex.chatapp.dynamic.ui.DynamicItemView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_dynamic_list.*
import me.drakeet.multitype.ItemViewBinder
import java.lang.ref.WeakReference

/**
 * describe：动态列表
 */
class DynamicListBinder(
    activity: Activity,
    private val listener: OnDynamicViewClickListener?,
    private val tabType: Int,
) : ItemViewBinder<DynamicBean, DynamicListBinder.DynamicHolder>() {

    /**
     * Held weakly so the binder does not keep the activity alive; once it is collected, get()
     * returns null and setStaticPlayer returns early.
     */
    private val contextRef = WeakReference(activity)
    private var playManager: DynamicVideoPlayManager = DynamicVideoPlayManager.newInstance(activity)
    private var currentView: DynamicItemView? = null

    /**
     * -1 means no item is chosen for playback; it is compared with adapter positions in
     * onBindViewHolder and scrollStop.
     */
    private var playIndex: Int = -1
    // 2 after onPause, 1 after onResume
    private var pauseState: Int = 0
    private var autoStart = true
    private var visible = true

    fun getPlayIndex(): Int {
        return playIndex
    }

    fun setPlayIndex(playIndex: Int) {
        this.playIndex = playIndex
    }

    fun onPause() {
        pauseState = 2
        playManager.pause()
    }

    fun onResume() {
        pauseState = 1
        playManager.resume()
    }

    fun onDestroy() {
        playManager.release()
    }

    /**
     * Each branch rebinds items so that onBindViewHolder decides play or pause. If the attached
     * view already sits at playIndex, only that item is rebound. If nothing is chosen (-1), the
     * manager is paused. Otherwise both are rebound: with the view at 3 and playIndex 5, items 3
     * and 5 are notified, so 5 attaches and plays while 3 pauses.
     */
    fun scrollStop() {
        if (currentView != null && currentView?.position == playIndex) {
            adapter.notifyItemChanged(playIndex)
        } else if (currentView != null && playIndex == -1) {
            playManager.pause()
        } else {
            if (currentView != null) {
                adapter.notifyItemChanged(currentView?.position!!)
            }
            adapter.notifyItemChanged(playIndex)
        }
    }

    /**
     * Rebinding every item makes the item at playIndex read the new visible flag and play or
     * pause.
     */
    fun setVisible(visible: Boolean, autoStart: Boolean) {
        this.visible = visible
        this.autoStart = autoStart
        adapter.notifyDataSetChanged()
    }

    fun setStaticPlayer(dynamic: DynamicBean) {
        val activity = contextRef.get() ?: return
        if (dynamic.isVideo()) {
            val videoInfo = dynamic.videoInfo
            // TextUtils.equals also treats two null URLs as equal.
            if (TextUtils.equals(videoInfo.url, playManager.currentUrl())
            ) {
                DynamicPlaybackState.sharedPlayManager = playManager
                return
            }
        }
        DynamicPlaybackState.sharedPlayManager = DynamicVideoPlayManager.newInstance(activity)
    }


    override fun onBindViewHolder(holder: DynamicHolder, data: DynamicBean) {
        holder.dynamicItemView
            .setTabType(tabType) //设置当前Tab
        holder.dynamicItemView.setData(data)
        holder.dynamicItemView
            .setOnDynamicClickListener(listener)
        holder.dynamicItemView
            .setPosition(getPosition(holder))

        holder.dynamicItemView
            .setVideoActionListener(object : VideoActionListener {
                override fun onVideoPlay(url: String?) {
                    playManager.play(url, true)
                }

                override fun onVideoPlayAt(position: Int, url: String) {
                    playManager.playAt(position, url)
                }
            })
        // Only items with a non-empty video URL take part in playback control.
        if (data.videoInfo != null && !data.videoInfo.url.isNullOrEmpty()) {
            if (getPosition(holder) == playIndex) {
                currentView = holder.dynamicItemView
                playManager.attach(currentView!!, currentView!!.videoLayout)
                // After onPause the view's play() is still called, and the manager is paused right
                // away.
                if (pauseState == 2) {
                    holder.dynamicItemView.play()
                    playManager.pause()
                } else if (visible) {
                    playManager.play(data.videoInfo.url, true)
                } else {
                    playManager.pause()
                }
            } else if (playManager.currentIndex() == getPosition(holder)) {
                playManager.pause()
            }
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DynamicHolder {
        // Passing false leaves attaching the view to the RecyclerView.
        val itemView = inflater.inflate(R.layout.item_dynamic_list, parent, false)
        return DynamicHolder(itemView, contextRef)
    }

    /**
     * containerView lets the synthetic view lookups work on this holder; context turns null once
     * the activity is collected.
     */
    class DynamicHolder(
        override val containerView: View,
        private val contextRef: WeakReference<Activity>,
    ) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
        val context: Activity?
            get() = contextRef.get()
    }

}
