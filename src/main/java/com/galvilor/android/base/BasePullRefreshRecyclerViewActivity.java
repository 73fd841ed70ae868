/*
 * Base activity for a paged list with pull-to-refresh and a load-more footer. Subclasses supply
 * the adapter, the request, the parsing and the page size. initView builds the adapter and wires
 * the footer, error, click and refresh listeners, and initData then starts the first load through
 * onRefresh. onRefresh asks for page 0 with the refresh handler, which clears the adapter before
 * adding the parsed items; onLoadMore asks for CURRENT_PAGE with the load-more handler, which
 * appends. Both handlers share CURRENT_PAGE and isFirst, advance them only after a successful
 * parse, and stop the footer when a page is shorter than getPageSize.
 */
package com.galvilor.android.base;

import android.view.View;
import android.widget.TextView;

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

import java.util.List;

/**
 * 基础应用类-下拉刷新列表
 */
public abstract class BasePullRefreshRecyclerViewActivity<ItemDataType> extends BaseActivity implements
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView mListView;
    private RecyclerArrayAdapter<ItemDataType> mAdapter;
    private boolean isFirst = true;
    /**
     * Index of the next page to request for load-more. onRefresh resets it to 0 and each parsed
     * page raises it by one, so a failed request asks for the same page again.
     */
    private int CURRENT_PAGE = 0;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void initView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLinearLayoutManager);
        // The adapter comes from the subclass and is stored in mAdapter within this call, so the
        // footer, error and click setup below all act on that same instance.
        mListView.setAdapterWithProgress(mAdapter = initListViewAdapter());
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The item is looked up by position at click time, so it matches the adapter contents
        // after any refresh.
        mAdapter.setOnItemClickListener(position -> onListItemClick(position, mAdapter.getItem(position)));
        mAdapter.setOnItemLongClickListener(position -> {
            onListItemLongClick(position, mAdapter.getItem(position));
            // Returning true consumes the long press even when the subclass keeps the empty
            // default onListItemLongClick.
            return true;
        });
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes the paused footer so that loading more can be
                // asked for again.
                mAdapter.resumeMore();
            }
        });
        // The toolbar can be absent; when it is present, a long press on it scrolls the list back
        // to the top.
        if (getToolbar() != null) {
            getToolbar().setOnLongClickListener(v -> {
                getListView().getRecyclerView().smoothScrollToPosition(0);
                return true;
            });
        }
        mListView.setRefreshListener(() -> onRefresh());
        mListView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // initEmptyView runs again on each successful load, so the prompt always reflects the
        // current getEmptyPrompt.
        initEmptyView();
    }
    public LinearLayoutManager getLayoutManager() {
        return mLinearLayoutManager;
    }

    private void initEmptyView() {
        View emptyView = mListView.getEmptyView();
        if (emptyView != null) {
            View promptView = emptyView.findViewById(R.id.emptyView);
            // Only a TextView with id emptyView inside the empty view gets the prompt; any other
            // view type is left as it is.
            if (promptView instanceof TextView)
                ((TextView) promptView).setText(getEmptyPrompt());
        }
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh, so it is subject to the same network and login
        // checks.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Paging needs both a network and a logged-in user. Otherwise the footer is paused and
        // redrawn, the user is told which is missing, and the counter is left unchanged.
        if (NetworkUtil.isNetworkAvailable(this) && UserManager.getInstance().isLoggedIn(this)) {
            requestData(CURRENT_PAGE, mDefaultLoadMoreHandler);
        } else {
            mAdapter.pauseMore();
            // When both the network and the login are missing, the login message is shown, because
            // the ternary tests login first.
            showToast(UserManager.getInstance().isLoggedIn(this) ? R.string.no_network : R.string.can_not_login);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // A failed check returns before CURRENT_PAGE is reset, so the list and the page counter
        // stay as they were.
        if (!NetworkUtil.isNetworkAvailable(this) || !UserManager.getInstance().isLoggedIn(this)) {
            mAdapter.pauseMore();
            showToast(UserManager.getInstance().isLoggedIn(this) ? R.string.no_network : R.string.can_not_login);
            mAdapter.notifyDataSetChanged();
            return;
        }
        CURRENT_PAGE = 0;
        requestData(CURRENT_PAGE, mDefaultRefreshHandler);
    }

    public void loadDataSuccess(List<ItemDataType> retstr, boolean isLastPage) {
        initEmptyView();
        // Worked example with getPageSize 20: a refresh returning 20 items is not the last page,
        // and CURRENT_PAGE becomes 1. A later load-more returning 7 items has 7 < 20, so stopMore
        // shows the no-more footer.
        mAdapter.addAll(retstr);
        if (isLastPage) {
            mAdapter.stopMore();
        }
    }

    private boolean isLastPage(List<ItemDataType> response) {
        // A full page counts as not last, so one extra request is made; an empty reply then has
        // size 0 and stops the footer. A null list throws here, and the handler's catch takes it.
        return response.size() < getPageSize();
    }
    protected abstract boolean isLastPage(String response);

    /**
     * Handles load-more replies by appending the parsed page to the current items.
     */
    private final JsonHttpResponseHandler mDefaultLoadMoreHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            try {
                // An unsuccessful API reply shows a prompt dialog and leaves the items and the
                // page counter untouched.
                if (!response.isSuccess()) {
                    DialogUtil.showPromptDialog(BasePullRefreshRecyclerViewActivity.this, response);
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<ItemDataType> mList = getListFromResponse(response.getData());
                    // The argument is a List, so this call resolves to the private size-based
                    // isLastPage overload.
                    loadDataSuccess(mList, isLastPage(mList));
                    isFirst = false;
                    // Because the counter is advanced only here, any exception above skips the
                    // increment and the same page is requested next time.
                    CURRENT_PAGE++;
                    if (isGotoLast()) {
                        // Scrolls to the item count, which is the end of the list, only when a
                        // subclass overrides isGotoLast to return true.
                        getListView().getRecyclerView().smoothScrollToPosition(getAdapter().getCount());
                    }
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
    /**
     * Handles refresh replies: the page-0 result replaces the current items.
     */
    private final JsonHttpResponseHandler mDefaultRefreshHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (!response.isSuccess()) {
                    DialogUtil.showPromptDialog(BasePullRefreshRecyclerViewActivity.this, response);
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<ItemDataType> mList = getListFromResponse(response.getData());
                    // The clear comes after parsing, so a parse that throws keeps the old items. A
                    // null list still throws in isLastPage after this clear, leaving the list
                    // empty.
                    mAdapter.clear();
                    loadDataSuccess(mList, isLastPage(mList));
                    isFirst = false;
                    // After a refresh CURRENT_PAGE is 1, so the first load-more asks for page 1.
                    CURRENT_PAGE++;
                    if (isGotoLast()) {
                        getListView().getRecyclerView().smoothScrollToPosition(getAdapter().getCount());
                    }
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
    protected abstract void onListItemClick(int position, ItemDataType data);
    /**
     * Does nothing by default; override it to react to long presses.
     */
    protected void onListItemLongClick(int position, ItemDataType data) {

    }
    /**
     * Hook that scrolls to the end after each loaded page; it is off by default.
     */
    protected boolean isGotoLast() {
        return false;
    }

    protected String getEmptyPrompt() {
        return getResources().getString(R.string.no_data);
    }
    /**
     * Null until initView has run.
     */
    protected RecyclerArrayAdapter<ItemDataType> getAdapter() {
        return mAdapter;
    }
    protected EasyRecyclerView getListView() {
        return mListView;
    }
    /**
     * True until the first page has been parsed and added by either handler.
     */
    protected boolean isFirstLoad() {
        return isFirst;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a view with id recyclerView for the binding to find it.
        return R.layout.base_activity_pull_refresh_recyclerview;
    }
}
