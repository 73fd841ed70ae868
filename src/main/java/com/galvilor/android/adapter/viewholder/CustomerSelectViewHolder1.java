/*
 * Binds a customer to a selectable list row. The background follows selection, a gender icon and
 * the name are shown, the grade becomes a letter badge, and the type id becomes a type name. Grade
 * and type names come from lookup maps fetched from CustomerManager when the holder is built. The
 * call icon and the select button both report clicks to the one click listener, tagged with the
 * row's data position.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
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

public class CustomerSelectViewHolder1 extends BaseViewHolder<Customer> {
    private AppCompatImageView mIcon;
    private AppCompatTextView mName;
    private AppCompatTextView mType;
    private AppCompatImageView mGrade;
    private AppCompatImageView mCallPhone;
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    private View.OnClickListener mClickListener;
    private AppCompatButton mSelectButton;

    private LinearLayout framework;

    /**
     * Read once in the constructor; the holder keeps the map objects it got then.
     */
    private Map<Integer, CustomerLevel> customerLevelMap;
    private Map<Integer, CustomerType> customerTypeMap;

    public CustomerSelectViewHolder1(ViewGroup parent, CompoundButton.OnCheckedChangeListener checkedChangeListener,
                                     View.OnClickListener callPhoneListener) {
        super(parent, R.layout.item_customer_select);
        mIcon = $(R.id.myicon);
        mName = $(R.id.txt_name);
        mGrade = $(R.id.txt_grade);
        mCallPhone = $(R.id.txt_call);
        this.mCheckedChangeListener = checkedChangeListener;
        this.mClickListener = callPhoneListener;
        framework = $(R.id.framework);
        mType = $(R.id.txt_type);

        customerLevelMap = CustomerManager.getInstance().getCustomerLevelMap();
        customerTypeMap = CustomerManager.getInstance().getCustomerTypeMap();
        mSelectButton = $(R.id.subAdd);
    }

    @Override
    public void setData(Customer data) {
        if (data.isSelected()) {
            framework.setBackgroundResource(R.color.config_item_select);
        } else {
            framework.setBackgroundResource(R.color.config_item_unselect);
        }
        // Any gender other than MAN, including null, shows the woman icon.
        if (data.getGender() == Gender.MAN) {
            mIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_man));
        } else {
            mIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_woman));
        }

        // The full name is shown here, unlike the plain customer row, which shortens it.
        mName.setText(data.getName());
        // The grade must be a key of the level map. Only the short grades A级 to D级 set a badge;
        // any other grade clears it.
        int customGrade = data.getCustomGrade();
        String level = customerLevelMap.get(customGrade).getShortGrade();
        if (level.equals("A级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_a_black));
        } else if (level.equals("B级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_b_black));
        } else if (level.equals("C级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_c_black));
        } else if (level.equals("D级")) {
            mGrade.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_d_black));
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the previous
            // customer's badge.
            mGrade.setImageDrawable(null);
        }

        int userTypeIndex = data.getUserTypeId();
        // An unknown type id clears the type text.
        if (customerTypeMap.containsKey(userTypeIndex)) {
            String type = customerTypeMap.get(userTypeIndex).getName();
            mType.setText(type);
        } else {
            mType.setText("");
        }

        // The listener is set again on every bind, replacing the old one. The position is read
        // when the click happens, not when the row is bound.
        mCallPhone.setOnClickListener(view -> {
            // The click listener tells rows apart by the position in the view's tag.
            view.setTag(getDataPosition());
            mClickListener.onClick(view);
        });

        // The select button goes to the same listener as the call icon, so that listener can tell
        // the two apart only by the view it is handed.
        mSelectButton.setOnClickListener(view -> {
            view.setTag(getDataPosition());
            mClickListener.onClick(view);
        });
    }
}
