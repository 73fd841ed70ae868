/*
 * Builds a five-tab bottom bar on the activity's TabHost and swaps one fragment per tab into
 * R.id.real_tabcontent as tabs are picked. onActivityCreate must run after the activity's layout
 * holding R.id.tabhost is set: it first removes leftover tab fragments, then sets up the host and
 * adds specs tagged with TabType names. The change listener maps a tag back to a TabType, reuses
 * or creates the fragment stored under that tag, hides the previous tab's fragment, shows the new
 * one, tells the activity if it implements TabChangedListener, and records the tag in
 * mCurrentTabName. The TabHost's own content area gets only empty placeholder views.
 */
package com.galvilor.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvilor.android.R;
import com.galvilor.android.interfaces.TabChangedListener;

public class TabHostHelper {
    /**
     * Tag of the tab whose fragment is showing; null before the first switch, so the first switch
     * hides nothing.
     */
    private String mCurrentTabName;
    private TabHost mTabHost;
    private final AppCompatActivity mFragmentActivity;

    private final TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabNameStr) {
            // Reselecting the current tab returns early, so no transaction is begun and the
            // activity is not notified again.
            if (mCurrentTabName != null && mCurrentTabName.equals(tabNameStr))
                return;
            // A tag that matches no TabType returns before any transaction is begun.
            TabType tabType = TabType.getTabType(tabNameStr);
            if (tabType == null)
                return;
            FragmentManager sFragmentManager = mFragmentActivity.getSupportFragmentManager();
            FragmentTransaction sFragmentTransaction = sFragmentManager.beginTransaction();
            // Fragments are stored under the tab's own name as tag, so one added on an earlier
            // switch is found here and attached again instead of being recreated.
            Fragment sFragment = sFragmentManager.findFragmentByTag(tabNameStr);
            if (sFragment != null) {
                // attach a fragment that already exists
                sFragmentTransaction.attach(sFragment);
            } else {
                // Reflection needs a public no-argument constructor; on failure the exception is
                // printed, sFragment stays null, nothing is added or shown, yet the tag is still
                // recorded as current at the end.
                try {
                    sFragment = (Fragment) tabType.getFragmentClass().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sFragment != null)
                    sFragmentTransaction.add(R.id.real_tabcontent, sFragment,
                            tabNameStr);
            }

            // need to hide, else the fragment will show up even its tab button isn't checked
            if (mCurrentTabName != null) {
                // Hiding instead of removing keeps the old tab's fragment and its view for when
                // that tab is picked again.
                if (sFragmentManager.findFragmentByTag(mCurrentTabName) != null) {
                    Fragment cur = sFragmentManager.findFragmentByTag(mCurrentTabName);
                    if (cur != null) {
                        sFragmentTransaction.hide(cur);
                    }
                }
            }

            if (sFragment != null) {
                sFragmentTransaction.show(sFragment);
            }
            // notify activities which implement TabChangedListener
            if (mFragmentActivity instanceof TabChangedListener) {
                ((TabChangedListener) mFragmentActivity).onTabChanged(tabType);
            }

            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state; executePendingTransactions applies it at once so the next switch's
            // findFragmentByTag calls see the result.
            sFragmentTransaction.commitAllowingStateLoss();
            sFragmentManager.executePendingTransactions();
            // Updated only after the commit, so the hide step above still saw the previous tab's
            // name.
            mCurrentTabName = tabNameStr;
        }
    };

    public TabHostHelper(AppCompatActivity fragmentActivity){
        mFragmentActivity = fragmentActivity;
    }

    /**
     * Removal must finish before the tabs are added, because adding the first tab makes TabHost
     * select it and run the listener.
     */
    public void onActivityCreate() {
        // 先清除老的缓存数据，然后重新加载主界面
        hideAll();
        initTabHost();
    }

    /**
     * Removes any fragment tagged with a TabType name, such as ones the FragmentManager restored
     * after recreation, so the listener builds fresh fragments instead of attaching stale ones;
     * executePendingTransactions makes the removal take effect immediately.
     */
    private void hideAll() {
        FragmentManager sFragmentManager = mFragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = sFragmentManager.beginTransaction();
        for (TabType tabType : TabType.values()) {
            Fragment sFragment = sFragmentManager.findFragmentByTag(tabType.getName());
            if (sFragment != null)
                transaction.remove(sFragment);
        }
        transaction.commit();
        sFragmentManager.executePendingTransactions();
    }

    private void initTabHost() {
        LayoutInflater inflater = mFragmentActivity.getLayoutInflater();
        mTabHost = mFragmentActivity.findViewById(R.id.tabhost);
        if (mTabHost != null) {
            // setup() is required before adding tabs when the TabHost is found by id rather than
            // hosted by a TabActivity.
            mTabHost.setup();
            mTabHost.setOnTabChangedListener(mOnTabChangeListener);
        }

        // use custom layout
        View sHome = inflater.inflate(R.layout.tab_btn, null);
        TextView sTitle = sHome.findViewById(R.id.tab_text);
        sTitle.setText("首页");
        ImageView sImage = sHome.findViewById(R.id.tab_icon);
        sImage.setImageResource(R.drawable.tab_home);
        TabHost.TabSpec tabButtonHomeSpec = mTabHost.newTabSpec(TabType.HOME.getName());
        tabButtonHomeSpec.setIndicator(sHome);
        // The placeholder content is an empty View; the visible page comes from the fragment in
        // real_tabcontent.
        tabButtonHomeSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabButtonHomeSpec);

        View sCustomer = inflater.inflate(R.layout.tab_btn, null);
        TextView sTitleCustomer = sCustomer.findViewById(R.id.tab_text);
        sTitleCustomer.setText("客户");
        ImageView sImageCustomer = sCustomer.findViewById(R.id.tab_icon);
        sImageCustomer.setImageResource(R.drawable.tab_customer);
        TabHost.TabSpec tabButtonCustomerSpec = mTabHost.newTabSpec(TabType.CUSTOMER.getName());
        tabButtonCustomerSpec.setIndicator(sCustomer);
        tabButtonCustomerSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabButtonCustomerSpec);

        View sLookHouse = inflater.inflate(R.layout.tab_btn, null);
        TextView sTitleLookHouse = sLookHouse.findViewById(R.id.tab_text);
        sTitleLookHouse.setText("看房团");
        ImageView sImageLookHouse = sLookHouse.findViewById(R.id.tab_icon);
        sImageLookHouse.setImageResource(R.drawable.tab_lookhouse);
        TabHost.TabSpec tabButtonLookHouseSpec = mTabHost.newTabSpec(TabType.LOOK_HOUSE.getName());
        tabButtonLookHouseSpec.setIndicator(sLookHouse);
        tabButtonLookHouseSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabButtonLookHouseSpec);

        View sDeal = inflater.inflate(R.layout.tab_btn, null);
        TextView sTitleDeal = sDeal.findViewById(R.id.tab_text);
        sTitleDeal.setText("成交");
        ImageView sImageDeal = sDeal.findViewById(R.id.tab_icon);
        sImageDeal.setImageResource(R.drawable.tab_deal);
        TabHost.TabSpec tabButtonDealSpec = mTabHost.newTabSpec(TabType.DEAL.getName());
        tabButtonDealSpec.setIndicator(sDeal);
        tabButtonDealSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabButtonDealSpec);

        View sMine = inflater.inflate(R.layout.tab_btn, null);
        TextView sTitleMine = sMine.findViewById(R.id.tab_text);
        sTitleMine.setText("我的");
        ImageView sImageMine = sMine.findViewById(R.id.tab_icon);
        sImageMine.setImageResource(R.drawable.tab_mine);
        TabHost.TabSpec tabButtonMineSpec = mTabHost.newTabSpec(TabType.MINE.getName());
        tabButtonMineSpec.setIndicator(sMine);
        tabButtonMineSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabButtonMineSpec);
    }

    public TabHost getTabHost() {
        return mTabHost;
    }

    /**
     * Content factory that returns a new blank View for every tag, giving TabHost something to
     * show without holding real content.
     */
    public static class DummyTabContent implements TabHost.TabContentFactory {
        private Context mContext;

        DummyTabContent(Context context) {
            this.mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            return new View(mContext);
        }
    }
}
