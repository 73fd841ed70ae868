/*
 * Activity base that only supplies the base_activity_recyclerview layout; its view and data setup
 * hooks do nothing.
 */
package com.galvilor.android.base;

import com.galvilor.android.R;

public abstract class BaseRecyclerViewActivity<ItemDataType> extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_recyclerview;
    }
}
