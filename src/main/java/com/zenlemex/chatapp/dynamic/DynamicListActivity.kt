/*
 * Shows the feed in a list and autoplays video: after data loads and whenever scrolling stops, it
 * finds the first fully visible video item and hands that position to the binder. Activity pause,
 * resume and destroy are forwarded to the binder so playback follows the screen.
 */
package com.zenlemex.chatapp.dynamic

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fujinyumo.ug.R
import com.gj.basemodule.base.BaseMFragmentActivity
import com.zenlemex.chatapp.dynamic.interfaces.OnDynamicViewClickListener
import com.zenlemex.chatapp.dynamic.model.DynamicBean
import com.zenlemex.chatapp.dynamic.viewbinder.DynamicListBinder
import com.zenlemex.chatapp.friends.otheruser.activity.OtherInfoActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.MultiTypeAdapter
import tv.zenlemex.core.log.LogUtils
import tv.zenlemex.core.network.Api

class DynamicListActivity : BaseMFragmentActivity() {
    private lateinit var recyclerView: RecyclerView
    lateinit var binder: DynamicListBinder
    private val adapter = MultiTypeAdapter()
    private var disposable: Disposable? = null

    override fun getLayoutId() = R.layout.activity_dynamic_list

    override fun initViews() {
        // A tap on an author opens that author's profile.
        binder = DynamicListBinder(this, OnDynamicViewClickListener { OtherInfoActivity.start(this, it) }, 0)
        adapter.register(DynamicBean::class.java, binder)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun initListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reacts only when scrolling settles, not during drags or flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) onScrollStop()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        disposable = Api.INSTANCE.feed().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.items = it
                adapter.notifyDataSetChanged()
                // Posted so layout has placed the new items before visible positions are read.
                recyclerView.post { onScrollStop() }
            }, { LogUtils.e("DynamicListActivity", it.toString()) })
    }

    private fun onScrollStop() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Both ends are -1 when no item is fully visible, giving the range -1..-1.
        val shown = layoutManager.findFirstCompletelyVisibleItemPosition()..layoutManager.findLastCompletelyVisibleItemPosition()
        // Example: positions 2..4 visible with only 3 a video gives 3; with no visible video, or
        // the -1 range, -1 is passed.
        binder.setPlayIndex(shown.firstOrNull { it >= 0 && (adapter.items[it] as DynamicBean).isVideo() } ?: -1)
        // Called after setPlayIndex, so the new index is already set when it runs.
        binder.scrollStop()
    }

    override fun onPause() {
        super.onPause()
        binder.onPause()
    }

    override fun onResume() {
        super.onResume()
        binder.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binder.onDestroy()
        // Disposing keeps a pending feed load from touching the destroyed activity.
        disposable?.dispose()
    }
}
