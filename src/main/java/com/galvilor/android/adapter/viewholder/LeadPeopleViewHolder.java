/*
 * Binds a lead-person row, showing a name and phone number, with a background that reflects the
 * selected flag.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.LeadPeople;

public class LeadPeopleViewHolder extends BaseViewHolder<LeadPeople> {
    private AppCompatTextView mName = $(R.id.textName);
    private AppCompatTextView mPhone = $(R.id.textPhone);
    private LinearLayout framework = $(R.id.framework);

    public LeadPeopleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_leadpeople);
    }

    @Override
    public void setData(LeadPeople data) {
        // Both branches set a background, so a reused row always shows its own selection state.
        if(data.isSelected()) {
            framework.setBackgroundResource(R.color.config_item_select);
        } else {
            framework.setBackgroundResource(R.color.config_item_unselect);
        }

        mName.setText(data.getName());
        mPhone.setText(data.getPhoneNumber());
    }
}
