package com.galvilor.android.activities;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.utils.PreferenceUtil;
import com.galvilor.android.views.PageFrameLayout;

/**
 * The launcher. The first launch shows the guide pages, whose last page opens MainActivity; later
 * launches go straight to MainActivity.
 */
public class UserGuideActivity extends BaseActivity {

    @BindView(R.id.contentFrameLayout)
    PageFrameLayout contentFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void initView() {
        if (!PreferenceUtil.getUserPref(this, PreferenceUtil.CACHE_IS_FIRST_LAUNCH, true)) {
            MainActivity.startActivity(this);
            finish();
            return;
        }
        PreferenceUtil.setUserPref(this, PreferenceUtil.CACHE_IS_FIRST_LAUNCH, false);
        contentFrameLayout.setUpViews(getSupportFragmentManager(),
                new int[]{R.layout.page_guide_1, R.layout.page_guide_2, R.layout.page_guide_3});
    }

    @Override
    protected void initData() {
    }
}
