/*
 * Binds one fill-customer record into a row. It shows the customer summary, house name, arrival
 * time and head count, fill time, and a status name taken from the status id. The background shows
 * whether the record is selected. All views are found in field initializers, and setData writes
 * each one on every bind.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.emulator.FillCustomerState;
import com.galvilor.android.utils.DateUtils;
import com.galvilor.android.utils.StringUtil;

public class FillCustomerViewHolder extends BaseViewHolder<FillCustomer> {
    private AppCompatTextView mUserInfo = $(R.id.txt_userInfo);
    private AppCompatTextView mHouseName = $(R.id.txt_housename);
    private AppCompatTextView mArriveTime = $(R.id.txt_arrive_time);
    private AppCompatTextView mArrivePeople = $(R.id.txt_arrive_people);
    private AppCompatTextView mFillCustomerTime = $(R.id.txt_fillcustomer_time);
    private LinearLayout framework = $(R.id.framework);
    private AppCompatTextView mState = $(R.id.txt_state);

    public FillCustomerViewHolder(ViewGroup parent, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(parent, R.layout.item_fillcustomer);
    }

    @Override
    public void setData(FillCustomer data) {
        if(data.isSelected()) {
            framework.setBackgroundResource(R.color.config_item_select);
        } else {
            framework.setBackgroundResource(R.color.config_item_unselect);
        }

        // One format string takes three arguments in order: the customer's name, the gender's
        // short name, and the phone number. The resource's placeholders must match this order.
        String userInfo = getContext().getResources().getString(R.string.fillcustom_userinfo_sex,
                data.getCustomer().getName(), data.getCustomer().getGender().getShortName(),
                data.getCustomer().getPhoneNumber());
        mUserInfo.setText(userInfo);
        mHouseName.setText(data.getHouse().getName());
        // The arrival time and the fill time both come in server form and are turned into display
        // text by the same DateUtils call.
        mArriveTime.setText(DateUtils.ConvertServerTimeToNormalTime(data.getArriveTime()));
        // The head count is put into a string resource, and StringUtil.requireNonNull is applied
        // to the result before it is set on the view.
        String arrivePeople = StringUtil.requireNonNull(getContext().getResources().getString(
                R.string.arrive_people, data.getArrivePeople()));
        mArrivePeople.setText(arrivePeople);
        mFillCustomerTime.setText(DateUtils.ConvertServerTimeToNormalTime(data.getFillCustomerTime()));
        // The numeric status is mapped to a FillCustomerState, and that state's name is what the
        // row shows.
        FillCustomerState state = FillCustomerState.IdToFillCustomerState(data.getStatus());
        mState.setText(state.getName());
    }
}
