/*
 * Hosts the closed-order and open-order lists in one child container and switches between them
 * with a radio group. currentMode records the visible tab, and the add and search actions use it
 * to pick their target screen. initView sets the radio panel and the options menu by the deal
 * authority, wires the radio group and then shows the closed-order list. onActivityResult first
 * forwards every result to the child fragments and then handles the search-key result itself.
 */
package com.galvilor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.activities.ObtainSearchKeyActivity;
import com.galvilor.android.activities.deal.DealCloseOrderSearchResultActivity;
import com.galvilor.android.activities.deal.DealFillCloseOrderActivity;
import com.galvilor.android.activities.deal.DealFillOpenOrderActivity;
import com.galvilor.android.activities.deal.DealOpenOrderSearchResultActivity;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseFragment;
import com.galvilor.android.biz.AuthorityManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.views.DrawableCenterRadioButtonView;

/**
 * Tab host that swaps the child list between closed and open orders. The tabs, the options menu
 * and switching all require IsAuthority(AUTHORITY_MODULE_DEAL).
 */
public class DealFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each list is created once with this fragment and reused every time its tab is chosen.
     */
    private CloseOrderFragment fragmentCloseOrder = new CloseOrderFragment();
    private OpenOrderFragment fragmentOpenOrder = new OpenOrderFragment();

    @BindView(R.id.btCloseDeal)
    DrawableCenterRadioButtonView mRadioButtonClosedDeal;
    @BindView(R.id.btOpenDeal)
    DrawableCenterRadioButtonView mRadioButtonOpenDeal;
    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_panel)
    LinearLayout linearLayoutRadioPanel;

    private static final int MODE_CLOSE_ORDER = 1;
    private static final int MODE_OPEN_ORDER = 2;
    /**
     * Starts on closed orders, which matches the list that initView shows first.
     */
    private int currentMode = MODE_CLOSE_ORDER;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal;
    }

    @Override
    protected String getTitle() {
        return "成交";
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }


    protected void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs only when the fragment becomes visible, and then sets the options menu from the
        // current IsAuthority result.
        if (hidden == false) {
            if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_DEAL)) {
                setHasOptionsMenu(false);
            } else {
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    protected void initView(View view) {
        // Without authority the panel is hidden, and the showFragment call at the end of this
        // method shows a toast instead of a list.
        if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_DEAL)) {
            linearLayoutRadioPanel.setVisibility(View.GONE);
        } else {
            linearLayoutRadioPanel.setVisibility(View.VISIBLE);
        }

        if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_DEAL)) {
            setHasOptionsMenu(false);
        } else {
            setHasOptionsMenu(true);
        }

        // The listener changes the mode before swapping the list, so the options menu actions pick
        // the right screen.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btCloseDeal:
                    currentMode = MODE_CLOSE_ORDER;
                    showFragment(fragmentCloseOrder);
                    updateRadioButtonGroupIcon();
                    break;
                case R.id.btOpenDeal:
                    currentMode = MODE_OPEN_ORDER;
                    showFragment(fragmentOpenOrder);
                    updateRadioButtonGroupIcon();
                    break;
            }
        });

        showFragment(fragmentCloseOrder);
    }

    private void updateRadioButtonGroupIcon() {
        updateRadioButtonIcon(mRadioButtonClosedDeal);
        updateRadioButtonIcon(mRadioButtonOpenDeal);
    }

    /**
     * The compound drawables are ordered left, top, right, bottom, so index 2 is the right-hand
     * arrow, which is highlighted while the button is checked.
     */
    private void updateRadioButtonIcon(DrawableCenterRadioButtonView radioButton) {
        Drawable[] drawables = radioButton.getCompoundDrawables();

        drawables[2] = radioButton.isChecked() ? getResources().getDrawable(R.mipmap.icon_spin_arror_down_highted) : getResources().getDrawable(R.mipmap.icon_spin_arror_down_normal);

        // setCompoundDrawables does not size drawables itself, so the first three get bounds from
        // their minimum size; the bottom one keeps its current bounds.
        for (int j = 0; j < 3; j++) {
            if (drawables[j] != null) {
                drawables[j].setBounds(0, 0, drawables[j].getMinimumWidth(), drawables[j].getMinimumHeight());
            }
        }

        radioButton.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * replace swaps whatever child sits in framelayout_listview, so only one list is attached at a
     * time.
     */
    private void showFragment(BaseFragment fragment) {
        if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_DEAL)) {
        showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
        return;
    }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.framelayout_listview, fragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Checks the network first and the login second, and shows only the toast for the first check
     * that fails.
     */
    private boolean IsRunTimeAvailable() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return false;
        }

        if (!UserManager.getInstance().isLoggedIn(getContext())) {
            showToast(R.string.can_not_login);
            return false;
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_add_search, menu);
    }

    /**
     * Every path, including those that fail a check, returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 判断是否网络连接以及是否登录
        if (!IsRunTimeAvailable())
            return super.onOptionsItemSelected(item);
        if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_DEAL)) {
            showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
            return super.onOptionsItemSelected(item);
        }

        switch (item.getItemId()) {
            case R.id.action_add:
                // Add opens the fill screen for the tab that is currently shown.
                if (currentMode == MODE_CLOSE_ORDER)
                    handleAddClosedOrder();
                else
                    handleAddOpenOrder();
                break;
            case R.id.action_search:
                handleSearch();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleSearch() {
        // The request code and the fragment id are both checked again in onActivityResult.
        ObtainSearchKeyActivity.startActivityForResult(getActivity(), AppConstants.ACTIVITY_REQUEST_SEARCH_KEY, AppConstants.FRGMENT_ID_DEAL);
    }

    private void handleAddClosedOrder() {
        DealFillCloseOrderActivity.startActivity(getActivity());
    }

    private void handleAddOpenOrder() {
        DealFillOpenOrderActivity.startActivity(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getChildFragmentManager().getFragments().size() > 0) {
            // Children filter the results themselves; CloseOrderFragment, for example, reacts only
            // to ACTIVITY_REQUEST_CLOSEORDER_DETAIL.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (requestCode == AppConstants.ACTIVITY_REQUEST_SEARCH_KEY && resultCode == Activity.RESULT_OK) {
            // Defaults to 0, so a missing extra never matches FRGMENT_ID_DEAL.
            int fragmentId = data.getIntExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, 0);
            String keyword = data.getStringExtra("keyword");

            if (fragmentId == AppConstants.FRGMENT_ID_DEAL) {
                // The search result screen follows the current tab, so a keyword found while on
                // open orders searches open orders.
                if (currentMode == MODE_CLOSE_ORDER)
                    DealCloseOrderSearchResultActivity.startActivity(getActivity(), keyword);
                else
                    DealOpenOrderSearchResultActivity.startActivity(getActivity(), keyword);
            }
        }
    }
}
