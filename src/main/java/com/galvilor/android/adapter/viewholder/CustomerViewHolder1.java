/*
 * Binds one customer row: the background shows the selection state, the icon shows gender, and the
 * grade icon and type label are looked up by id in maps from the customer manager. Views are found
 * once and reused on every bind. The call button passes the row's data position to the click
 * listener that the adapter supplies.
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
import com.galvilor.android.model.emulator.CustomerType;
import com.galvilor.android.model.emulator.Gender;

import java.util.Map;

public class CustomerViewHolder1 extends BaseViewHolder<Customer> {
    /**
     * Field initializers run after the superclass constructor has inflated the layout, so these
     * lookups already have an item view to search.
     */
    private AppCompatImageView mIcon = $(R.id.myicon);
    private AppCompatTextView mName = $(R.id.txt_name);
    private AppCompatImageView mGrade = $(R.id.txt_grade);
    private AppCompatTextView mType;
    private AppCompatImageView mCallPhone = $(R.id.txt_call);
    private LinearLayout framework;

    /**
     * Both lookup maps are fetched once for each holder in the constructor and then read on every
     * bind. A grade id or type id is resolved only against what the manager returned at that time.
     */
    private Map<Integer, CustomerLevel> customerLevelMap;
    private Map<Integer, CustomerType> customerTypeMap;

    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    private View.OnClickListener mClickListener;

    public CustomerViewHolder1(ViewGroup parent,
                                CompoundButton.OnCheckedChangeListener checkedChangeListener,
                                View.OnClickListener clickListener) {
        super(parent, R.layout.item_customer_1);
        mCheckedChangeListener = checkedChangeListener;
        mClickListener = clickListener;
        framework = $(R.id.framework);
        mType = $(R.id.txt_type);

        customerLevelMap = CustomerManager.getInstance().getCustomerLevelMap();
        customerTypeMap = CustomerManager.getInstance().getCustomerTypeMap();
    }

    @Override
    public void setData(Customer data) {
        // Both branches set a background, so a recycled view never keeps the colour of the row it
        // showed before.
        if (data.isSelected()) {
            framework.setBackgroundResource(R.color.config_item_select);
        } else {
            framework.setBackgroundResource(R.color.config_item_unselect);
        }

        // Only Gender.MAN gets the man icon. Any other value, including one that is not set, falls
        // through to the woman icon.
        if (data.getGender() == Gender.MAN) {
            mIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_man));
        } else {
            mIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_woman));
        }

        mName.setText(data.getName());

        // The grade icon is chosen by the level's short grade text. Only the four listed grades
        // set an icon; any other grade clears it.
        CustomerLevel level = customerLevelMap.get(data.getCustomGrade());
        String grade = level.getShortGrade();
        if(grade.equals("A级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_a_black));
        } else if(grade.equals("B级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_b_black));
        } else if(grade.equals("C级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_c_black));
        } else if(grade.equals("D级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_d_black));
        } else {
            mGrade.setImageDrawable(null);
        }

        // The type label is set only when the map holds the customer's type id, and cleared
        // otherwise.
        if(customerTypeMap.containsKey(data.getUserTypeId())) {
            CustomerType type = customerTypeMap.get(data.getUserTypeId());
            String userTypeName = type.getName();
            mType.setText(userTypeName);
        } else {
            mType.setText("");
        }

        // The listener is set again on every bind. The tag is written when the click happens, so
        // getDataPosition gives the row's current position at that moment, and the shared listener
        // reads it back from the view's tag.
        mCallPhone.setOnClickListener(v -> {
            v.setTag(getDataPosition());
            mClickListener.onClick(v);
        });
    }
}
