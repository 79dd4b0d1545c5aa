/*
 * Shows a read-only list of profile info entries passed in through the launching intent. The
 * static start method packs the list as a parcelable extra. initViews sets the title and builds a
 * RecyclerView with a MultiTypeAdapter whose BaseInfoModel rows are drawn by
 * OtherBaseInfoItemViewBinder. initData later reads the extra back and hands it to that adapter,
 * so initViews must run first or the adapter is still null. The back button only finishes the
 * activity.
 */
package com.zenlemex.chatapp.friends.otheruser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fujinyumo.ug.R;
import com.gj.basemodule.base.BaseMFragmentActivity;
import com.zenlemex.chatapp.friends.model.BaseInfoModel;
import com.zenlemex.chatapp.friends.otheruser.itembinder.OtherBaseInfoItemViewBinder;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class OtherBaseInfoActivity extends BaseMFragmentActivity {
    private static final String EXTRA_INFO_LIST = "INFO_LIST";
    private TextView titleView;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private ArrayList<BaseInfoModel> infoList;

    /**
     * BaseInfoModel must be parcelable to travel in this extra; if null is passed, initData finds
     * no list and leaves the adapter untouched.
     */
    public static void start(Context context, ArrayList<BaseInfoModel> infoList) {
        Intent intent = new Intent(context, OtherBaseInfoActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_INFO_LIST, infoList);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        titleView = activity.findViewById(R.id.tvTitle);
        titleView.setText(R.string.info_tag);
        recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MultiTypeAdapter();
        adapter.register(BaseInfoModel.class, new OtherBaseInfoItemViewBinder());
        recyclerView.setAdapter(adapter);
    }

    private void onBackClicked(View v) {
        close();
    }

    @Override
    protected void initListeners() {
        activity.findViewById(R.id.rlBack).setOnClickListener(v -> onBackClicked(v));
    }

    private void close() {
        activity.finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra the result is null, and the screen simply stays empty instead of
        // failing.
        ArrayList<BaseInfoModel> list = getIntent().getParcelableArrayListExtra(EXTRA_INFO_LIST);
        if (list != null) {
            infoList = list;
            adapter.setItems(infoList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_base_info;
    }
}
