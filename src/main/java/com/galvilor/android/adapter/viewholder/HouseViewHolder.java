/*
 * Binds a house row that can be selected. It shows the name, type, fee, price per square metre and
 * protection days. The picture is set straight from the house's URI, and a checkbox icon to the
 * left of the name shows whether the house is selected.
 */
package com.galvilor.android.adapter.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.House;

public class HouseViewHolder extends BaseViewHolder<House> {
    private AppCompatTextView mName = $(R.id.chkbox_housename);
    private AppCompatTextView mType = $(R.id.txt_housetype);
    private AppCompatTextView mFee = $(R.id.txt_fee);
    private AppCompatTextView mPrice = $(R.id.txt_price);
    private AppCompatTextView mProtect = $(R.id.txt_protectday);
    private AppCompatImageView mPic = $(R.id.img_pic);

    private int itemId;
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    public HouseViewHolder(ViewGroup parent,
                            CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(parent, R.layout.item_house);
        mCheckedChangeListener = checkedChangeListener;
    }

    @Override
    public void setData(House data) {
        Resources res = getContext().getResources();
        mName.setText(data.getName());
        mType.setText(data.getType());
        itemId = data.getId();
        // The price goes into the house_price resource, and "/m2" is added after it.
        String price = res.getString(R.string.house_price, data.getPrice()) + "/m2";
        mPrice.setText(price);
        mFee.setText(data.getFee());
        String protect = res.getString(R.string.house_protectdays, data.getProtectDays());
        mProtect.setText(protect);
        // The picture is set directly through setImageURI with the house's value, with no loader
        // or placeholder.
        mPic.setImageURI(data.getPic());

        // The selection is drawn as the left compound drawable of the name view. The other three
        // sides are passed as null, which clears any drawables left there from an earlier bind.
        Drawable drawable;
        if(data.isSelected()) {
            drawable = getContext().getResources().getDrawable(R.mipmap.icon_house_checkbox_selected);
        } else {
            drawable = getContext().getResources().getDrawable(R.mipmap.icon_house_checkbox_unselected);
        }
        mName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
