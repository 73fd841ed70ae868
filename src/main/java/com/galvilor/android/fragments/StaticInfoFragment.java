/*
 * Shows a statistic card with a title, a number and an icon, all taken from the fragment
 * arguments. The icon is chosen by matching fragmentId against a fixed set of layout ids. The
 * number can be changed later through setSum, before or after the views are bound.
 */
package com.galvilor.android.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseFragment;

public class StaticInfoFragment extends BaseFragment {
    @BindView(R.id.textSum)
    TextView mTextSum;
    @BindView(R.id.textTitle)
    TextView mTextTitle;
    @BindView(R.id.imageView2)
    ImageView mImageView;
    private String title;
    private int sum;

    /**
     * This holds a layout id, compared in initData against the framelayout ids to pick an icon.
     */
    private int fragmentId;

    private void setIcon(int resId) {
        // Calls getContext(), so it only works while the fragment is attached.
        mImageView.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    /**
     * The value is stored first so that initData shows it if the views are not bound yet. The text
     * is updated right away only when mTextSum exists.
     */
    public void setSum(int Sum) {
        sum = Sum;
        if (mTextSum != null) mTextSum.setText(String.format("%d", Sum));
    }

    @Override
    protected void getBundleData(Bundle argument) {
        title = argument.getString("title");
        sum = argument.getInt("sum");
        fragmentId = argument.getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);
    }

    @Override
    protected void initData() {
        mTextTitle.setText(title);
        mTextSum.setText(String.format("%d", sum));
        // An id that matches none of the cases leaves the image view as the layout defines it.
        switch (fragmentId) {
            case R.id.framelayout_sign:
                setIcon(R.mipmap.icon_static_sign);
                break;
            case R.id.framelayout_deal:
                setIcon(R.mipmap.icon_static_deal);
                break;
            case R.id.framelayout_feed_fee:
                setIcon(R.mipmap.icon_static_fee);
                break;
            case R.id.framelayout_my_customer:
                setIcon(R.mipmap.icon_static_mucustomer);
                break;
            case R.id.framelayout_fillcustom:
                setIcon(R.mipmap.icon_static_fill);
                break;
            case R.id.framelayout_lookhouse_party:
                setIcon(R.mipmap.icon_static_team);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_static_info;
    }

    @Override
    protected void initView(View root) {

    }
}
