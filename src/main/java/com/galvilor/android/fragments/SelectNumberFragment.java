/*
 * Shows a number picker as a row of five text views with the current value in the middle and its
 * neighbours on either side. Slots whose neighbour would fall outside [Min, Max] are left blank.
 * The decrease and increase buttons step the value by one, redraw the row and report the new value
 * to the host. The host context must implement OnDataChangeListener. initUi reads mTextViewList,
 * so initView must have filled that list before initData runs.
 */
package com.galvilor.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseFragment;

import java.util.ArrayList;

public class SelectNumberFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_decrease)
    AppCompatImageView mIvDecrease;
    @BindView(R.id.btn_increase)
    AppCompatImageView mIvIncrease;
    @BindView(R.id.item1)
    AppCompatTextView mTv1;
    @BindView(R.id.item2)
    AppCompatTextView mTv2;
    @BindView(R.id.item3)
    AppCompatTextView mTv3;
    @BindView(R.id.item4)
    AppCompatTextView mTv4;
    @BindView(R.id.item5)
    AppCompatTextView mTv5;
    /**
     * Set from the host context in onAttach, and called on every successful step.
     */
    private OnDataChangeListener mCallBack;
    /**
     * Sent back with each change so that one listener can tell several pickers apart.
     */
    private int fragmentId;
    private int Min;
    private int Max;
    private int current;
    /**
     * Holds the five slots left to right; the middle index is the current value.
     */
    private ArrayList<AppCompatTextView> mTextViewList;
    private int TotalTextView;

    @Override
    protected void initView(View root) {
        mTextViewList = new ArrayList<>();
        mTextViewList.add(mTv1);
        mTextViewList.add(mTv2);
        mTextViewList.add(mTv3);
        mTextViewList.add(mTv4);
        mTextViewList.add(mTv5);
        // Holds 5 after initView; initUi uses it to find the middle slot.
        TotalTextView = mTextViewList.size();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context does not implement
        // OnDataChangeListener.
        mCallBack = (OnDataChangeListener) context;
    }

    @Override
    protected boolean windowTranslucentStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_number;
    }

    @Override
    protected void getBundleData(Bundle argument) {
        fragmentId = argument.getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);
        // Bundle.getInt returns 0 for a missing key, so absent bounds become 0.
        Min = argument.getInt("min");
        Max = argument.getInt("max");
        current = argument.getInt("current");
    }

    @Override
    protected void initData() {
        initUi();
    }

    private void initUi() {
        //将当前数字放置于控件中间
        int i = (TotalTextView - 1) / 2;
        mTextViewList.get(i).setText(String.valueOf(current));
        int low = current - 1;
        // Fills the slots outward from the middle, so low drops by one per slot. Any slot whose
        // value is below Min is blanked.
        for (int j = i - 1; j >= 0; j--) {
            if (low < Min) {
                mTextViewList.get(j).setText("");
            } else {
                mTextViewList.get(j).setText(String.valueOf(low));
            }
            --low;
        }
        int high = current + 1;
        // This is the mirror of the loop above: high rises by one per slot, and values above Max
        // leave the slot blank.
        for (int j = i + 1; j < mTextViewList.size(); j++) {
            if (high > Max) {
                mTextViewList.get(j).setText("");
            } else {
                mTextViewList.get(j).setText(String.valueOf(high));
            }
            ++high;
        }
    }

    @OnClick({R.id.btn_decrease, R.id.btn_increase})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_decrease:
                handleDecrease();
                break;
            case R.id.btn_increase:
                handleIncrease();
                break;
        }
    }

    private void handleDecrease() {
        // At the lower bound the click does nothing, so the listener is not called and current
        // never drops below Min.
        if (current <= Min) return;
        --current;
        initUi();
        mCallBack.onDataChange(fragmentId, current);
    }

    private void handleIncrease() {
        // At the upper bound the click does nothing, so current never rises above Max.
        if (current >= Max) return;
        ++current;
        initUi();
        mCallBack.onDataChange(fragmentId, current);
    }

    /**
     * Receives the picker's fragmentId and its new value after each step.
     */
    public interface OnDataChangeListener {
        void onDataChange(int itemId, int Data);
    }
}
