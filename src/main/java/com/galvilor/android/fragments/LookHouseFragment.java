/*
 * Each tap sends a city-list request, and the handler passed with it opens the chosen screen when
 * the request succeeds. The mOnItemClickInProcess flag, shared by both buttons, is set just before
 * a screen opens and cleared in onResume, so no further screen opens until the fragment resumes.
 */
package com.galvilor.android.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.lookhouse.FillLookHousePartyActivity;
import com.galvilor.android.activities.lookhouse.MyLookHousePartyActivity;
import com.galvilor.android.base.BaseFragment;
import com.galvilor.android.biz.AuthorityManager;
import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.interfaces.OnHttpResponseHandlerSuccess;
import com.galvilor.android.utils.NetworkUtil;

/**
 * Both buttons need network, login and IsAuthority(AUTHORITY_MODULE_LOOKHOUSE) before a city list
 * is loaded and the matching activity is opened.
 */
public class LookHouseFragment extends BaseFragment {
    @BindView(R.id.menu_fillLookHouseParty)
    AppCompatTextView mTvFillLookHouseParty;
    @BindView(R.id.menu_myLookHouseParty)
    AppCompatTextView mTvMyLookHouseParty;

    /**
     * Runs once the city list has loaded for the fill-in button; the second handler does the same
     * for the my-party button.
     */
    private OnHttpResponseHandlerSuccess mHandleFillLookHoseParty = new OnHttpResponseHandlerSuccess() {
        @Override
        public void OnSuccess() {
            handleFillLookHouseParty();
        }
    };

    private OnHttpResponseHandlerSuccess mHandleMyLookHouseParty = new OnHttpResponseHandlerSuccess() {
        @Override
        public void OnSuccess() {
            handleMyLookHouseParty();
        }
    };

    @Override
    protected String getTitle() {
        return "看房团";
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_house;
    }

    @Override
    protected void initView(View rootView) {
        // With no network or no login this shows one toast and returns before the authority check,
        // so the buttons keep the visibility the layout gives them.
        if (!IsRunTimeAvailable()) return;
        // Users failing IsAuthority(AUTHORITY_MODULE_LOOKHOUSE) never see either button.
        if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_LOOKHOUSE)) {
            hideButtons();
            return;
        }
    }

    @Override
    protected void initData() {
    }

    private void hideButtons() {
        mTvFillLookHouseParty.setVisibility(View.GONE);
        mTvMyLookHouseParty.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from either launched screen resumes this fragment, which re-enables both
        // buttons.
        mOnItemClickInProcess = false;
    }

    /**
     * Checks the network before the login and stops at the first failure, so a user with neither
     * sees only the no-network toast.
     */
    protected boolean IsRunTimeAvailable() {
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

    /**
     * Shared by both buttons; only the two launch handlers set it and only onResume clears it.
     */
    private boolean mOnItemClickInProcess;

    @OnClick({R.id.menu_fillLookHouseParty, R.id.menu_myLookHouseParty})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.menu_fillLookHouseParty: {
                // Taps are ignored once either button has opened its screen, because both share
                // one guard.
                if (mOnItemClickInProcess) return;

                if (!IsRunTimeAvailable()) return;
                // Authority is checked on every tap as well as in initView, so an unauthorised tap
                // that reaches here gets a toast and sends no request.
                if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_LOOKHOUSE)) {
                    showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
                    return;
                }

                // Once the city list is loaded, the handler sets the guard and opens the fill-in
                // activity; onResume clears the guard, and a failed request never sets it.
                LookHouseManager.getInstance().initCityList(getContext(), mHandleFillLookHoseParty);
                break;
            }

            case R.id.menu_myLookHouseParty: {
                // Same guard and checks as the fill-in case; only the handler passed to the
                // manager differs.
                if (mOnItemClickInProcess) return;

                if (!IsRunTimeAvailable()) return;
                if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_LOOKHOUSE)) {
                    showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
                    return;
                }
                LookHouseManager.getInstance().initCityList(getContext(), mHandleMyLookHouseParty);
                break;
            }

            default:
                break;
        }
    }

    private void handleFillLookHouseParty() {
        // Two taps before the first city-list response both send a request, because the guard is
        // not set until a handler runs; the first handler to run sets it and launches, and the
        // second returns here, so only one screen opens.
        if (mOnItemClickInProcess) return;
        mOnItemClickInProcess = true;
        FillLookHousePartyActivity.startActivity(getContext());
    }

    /**
     * Mirrors the fill-in handler with the same shared guard, so a pending fill-in response and a
     * pending my-party response also open only one screen between them.
     */
    private void handleMyLookHouseParty() {
        if (mOnItemClickInProcess) return;
        mOnItemClickInProcess = true;
        MyLookHousePartyActivity.startActivity(getContext());
    }
}
