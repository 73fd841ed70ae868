/*
 * Base fragment for a paged list with pull-to-refresh and a load-more footer. Subclasses supply
 * the adapter, the request, the parsing and the page size. initView builds the adapter and
 * listeners and sets the empty prompt, and initData starts the first load through onRefresh.
 * onRefresh sends page 0 to a handler that clears and refills the adapter, while onLoadMore sends
 * CURRENT_PAGE to a handler that appends; both raise CURRENT_PAGE and clear isFirst only after a
 * successful parse, and a page shorter than getPageSize stops the footer. The fragment also keeps
 * one reusable wait dialog, shown and hidden only while _isVisible is set.
 */
package com.galvilor.android.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.ProgressDialogView;

import java.util.List;

/**
 * 基础应用类-下拉刷新列表
 */
public abstract class BasePullRefreshRecyclerViewFragment<ItemDataType> extends BaseFragment implements
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView mListView;
    /**
     * Single wait dialog reused across showWaitDialog calls; it is set back to null after a
     * successful dismiss.
     */
    private ProgressDialogView _waitDialog;
    /**
     * Gate for showing and hiding the wait dialog; initView sets it to true.
     */
    private boolean _isVisible;
    private RecyclerArrayAdapter<ItemDataType> mAdapter;
    private boolean isFirst = true;
    /**
     * Next page for load-more: 0 before the first refresh reply, then one more after each parsed
     * page. A failed request leaves it unchanged, so the retry asks for the same page.
     */
    private int CURRENT_PAGE = 0;

    /**
     * 请求页大小
     */
    protected abstract int getPageSize();
    /**
     * 初始化数据适配器
     *
     * @return 返回本界面的adapter
     */
    protected abstract RecyclerArrayAdapter<ItemDataType> initListViewAdapter();
    protected void onListItemLongClick(int position, ItemDataType data) {

    }
    protected abstract void onListItemClick(int position, ItemDataType data);
    /**
     * 提供该listview内容的回调函数
     *
     * @param currentPage 当前的页数
     * @param handler     需要的执行的response回调函数
     */
    protected abstract void requestData(int currentPage, JsonHttpResponseHandler handler);
    /**
     * 将请求结果的response的String转化成具体的List列表
     *
     * @param response json字符串
     * @return 提取该list中包含的应用类的list
     */
    protected abstract List<ItemDataType> getListFromResponse(String response);
    protected abstract boolean isLastPage(String response);

    @Override
    protected void initView(View view) {
        _isVisible = true;
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mAdapter is assigned inside this call, so all the setup below uses the subclass's
        // adapter.
        mListView.setAdapterWithProgress(mAdapter = initListViewAdapter());
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item is fetched by position at click time, so it matches the current adapter
                // contents.
                onListItemClick(position, mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                onListItemLongClick(position, mAdapter.getItem(position));
                // Returning true consumes the long press even with the default empty
                // onListItemLongClick.
                return true;
            }
        });
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes the footer so that more can be loaded again.
                mAdapter.resumeMore();
            }
        });
        mListView.setRefreshListener(() -> onRefresh());
        mListView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);//取消抖动效果
        View emptyView = mListView.getEmptyView();
        if (emptyView != null) {
            View promptView = emptyView.findViewById(R.id.emptyView);
            // Only a TextView with id emptyView receives the prompt.
            if (promptView instanceof TextView)
                ((TextView) promptView).setText(getEmptyPrompt());
        }
    }

    protected String getEmptyPrompt() {
        return getResources().getString(R.string.no_data);
    }
    protected RecyclerArrayAdapter<ItemDataType> getAdapter() {
        return mAdapter;
    }
    protected EasyRecyclerView getListView() {
        return mListView;
    }
    protected boolean isFirstLoad() {
        return isFirst;
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh, so it needs both a login and a network.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(getContext()) && UserManager.getInstance().isLoggedIn(getContext())) {
            requestData(CURRENT_PAGE, mDefaultLoadMoreHandler);
        } else {
            mAdapter.pauseMore();
            // If both are missing, the login message wins because the ternary checks login first;
            // the page counter is not changed.
            showToast(UserManager.getInstance().isLoggedIn(getContext()) ? R.string.no_network : R.string.can_not_login);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ProgressDialogView showWaitDialog() {
        // Resolves pls_wait and passes it through the resource overload to the string overload,
        // where the checks happen.
        return showWaitDialog(R.string.pls_wait);
    }

    @Override
    protected ProgressDialogView showWaitDialog(@StringRes int pHintResid) {
        return showWaitDialog(getString(pHintResid));
    }

    @Override
    protected ProgressDialogView showWaitDialog(String pContent) {
        // Nothing is shown and null is returned when the flag is off or the text is empty, so
        // callers must handle a null dialog.
        if (_isVisible && !StringUtil.isEmpty(pContent)) {
            // The dialog is created lazily once and reused, with only its message changed on each
            // call.
            if (_waitDialog == null)
                _waitDialog = new ProgressDialogView(getContext());
            _waitDialog.setMessage(pContent);
            _waitDialog.show();
            return _waitDialog;
        } else
            return null;
    }

    @Override
    protected void hideWaitDialog() {
        if (_isVisible && null != _waitDialog) {
            try {
                _waitDialog.dismiss();
                // The reference is cleared only after dismiss returns; if dismiss throws, it is
                // kept and the next show reuses it.
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRefresh() {
        // Login is checked before the network, each with its own toast. Either failure returns
        // before CURRENT_PAGE is reset, so the current items stay.
        if (!UserManager.getInstance().isLoggedIn(getContext())) {
            mAdapter.pauseMore();
            showToast(R.string.can_not_login);
            mAdapter.notifyDataSetChanged();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            mAdapter.pauseMore();
            showToast(R.string.no_network);
            mAdapter.notifyDataSetChanged();
            return;
        }
        CURRENT_PAGE = 0;
        // Example with getPageSize 10: a refresh returning 10 items is not the last page and
        // leaves CURRENT_PAGE at 1, so the next load-more asks for page 1. If that page returns 4
        // items, 4 < 10 stops the footer.
        requestData(CURRENT_PAGE, mDefaultRefreshHandler);
    }

    public void loadDataSuccess(List<ItemDataType> retstr, boolean isLastPage) {
        // Reapplies the empty prompt on every successful load.
        initEmptyView();
        mAdapter.addAll(retstr);
        if (isLastPage) {
            mAdapter.stopMore();
        }
    }

    private boolean isLastPage(List<ItemDataType> response) {
        // A full page is not treated as last, so one more request follows, and an empty reply then
        // stops the footer. A null list throws here and is caught by the handler.
        return response.size() < getPageSize();
    }

    private void initEmptyView() {
        View emptyView = mListView.getEmptyView();
        if (emptyView != null) {
            View promptView = emptyView.findViewById(R.id.emptyView);
            if (promptView instanceof TextView)
                ((TextView) promptView).setText(getEmptyPrompt());
        }
    }

    /**
     * Appends pages after the first. An exception here is logged and pauses the footer, whose tap
     * asks for the page again.
     */
    private final JsonHttpResponseHandler mDefaultLoadMoreHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (!response.isSuccess()) {
                    // An unsuccessful API reply shows a prompt dialog and changes neither the
                    // items nor the page counter.
                    DialogUtil.showPromptDialog(getContext(), response);
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<ItemDataType> mList = getListFromResponse(response.getData());
                    // The argument is a List, so this call resolves to the private size-based
                    // isLastPage.
                    loadDataSuccess(mList, isLastPage(mList));
                    isFirst = false;
                    // The counter is raised only after the items are added, so an exception above
                    // leaves the same page to be asked for again.
                    CURRENT_PAGE++;
                }
            } catch (Exception e) {
                mAdapter.pauseMore();
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String errorMsg) {
            mAdapter.notifyDataSetChanged();
            showToast(errorMsg);
        }
    };
    /**
     * Handles refresh replies: the page-0 result replaces the current items.
     */
    private final JsonHttpResponseHandler mDefaultRefreshHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (!response.isSuccess()) {
                    DialogUtil.showPromptDialog(getContext(), response);
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<ItemDataType> mList = getListFromResponse(response.getData());
                    // The clear comes after parsing, so a parse that throws keeps the old items. A
                    // null list still throws in isLastPage after this clear.
                    mAdapter.clear();
                    loadDataSuccess(mList, isLastPage(mList));
                    isFirst = false;
                    // After a refresh the counter is 1, so load-more continues with page 1.
                    CURRENT_PAGE++;
                }
            } catch (Exception e) {
                mAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String errorMsg) {
            mAdapter.notifyDataSetChanged();
            showToast(errorMsg);
        }
    };

    @Override
    protected int getLayoutId() {
        // This layout must contain a view with id recyclerView for the binding to find it.
        return R.layout.base_fragment_pull_refresh_recyclerview;
    }
}
