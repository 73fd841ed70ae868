/*
 * Shows a menu of three customer screens. initView checks the network and the login first, then
 * either prepares CustomerManager or hides all three entries when the customer module is not
 * authorized. Each tap repeats those checks and calls CustomerManager.initialize with one of the
 * three handlers, and that handler's OnSuccess opens the matching activity. mOnItemClickInProcess
 * lets only one screen open per visit, and onResume resets it.
 */
package com.galvilor.android.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerFillCustomerActivity;
import com.galvilor.android.activities.CustomerMyCustomersActivity;
import com.galvilor.android.activities.CustomerMyFillOrdersActivity;
import com.galvilor.android.base.BaseFragment;
import com.galvilor.android.biz.AuthorityManager;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.interfaces.OnHttpResponseHandlerSuccess;
import com.galvilor.android.utils.NetworkUtil;

/**
 * Customer menu with three entries. Each entry needs a network connection, a login and
 * IsAuthority(AUTHORITY_MODULE_CUSTOMER).
 */
public class CustomerFragment extends BaseFragment {
    /**
     * Set when a screen is opened and cleared in onResume, so it covers both repeated taps and
     * repeated success callbacks.
     */
    private boolean mOnItemClickInProcess;
    @BindView(R.id.menu_myCustomer)
    AppCompatTextView mTvMyCustomer;
    @BindView(R.id.menu_myFills)
    AppCompatTextView mTvMyFills;
    @BindView(R.id.menu_fillCustomer)
    AppCompatTextView mTvFillCustomer;

    /**
     * Passed as the callback to CustomerManager.initialize, and opens the fill-customer screen
     * when that succeeds.
     */
    private OnHttpResponseHandlerSuccess mHandleFillCustomer = new OnHttpResponseHandlerSuccess() {
        @Override
        public void OnSuccess() {
            handleFillCustomer();
        }
    };

    private OnHttpResponseHandlerSuccess mHandleMyCustomer = new OnHttpResponseHandlerSuccess() {
        @Override
        public void OnSuccess() {
            handleMyCustomer();
        }
    };

    private OnHttpResponseHandlerSuccess mHandleMyFillCustomers = new OnHttpResponseHandlerSuccess() {
        @Override
        public void OnSuccess() {
            handleMyFillCustomers();
        }
    };

    private void initCommonData() {
        // A null handler only prepares the manager and opens no screen.
        CustomerManager.getInstance().initialize(getContext(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return super.hasBackButton();
    }


    protected void initData() {

    }

    @Override
    protected String getTitle() {
        return "客户";
    }

    /**
     * Checks the network first and the login second, and shows only the toast for the first check
     * that fails.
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

    private void hideButtons() {
        mTvFillCustomer.setVisibility(View.GONE);
        mTvMyCustomer.setVisibility(View.GONE);
        mTvMyFills.setVisibility(View.GONE);
    }

    @Override
    protected void initView(View view) {
        // 判断是否网络连接以及是否登录
        if (!IsRunTimeAvailable())
            return;

        if (AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_CUSTOMER)) {
            initCommonData();
        } else {
            hideButtons();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from an opened screen re-enables the menu.
        mOnItemClickInProcess = false;
    }

    @OnClick({R.id.menu_myCustomer, R.id.menu_myFills, R.id.menu_fillCustomer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_myCustomer:
                if (mOnItemClickInProcess)
                    return;
                // 判断是否网络连接以及是否登录
                if (!IsRunTimeAvailable())
                    return;
                if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_CUSTOMER)) {
                    showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
                    return;
                } else {
                    // The handler sets the flag when it opens its screen, so failed checks or a
                    // failed request leave taps enabled.
                    CustomerManager.getInstance().initialize(getContext(), mHandleMyCustomer);
                }
                break;
            case R.id.menu_myFills:
                if (mOnItemClickInProcess)
                    return;
                // 判断是否网络连接以及是否登录
                if (!IsRunTimeAvailable())
                    return;
                if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_CUSTOMER)) {
                    showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
                    return;
                } else {
                    CustomerManager.getInstance().initialize(getContext(), mHandleMyFillCustomers);
                }
                break;
            case R.id.menu_fillCustomer:
                if (mOnItemClickInProcess)
                    return;
                // 判断是否网络连接以及是否登录
                if (!IsRunTimeAvailable())
                    return;
                if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_CUSTOMER)) {
                    showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
                    return;
                } else {
                    CustomerManager.getInstance().initialize(getContext(), mHandleFillCustomer);
                }
                break;
        }
    }

    private void handleMyCustomer() {
        // Checked again here because two taps made before the first response both pass the check
        // in onClick, and only the first handler to run should open a screen.
        if (mOnItemClickInProcess) return;
        mOnItemClickInProcess = true;
        CustomerMyCustomersActivity.startActivity(getContext());
    }

    private void handleFillCustomer() {
        // Same guard as handleMyCustomer, for the fill-customer screen.
        if (mOnItemClickInProcess) return;
        mOnItemClickInProcess = true;
        CustomerFillCustomerActivity.startActivity(getContext());
    }

    private void handleMyFillCustomers() {
        // Same guard, for the screen that lists the user's filled orders.
        if (mOnItemClickInProcess) return;
        mOnItemClickInProcess = true;
        CustomerMyFillOrdersActivity.startActivity(getContext());
    }
}
