/*
 * Binds a house card on the home list: its name, type, fee, price per square metre, protection
 * days and a picture loaded with Glide. If the house has an image, a share button appears. Its
 * click sends the property URL and name to the listener that the adapter supplies, through the
 * view tag.
 */
package com.galvilor.android.adapter.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.House;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.StringUtil;

public class HomeHouseViewHolder extends BaseViewHolder<House> {
    private AppCompatTextView mName = $(R.id.chkbox_housename);
    private AppCompatTextView mType = $(R.id.txt_housetype);
    private AppCompatTextView mFee = $(R.id.txt_fee);
    private AppCompatTextView mPrice = $(R.id.txt_price);
    private AppCompatTextView mProtect = $(R.id.txt_protectday);
    private AppCompatImageView mPic = $(R.id.img_pic);
    private AppCompatButton mButtonShare = $(R.id.submit);

    private int itemId;
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    private View.OnClickListener mClickListener;

    public HomeHouseViewHolder(ViewGroup parent,
                                CompoundButton.OnCheckedChangeListener checkedChangeListener,
                                View.OnClickListener clickListener) {
        super(parent, R.layout.item_home_house);
        mCheckedChangeListener = checkedChangeListener;
        mClickListener = clickListener;
    }

    /**
     * This overload loads nothing when the URL is empty. setData only calls it with a non-empty
     * image, so the resource overload covers the empty case.
     */
    private void showAvatar(AppCompatImageView imageView, String url) {
        if (!StringUtil.isEmpty(url)) {
            RequestOptions options = CommonUtil.getRequestOptions();
            // The placeholder is shown while Glide loads the image. It is the same drawable that
            // the resource overload loads as its fallback image.
            options.placeholder(R.drawable.ic_welcome_center);
            Glide.with(getContext()).load(url).apply(options).into(imageView);
        }
    }
    private void showAvatar(AppCompatImageView imageView, int id) {
        RequestOptions options = CommonUtil.getRequestOptions();
        options.placeholder(R.drawable.ic_welcome_center);
        Glide.with(getContext()).load(id).apply(options).into(imageView);
    }

    @Override
    public void setData(House data) {
        Resources res = getContext().getResources();
        mName.setText(data.getName());
        mType.setText(data.getType());
        itemId = data.getId();
        // The price goes into the house_price resource, and "/m2" is appended after formatting.
        String price = res.getString(R.string.house_price, data.getPrice()) + "/m2";
        mPrice.setText(price);
        mFee.setText(data.getFee());
        String protect = res.getString(R.string.house_protectdays, data.getProtectDays());
        mProtect.setText(protect);
        // A null or empty image value loads the built-in drawable through Glide. The other
        // overload is never called with an empty value from here.
        if(data.getHouseImage() == null || data.getHouseImage().isEmpty()) {
            showAvatar(mPic, R.drawable.ic_welcome_center);
        } else {
            showAvatar(mPic, data.getHouseImage());
        }

        // The share button depends on the same image check as the picture, so a house without an
        // image has no share button. GONE also hides a button left visible by a recycled row.
        if(data.getHouseImage() != null && !data.getHouseImage().isEmpty()) {
            mButtonShare.setVisibility(View.VISIBLE);
            mButtonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the property URL and the name joined by one space. For example,
                    // URL "u" and name "n" give "u n". The listener has to split on the first
                    // space if it needs the two parts.
                    v.setTag(String.format("%s %s", data.getPropertyUrl(), data.getName()));
                    if(mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
            });
        } else {
            mButtonShare.setVisibility(View.GONE);
        }
    }
}
