/*
 * Shows the home screen: a header image loaded from the server, a paged list of houses that can be
 * filtered by keyword, and a WeChat share dialog for list items. The pull-refresh base class
 * drives paging through requestData, getListFromResponse and isLastPage. SearchKey is set from the
 * search activity's result, is cleared on cancel, and goes out with each request. An item's click
 * listener splits the view tag "url title" and opens the share dialog, which sends a web page
 * message to a chat or to the timeline. Module authority decides whether the panel and search
 * entry are shown, both at start and each time the fragment is unhidden.
 */
package com.galvilor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.activities.ObtainSearchKeyActivity;
import com.galvilor.android.adapter.HouseAdapter;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BasePullRefreshRecyclerViewFragment;
import com.galvilor.android.biz.AuthorityManager;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.biz.HomeManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.House;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BasePullRefreshRecyclerViewFragment<House> implements IWXAPIEventHandler {

    @BindView(R.id.menu_search1)
    AppCompatTextView mSearchText;

    @BindView(R.id.menu_cancel)
    AppCompatTextView mCancelText;


    @BindView(R.id.panel_home_fragment)
    LinearLayout mLinearLayoutHomeFragment;


    @BindView(R.id.recyclerView)
    EasyRecyclerView myListView;

    @BindView(R.id.index_image)
    AppCompatImageView mHomeImageView;

    /**
     * Created in initView; weChatShare sends every request through it.
     */
    private IWXAPI api;

    /**
     * Keyword sent with each list request: empty at start, null after cancel, and the returned
     * keyword after a search.
     */
    private String SearchKey = "";

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.listView)
    EasyRecyclerView mListView;
    /**
     * Full URL of the header image, built from the server's ImageUrl field.
     */
    private String stringHomeImage;

    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Checks the network first and then the login, showing a toast for the first check that fails;
     * false makes the caller stop.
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


    private void showAvatar(AppCompatImageView imageView, String strImagePath) {
        // A null or empty path leaves the image view as it is; while loading or on failure, the
        // home_image drawable is shown.
        if (strImagePath == null) return;
        if (!StringUtil.isEmpty(strImagePath)) {
            RequestOptions options = CommonUtil.getRequestOptions();
            options.placeholder(R.drawable.home_image).error(R.drawable.home_image);
            {
                Glide.with(this).load(strImagePath)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * 请求获取首页图片
     */
    class GetIndexImageHttpResponseHandler extends HttpResponseHandler {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                try {
                    // The response data is parsed as a JSON object. A missing ImageUrl gives an
                    // empty string from optString, which is then passed to ConvertUrlToFullUrl.
                    JSONObject jsonobject = new JSONObject(apiResponse.getData());
                    stringHomeImage = CommonUtil.ConvertUrlToFullUrl(jsonobject.optString("ImageUrl"));

                    showAvatar(mHomeImageView, stringHomeImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(getContext(), apiResponse);
            }
        }

        @Override
        public void onFail(String failMsg) {
            showToast(failMsg);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Authority is checked again only when the fragment is shown, so a change made while it
        // was hidden applies the next time it appears.
        if (!hidden) {
            if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_HOME)) {
                mLinearLayoutHomeFragment.setVisibility(View.GONE);
                mSearchText.setVisibility(View.GONE);
            } else {
                mLinearLayoutHomeFragment.setVisibility(View.VISIBLE);
                mSearchText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initView(View rootView) {

        api = WXAPIFactory.createWXAPI(getContext(), AppConstants.APP_ID, false);
        // Passes the host activity's intent to the SDK with this fragment as the handler, so a
        // response carried in that intent is reported to onResp.
        api.handleIntent(getActivity().getIntent(), this);

        // Assigned before super.initView so that an adapter built during the base setup receives
        // this listener rather than null.
        mClickListener = v -> {
            String strShareUrl = (String) v.getTag();
            // The tag holds the URL and the title separated by spaces. For example, "X Y Z" gives
            // the url X and the title Y, and Z is dropped.
            String[] arr = strShareUrl.split(" ");
            handleShare(arr[0], arr[1]);
        };

        super.initView(rootView);

        // Without network or login, the authority step is skipped and the panel and search entry
        // keep their layout visibility.
        if (!IsRunTimeAvailable()) {
            return;
        }

        if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_HOME)) {
            mLinearLayoutHomeFragment.setVisibility(View.GONE);
            mSearchText.setVisibility(View.GONE);
        } else {
            mLinearLayoutHomeFragment.setVisibility(View.VISIBLE);
            mSearchText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The header image request is issued before the base class's initData runs.
        HomeManager.getInstance().apiGetIndexImage(getContext(), new GetIndexImageHttpResponseHandler());
        super.initData();
    }

    /*
     * 每种微信请求完成后，触发此onResp回调
     */
    @Override
    public void onResp(BaseResp resp) {
        // Error codes other than these three show nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //分享成功
                showToast(getResources().getString(R.string.app_share_weixin_success));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //分享取消
                showToast(getResources().getString(R.string.app_share_weixin_failed));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //授权失败
                showToast(getResources().getString(R.string.app_share_weixin_refuse));
                break;
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    private void handleShare(String strUrl, String strTitle) {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return;
        }
        // Each share target sends a message, but the dialog stays open until the close button is
        // pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        AppCompatTextView wexinTextView = view.findViewById(R.id.share_weixin);
        if (wexinTextView != null) {
            wexinTextView.setOnClickListener(v -> handleShareWeixin(strUrl, strTitle));
        }
        AppCompatTextView friendTextView = view.findViewById(R.id.share_friend);
        if (friendTextView != null) {
            friendTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleShareFriend(strUrl, strTitle);
                }
            });
        }
        builder.setTitle(getResources().getString(R.string.dialog_share_title));
        builder.setView(view);
        builder.setPositiveButton("关闭", (dialog, which) -> {
        });
        builder.show();
    }

    private void handleShareWeixin(String strUrl, String strTitle) {
        weChatShare(0, strUrl, strTitle);
    }

    private void handleShareFriend(String strUrl, String strTitle) {
        weChatShare(1, strUrl, strTitle);
    }

    /**
     * 微信分享
     *
     * @param flag 0,分享到微信好友，1,分享到微信朋友圈
     * @param url  网址
     */
    private void weChatShare(int flag, String url, String strTitle) {
        //初始化一个WXWebpageObject对象，填写分享的网址
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //填写网页标题、描述、位图
        msg.title = getResources().getString(R.string.weChatShare_title);
        // Without a title the message has no description; the message title is always the fixed
        // string resource.
        if (strTitle != null) msg.description = strTitle;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground);
        msg.setThumbImage(thumb);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // Any flag other than 0 goes to the timeline.
        req.scene = flag == 0? SendMessageToWX.Req.WXSceneSession: SendMessageToWX.Req.WXSceneTimeline; //SendMessageToWX.Req.WXSceneSession是分享到好友会话、SendMessageToWX.Req.WXSceneTimeline是分享到朋友圈
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler httpResponseHandler) {
        // Sends the page number and the current keyword; the two null arguments are passed unset.
        CustomerManager.getInstance().apiGetPropertyList(getContext(), page, null, null, SearchKey, httpResponseHandler);
    }

    /**
     * Items parsed before a JSON error are kept; every item gets type ITEM_TYPE_HOT.
     */
    @Override
    protected List<House> getListFromResponse(String responseString) {
        List<House> houseArrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(responseString);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element becomes one House built from its JSON object.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                House house = new House(jsonObject);
                house.setItemType(House.ITEM_TYPE_HOT);
                houseArrayList.add(house);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return houseArrayList;
    }

    @Override
    protected boolean isLastPage(String responseString) {
        // Parses the response a second time only to count the items; a full page means more may
        // follow. With a page size of 10, 10 items is not the last page and 7 items is. A parse
        // failure counts as zero items, which ends paging unless the page size is 0.
        List<House> houseList = getListFromResponse(responseString);
        int nCount = houseList.size();
        houseList.clear();
        return nCount != getPageSize();
    }

    @Override
    protected int getPageSize() {
        return AppConstants.PAGE.HOUSE_PAGE_SIZE;
    }

    @Override
    protected void onListItemClick(int position, House house) {

    }

    private View.OnClickListener mClickListener;

    @Override
    protected RecyclerArrayAdapter<House> initListViewAdapter() {
        // The adapter receives the share listener assigned in initView.
        return new HouseAdapter(getContext(), null, mClickListener);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }


    @OnClick({R.id.menu_cancel, R.id.menu_search1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_search1:
                // Network and login are checked before authority, so an unauthorised user who is
                // offline sees the network toast.
                if (!IsRunTimeAvailable()) {
                    return;
                }

                if (!AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_HOME)) {
                    showToast(this.getResources().getString(R.string.can_not_operate_cause_unauthority));
                } else {
                    handleSearchHouse();
                }
                break;
            case R.id.menu_cancel:
                handleCancel();
                break;
        }
    }

    private void handleCancel() {
        // Cancelling switches the cancel entry back to the search entry and reloads the list with
        // no keyword.
        SearchKey = null;
        mSearchText.setVisibility(View.VISIBLE);
        mCancelText.setVisibility(View.GONE);
        onRefresh();
    }

    private void handleSearchHouse() {
        // The fragment id sent here must equal the one checked in onActivityResult.
        ObtainSearchKeyActivity.startActivityForResult(getActivity(), AppConstants.ACTIVITY_REQUEST_SEARCH_KEY, AppConstants.FRAGMENT_ID_HOME);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_SEARCH_KEY:
                if (resultCode == Activity.RESULT_OK) {
                    // A result that carries another fragment id is ignored, so only a search
                    // started by handleSearchHouse changes this list.
                    if (data.getIntExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, 0) == AppConstants.FRAGMENT_ID_HOME) {
                        SearchKey = data.getStringExtra("keyword");
                        mSearchText.setVisibility(View.GONE);
                        mCancelText.setVisibility(View.VISIBLE);
                        // The refresh reloads the list with the new keyword now stored in
                        // SearchKey.
                        onRefresh();
                    }
                }
                break;
        }
    }
}
