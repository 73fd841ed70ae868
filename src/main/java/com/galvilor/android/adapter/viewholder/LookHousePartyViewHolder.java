/*
 * Binds a look-house party row. It shows the order id, the main person's name and ID card number,
 * and the first partner's name and ID card number. The background shows whether the row is
 * selected.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.LookHouseParty;

public class LookHousePartyViewHolder extends BaseViewHolder<LookHouseParty> {
    private AppCompatTextView mLookHouseFillOrderId = $(R.id.txt_lookhousefillorderid);
    private AppCompatTextView mHostName = $(R.id.txt_hostname);
    private AppCompatTextView mHostIdCardNumber = $(R.id.txt_hostidcardnumber);
    private AppCompatTextView mPartnerName = $(R.id.txt_partnername);
    private AppCompatTextView mPartnerIdCardNumber = $(R.id.txt_partneridcardname);
    private LinearLayout framework = $(R.id.framework);

    CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    public LookHousePartyViewHolder(ViewGroup parent,
                                    CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(parent, R.layout.item_lookhouseparty);
        mCheckedChangeListener = checkedChangeListener;
    }

    @Override
    public void setData(LookHouseParty data) {
        if(data.isSelected()) {
            framework.setBackgroundResource(R.color.config_item_select);
        } else {
            framework.setBackgroundResource(R.color.config_item_unselect);
        }
        mLookHouseFillOrderId.setText(data.getOrderId());
        // The main person's info must not be null, because its name and ID card are read directly.
        mHostName.setText(data.getMajorPeopleInfo().getName());
        mHostIdCardNumber.setText(data.getMajorPeopleInfo().getIdCard());
        // Only the first partner is shown. The partner list must have at least one entry, because
        // index 0 is read for both the name and the ID card.
        mPartnerName.setText(data.getPartnerPeopleInfo().get(0).getName());
        mPartnerIdCardNumber.setText(data.getPartnerPeopleInfo().get(0).getIdCard());
    }
}
