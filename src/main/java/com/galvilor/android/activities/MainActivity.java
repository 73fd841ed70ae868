package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.galvilor.android.R;
import com.galvilor.android.app.MyHouseApplication;
import com.galvilor.android.app.TabHostHelper;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.utils.DoubleClickExitUtil;

/**
 * The five tabs. Each tab's screen is a fragment placed by TabHostHelper; a double back press
 * leaves the app.
 */
public class MainActivity extends BaseActivity {

    private DoubleClickExitUtil mDoubleClickExitUtil;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void initView() {
        TabHostHelper tabHostHelper = new TabHostHelper(this);
        tabHostHelper.onActivityCreate();
        // Shows the first tab. A TabHost that already selected it when the tabs were added ignores
        // this; one that did not (Robolectric's) selects it here.
        tabHostHelper.getTabHost().setCurrentTab(0);
        mDoubleClickExitUtil = new DoubleClickExitUtil(this);
        // Registered so logout can finish this screen through MyHouseApplication.finishActivity.
        MyHouseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        MyHouseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mDoubleClickExitUtil.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab fragments start their screens through this activity, so the results are passed
        // on to them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
