package com.galvilor.android.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.MineManager;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;

import org.json.JSONObject;

/**
 * Shares the app: the download image and the download address, whose reply data is
 * {"url": "..."}.
 */
public class MineAppShareActivity extends BaseActivity {

    private TextView mTvDownloadUrl;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MineAppShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_app_share;
    }

    @Override
    protected void initView() {
        mTvDownloadUrl = findViewById(R.id.tvDownloadUrl);
        ImageView imvDownload = findViewById(R.id.imvDownload);
        Glide.with(this).load(CommonUtil.GetAppDownloadImageUrl()).into(imvDownload);
    }

    @Override
    protected void initData() {
        showWaitDialog();
        MineManager.getInstance().apiGetAppDownLoadUrl(this, new GetAppDownLoadUrlHttpResponseHandler());
    }

    class GetAppDownLoadUrlHttpResponseHandler extends HttpResponseHandler {
        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                try {
                    mTvDownloadUrl.setText(new JSONObject(response.getData()).getString("url"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(MineAppShareActivity.this, response);
            }
        }

        @Override
        public void onFail(String msg) {
            hideWaitDialog();
            showToast(msg);
        }
    }
}
