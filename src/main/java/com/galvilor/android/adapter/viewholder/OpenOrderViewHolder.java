/*
 * Binds one OpenOrder to a list row built from item_openorder. The constructor looks up the row's
 * views once, and setData fills them on every bind: it tints the row by selection state, shows
 * house name, customer name and follow-up date, then loads the house picture through Glide. Both
 * showAvatar overloads use the shared request options with the same placeholder. The String
 * overload loads nothing for an empty URL, and the int overload loads a drawable or mipmap
 * resource.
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
import com.galvilor.android.model.OpenOrder;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.StringUtil;

public class OpenOrderViewHolder extends BaseViewHolder<OpenOrder> {
    private AppCompatTextView mHouseName;
    private AppCompatTextView mCustomerName;
    private AppCompatTextView mFollowUpDate;
    private AppCompatImageView mImageView;
    private LinearLayout framework;

    public OpenOrderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_openorder);
        mHouseName = $(R.id.txt_housename);
        mCustomerName = $(R.id.txt_customername);
        mFollowUpDate = $(R.id.txt_followupdate);
        mImageView = $(R.id.house_image);
        framework = $(R.id.framework);
    }

    private void showAvatar(AppCompatImageView imgView, String avatarUrl) {
        if (!StringUtil.isEmpty(avatarUrl)) {
            RequestOptions options = CommonUtil.getRequestOptions();
            options.placeholder(R.drawable.ic_welcome_center);
            Glide.with(getContext()).load(avatarUrl).apply(options).into(imgView);
        }
    }
    /**
     * Resource-id variant, used by setData as the fallback picture when the house has no image
     * path.
     */
    private void showAvatar( AppCompatImageView imgView,int id) {
        RequestOptions options = CommonUtil.getRequestOptions();
        options.placeholder(R.drawable.ic_welcome_center);
        Glide.with(getContext()).load(id).apply(options).into(imgView);
    }
    @Override
    public void setData(OpenOrder item) {
        // Both branches set a background because rows are recycled; a row that only set the
        // selected colour would keep it when reused for an unselected order.
        if ( item.isSelected())
            framework.setBackgroundResource(R.color.config_item_select);
        else
            framework.setBackgroundResource(R.color.config_item_unselect);
        mHouseName.setText(item.getHouse().getName());
        mCustomerName.setText(item.getCustomer().getName());
        mFollowUpDate.setText(item.getFollowupDate());
        // An empty image path shows the launcher icon. Otherwise the path is loaded as a URL, with
        // the placeholder shown until Glide finishes.
        if (item.getHouse().getHouseImage().isEmpty())
            showAvatar(mImageView, R.mipmap.ic_launcher);
        else
            showAvatar(mImageView, item.getHouse().getHouseImage());
    }
}
