/*
 * Connects the detail screen's eight view fields to the DealOpenOrderDetailActivity target. Only
 * the failure-cause memo text gets a click listener, and taps on it go to the activity's onClick.
 * unbind() clears the fields and that one listener, and it can run only once.
 */
package com.galvilor.android.activities.deal;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class DealOpenOrderDetailActivity_ViewBinding implements Unbinder {
    private DealOpenOrderDetailActivity target;

    /**
     * Holds the memo view, the only clickable view here, so that unbind() can detach its listener.
     */
    private View view7dc;

    @UiThread
    public DealOpenOrderDetailActivity_ViewBinding(DealOpenOrderDetailActivity target) {
        // Searches the whole activity window for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealOpenOrderDetailActivity_ViewBinding(final DealOpenOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTextFillClientInfo = Utils.findRequiredViewAsType(source, R.id.text_fillclient_info, "field 'mTextFillClientInfo'", AppCompatTextView.class);
        target.mTextHouseInfo = Utils.findRequiredViewAsType(source, R.id.text_house_info, "field 'mTextHouseInfo'", AppCompatTextView.class);
        target.mTextUserInfo = Utils.findRequiredViewAsType(source, R.id.text_userinfo, "field 'mTextUserInfo'", AppCompatTextView.class);
        // The memo view is found once as a View and then cast, so the field and the listener share
        // the same instance.
        view = Utils.findRequiredView(source, R.id.text_faildcausememo, "field 'mTextFailedCauseMemo' and method 'onClick'");
        target.mTextFailedCauseMemo = Utils.castView(view, R.id.text_faildcausememo, "field 'mTextFailedCauseMemo'", AppCompatTextView.class);
        view7dc = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
        target.mSwitchChangeOtherProject = Utils.findRequiredViewAsType(source, R.id.switch_changeotherproject, "field 'mSwitchChangeOtherProject'", Switch.class);
        target.mSwitchFillLookHouseParty = Utils.findRequiredViewAsType(source, R.id.switch_registerlookhouseparty, "field 'mSwitchFillLookHouseParty'", Switch.class);
        target.mTextLookHouseParty = Utils.findRequiredViewAsType(source, R.id.text_filllookhouseparty, "field 'mTextLookHouseParty'", AppCompatTextView.class);
        target.mTextFollowUpDate = Utils.findRequiredViewAsType(source, R.id.text_folowupdate, "field 'mTextFollowUpDate'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealOpenOrderDetailActivity target = this.target;
        // A second unbind() throws here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextFillClientInfo = null;
        target.mTextHouseInfo = null;
        target.mTextUserInfo = null;
        target.mTextFailedCauseMemo = null;
        target.mSwitchChangeOtherProject = null;
        target.mSwitchFillLookHouseParty = null;
        target.mTextLookHouseParty = null;
        target.mTextFollowUpDate = null;

        // Detaching the listener removes its reference to the activity, which the anonymous
        // listener captures.
        view7dc.setOnClickListener(null);
        view7dc = null;
    }
}
