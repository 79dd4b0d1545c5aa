/*
 * Template activity whose onCreate sets the layout, then calls initViews, initListeners and
 * initData in that fixed order.
 */
package com.gj.basemodule.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseMFragmentActivity extends FragmentActivity {
    protected BaseMFragmentActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout is set first so initViews can find its views, and initViews runs before
        // initListeners because listeners attach to views it assigns.
        setContentView(getLayoutId());
        initViews();
        initListeners();
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData(Bundle savedInstanceState);
}
