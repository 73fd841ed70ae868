/*
 * Binds a closed order to one list row. Selection sets the row background, and the customer,
 * house, room and dates fill the text fields. The house image is loaded into the image view with
 * Glide; an empty house image falls back to the app launcher icon, loaded by resource id.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.ClosedOrder;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.StringUtil;

public class CloseOrderViewHolder extends BaseViewHolder<ClosedOrder> {
    private AppCompatTextView mHouseName;
    private AppCompatTextView mRoomNumber; // 房号
    private AppCompatTextView mDealDate; // 成交日期
    private AppCompatTextView mSignTime; // 签约日期
    private LinearLayout framework;
    private AppCompatTextView mUserName;

    private AppCompatImageView mImageView;

    public CloseOrderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_closeorder);
        mHouseName = $(R.id.txt_housename);
        mRoomNumber=$(R.id.txt_roomnumber);
        mDealDate=$(R.id.txt_dealdate);
        mSignTime=$(R.id.txt_signtime);
        framework=$(R.id.framework);
        mUserName = $(R.id.txt_customername);
        mImageView=$(R.id.house_image);
    }

    /**
     * Loads an image by URI string into the view, with a placeholder shown while loading. When
     * StringUtil.isEmpty reports the string empty, it loads nothing and leaves the view as it was.
     */
    private void showAvatar(AppCompatImageView view, String imageUri) {
        if (!StringUtil.isEmpty(imageUri)) {
            RequestOptions requestOptions = CommonUtil.getRequestOptions();
            requestOptions.placeholder(R.drawable.ic_welcome_center);
            Glide.with(getContext())
                    .load(imageUri)
                    .apply(requestOptions)
                    .into(view);
        }
    }

    /**
     * Loads a drawable resource by id through the same Glide path, with the same placeholder.
     */
    private void showAvatar(AppCompatImageView view, int imageId) {
        RequestOptions requestOptions = CommonUtil.getRequestOptions();
        requestOptions.placeholder(R.drawable.ic_welcome_center);
        Glide.with(getContext())
                .load(imageId)
                .apply(requestOptions)
                .into(view);
    }

    @Override
    public void setData(ClosedOrder data) {
        // Both branches set the background, so a recycled row never keeps another order's
        // selection colour.
        if (data.isSelected()) {
            framework.setBackgroundResource(R.color.config_item_select);
        } else {
            framework.setBackgroundResource(R.color.config_item_unselect);
        }
        mUserName.setText(data.getCustomer().getName());
        mHouseName.setText(data.getHouse().getName());
        mRoomNumber.setText(data.getRoomNumber());
        mDealDate.setText(data.getDealDate());
        mSignTime.setText(data.getSignDate());
        // getHouse() and getHouseImage() must be non-null here. An empty image string picks the
        // launcher icon instead of a URI.
        if(data.getHouse().getHouseImage().isEmpty()){
            showAvatar(mImageView,R.mipmap.ic_launcher);
        }else {
            showAvatar(mImageView,data.getHouse().getHouseImage());
        }
    }
}
