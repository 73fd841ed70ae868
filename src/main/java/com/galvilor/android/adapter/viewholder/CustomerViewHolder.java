/*
 * Binds a customer to a plain list row. The background follows selection, a gender icon is shown,
 * the name is shortened to its first character plus the gender's full name, the grade becomes a
 * badge, and the phone number is grouped for reading. Tapping the call icon reports to the click
 * listener, with the row's data position as the view tag.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.emulator.CustomerLevel;
import com.galvilor.android.model.emulator.Gender;

import java.util.Map;

public class CustomerViewHolder extends BaseViewHolder<Customer> {
    private AppCompatImageView mIcon;
    private AppCompatTextView mName;
    private AppCompatImageView mGrade;
    private AppCompatTextView mPhoneNumber;
    private AppCompatImageView mCallPhone;
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    private View.OnClickListener mClickListener;

    private LinearLayout framework;
    private Map<Integer, CustomerLevel> customerLevelMap;

    public CustomerViewHolder(ViewGroup parent, CompoundButton.OnCheckedChangeListener checkedChangeListener,
                              View.OnClickListener callPhoneListener) {
        super(parent, R.layout.item_customer);
        mIcon = $(R.id.myicon);
        mName = $(R.id.txt_name);
        mGrade = $(R.id.txt_grade);
        mPhoneNumber = $(R.id.txt_phonenumber);
        mCallPhone = $(R.id.txt_call);
        this.mCheckedChangeListener = checkedChangeListener;
        this.mClickListener = callPhoneListener;
        framework = $(R.id.framework);
        customerLevelMap = CustomerManager.getInstance().getCustomerLevelMap();
    }

    @Override
    public void setData(Customer data) {
        if (data.isSelected()) {
            framework.setBackgroundResource(R.color.config_item_select);
        } else {
            framework.setBackgroundResource(R.color.config_item_unselect);
        }

        if (data.getGender() == Gender.MAN) {
            mIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_man));
        } else {
            // Any gender other than MAN shows the woman icon.
            mIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_woman));
        }

        String name = data.getName();
        // getName() must be non-empty and getGender() non-null; an empty name makes substring
        // throw StringIndexOutOfBoundsException.
        String gender = data.getGender().getFullName();
        // Example: a name starting with Z becomes "Z" followed by the gender's full name.
        mName.setText(name.substring(0, 1) + gender);

        int customGrade = data.getCustomGrade();
        // The grade must be a key of the level map, or the lookup returns null and getShortGrade
        // throws.
        String level = customerLevelMap.get(customGrade).getShortGrade();
        // Only A级 gets the A badge; every other grade, including C级 and D级, shows the B badge.
        if (level.equals("A级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_a_black));
        } else {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_b_black));
        }

        // getPhoneNumber() must not be null, since its length is read.
        String phoneNumber = data.getPhoneNumber();
        // Only 11-character numbers are formatted 3-4-4; for example 13812345678 becomes
        // 138-1234-5678. Other lengths are shown as they are.
        if (phoneNumber.length() == 11) {
            phoneNumber = phoneNumber.substring(0, 3) + "-" +
                    phoneNumber.substring(3, 7) + "-" +
                    phoneNumber.substring(7, 11);
        }
        mPhoneNumber.setText(phoneNumber);

        // Replaced on each bind. getDataPosition is read at click time, so the tag holds the row's
        // current position.
        mCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(getDataPosition());
                mClickListener.onClick(view);
            }
        });
    }
}
