/*
 * Connects the views of a DealFillOpenOrderActivity layout to the activity's fields and sends taps
 * on seven views to the activity's single onClick(View) handler, which tells them apart by view
 * id. The constructor finds each view under a root view and stores it in a field. It keeps every
 * clickable view so that unbind() can later detach its listener. unbind() clears the target's
 * fields and listeners and can run only once; a second call throws.
 */
package com.galvilor.android.activities.deal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class DealFillOpenOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(), so a null value means the bindings are
     * already cleared.
     */
    private DealFillOpenOrderActivity target;

    /**
     * Each viewXXX field holds one clickable view only so that unbind() can remove its listener;
     * the names carry no meaning beyond that.
     */
    private View view818;

    private View view7a7;

    private View view7dc;

    private View view7d5;

    private View view7cb;

    private View view2f6;

    private View view5c4;

    @UiThread
    public DealFillOpenOrderActivity_ViewBinding(DealFillOpenOrderActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealFillOpenOrderActivity_ViewBinding(final DealFillOpenOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing or the view has the
        // wrong type; the quoted text names the field in that error.
        target.mTextFillClientInfo = Utils.findRequiredViewAsType(source, R.id.text_fillclient_info, "field 'mTextFillClientInfo'", AppCompatTextView.class);
        target.mTextHouseInfo = Utils.findRequiredViewAsType(source, R.id.text_house_info, "field 'mTextHouseInfo'", AppCompatTextView.class);
        target.mTextUserInfo = Utils.findRequiredViewAsType(source, R.id.text_userinfo, "field 'mTextUserInfo'", AppCompatTextView.class);
        target.mTextFailedCauseMemo = Utils.findRequiredViewAsType(source, R.id.text_faildcausememo, "field 'mTextFailedCauseMemo'", AppCompatTextView.class);
        target.mSwitchChangeOtherProject = Utils.findRequiredViewAsType(source, R.id.switch_changeotherproject, "field 'mSwitchChangeOtherProject'", Switch.class);
        target.mSwitchFillLookHouseParty = Utils.findRequiredViewAsType(source, R.id.switch_registerlookhouseparty, "field 'mSwitchFillLookHouseParty'", Switch.class);
        // This view is both a field and a click source, so it is found once as a plain View and
        // then cast, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.text_filllookhouseparty, "field 'mTextLookHouseParty' and method 'onClick'");
        target.mTextLookHouseParty = Utils.castView(view, R.id.text_filllookhouseparty, "field 'mTextLookHouseParty'", AppCompatTextView.class);
        view7cb = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity's
        // onClick; the same pattern repeats for every clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
        target.mTextFollowUpDate = Utils.findRequiredViewAsType(source, R.id.text_folowupdate, "field 'mTextFollowUpDate'", AppCompatTextView.class);
        target.mFillLookHouseParty = Utils.findRequiredViewAsType(source, R.id.frame_fillopenorder_filllookhouseparty, "field 'mFillLookHouseParty'", LinearLayout.class);
        // From here on the frames are bound only for clicks and get no field on the activity; they
        // all go to the same onClick, which dispatches on the view id.
        view = Utils.findRequiredView(source, R.id.frame_fillopenorder_selectHouse, "method 'onClick'");
        view818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_fillopenorder_addcustomer, "method 'onClick'");
        view7a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_fillopenorder_failedcausememo, "method 'onClick'");
        view7dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_fillopenorder_followupdate, "method 'onClick'");
        view7d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_fillcloseorder_add_fillclient, "method 'onClick'");
        view2f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
        // The submit button also goes through the shared onClick, so the activity must handle
        // R.id.btSubmit there or the tap does nothing.
        view = Utils.findRequiredView(source, R.id.btSubmit, "method 'onClick'");
        view5c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // noinspection Duplicates
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DealFillOpenOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated unbind() hits the check above
        // instead of a null field.
        this.target = null;

        target.mTextFillClientInfo = null;
        target.mTextHouseInfo = null;
        target.mTextUserInfo = null;
        target.mTextFailedCauseMemo = null;
        target.mSwitchChangeOtherProject = null;
        target.mSwitchFillLookHouseParty = null;
        target.mTextLookHouseParty = null;
        target.mTextFollowUpDate = null;
        target.mFillLookHouseParty = null;

        // Removing the listeners matters because each anonymous listener captures the activity,
        // and a view that outlives the binding would otherwise keep the activity alive.
        view7cb.setOnClickListener(null);
        view7cb = null;
        view818.setOnClickListener(null);
        view818 = null;
        view7a7.setOnClickListener(null);
        view7a7 = null;
        view7dc.setOnClickListener(null);
        view7dc = null;
        view7d5.setOnClickListener(null);
        view7d5 = null;
        view2f6.setOnClickListener(null);
        view2f6 = null;
        view5c4.setOnClickListener(null);
        view5c4 = null;
    }
}
