package com.galvilor.android.activities.lookhouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

/**
 * Binds every detail view to the activity. Only the memo view gets a click listener, which
 * forwards to target.onClick.
 */
public class LookHousePartyDetailsActivity_ViewBinding implements Unbinder {
    private LookHousePartyDetailsActivity target;

    private View memoView;

    @UiThread
    public LookHousePartyDetailsActivity_ViewBinding(LookHousePartyDetailsActivity target) {
        // An activity binds against its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookHousePartyDetailsActivity_ViewBinding(final LookHousePartyDetailsActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the requested type. The
        // quoted text only appears in that error message.
        target.mLookHouseFillOrderId = Utils.findRequiredViewAsType(source, R.id.txt_lookhousefillorderid, "field 'mLookHouseFillOrderId'", AppCompatTextView.class);
        target.mDepartureCity = Utils.findRequiredViewAsType(source, R.id.txt_lookhouse_depature_city, "field 'mDepartureCity'", AppCompatTextView.class);
        target.mDestinationCity = Utils.findRequiredViewAsType(source, R.id.txt_lookhouse_destination_city, "field 'mDestinationCity'", AppCompatTextView.class);
        target.mSchedule = Utils.findRequiredViewAsType(source, R.id.txt_lookhouse_schedule, "field 'mSchedule'", AppCompatTextView.class);
        target.mPeople = Utils.findRequiredViewAsType(source, R.id.txt_lookhouse_people, "field 'mPeople'", AppCompatTextView.class);
        target.mLookHouseType = Utils.findRequiredViewAsType(source, R.id.txt_lookhouse_lookhousetype, "field 'mLookHouseType'", AppCompatTextView.class);

        target.mHostName = Utils.findRequiredViewAsType(source, R.id.txt_hostname, "field 'mHostName'", AppCompatTextView.class);
        target.mHostIdCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_hostidcardnumber, "field 'mHostIdCardNumber'", AppCompatTextView.class);

        target.mHostIdCardFrontPhoto = Utils.findRequiredViewAsType(source, R.id.txt_hostidcard_front_photo, "field 'mHostIdCardFrontPhoto'", AppCompatImageView.class);
        target.mHostIdCardBackPhoto = Utils.findRequiredViewAsType(source, R.id.txt_hostidcard_back_photo, "field 'mHostIdCardBackPhoto'", AppCompatImageView.class);

        target.mPartnerName = Utils.findRequiredViewAsType(source, R.id.txt_partnername, "field 'mPartnerName'", AppCompatTextView.class);
        target.mPartnerIdCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_partneridcardnumber, "field 'mPartnerIdCardNumber'", AppCompatTextView.class);

        target.mPartnerIdCardFrontPhoto = Utils.findRequiredViewAsType(source, R.id.txt_partneridcard_front_photo, "field 'mPartnerIdCardFrontPhoto'", AppCompatImageView.class);
        target.mPartnerIdCardBackPhoto = Utils.findRequiredViewAsType(source, R.id.txt_partneridcard_back_photo, "field 'mPartnerIdCardBackPhoto'", AppCompatImageView.class);

        target.mRoomType = Utils.findRequiredViewAsType(source, R.id.txt_lookhouse_roomtype, "field 'mRoomType'", AppCompatTextView.class);
        target.mPaymentState = Utils.findRequiredViewAsType(source, R.id.txt_lookhouse_paymentstate, "field 'mPaymentState'", AppCompatTextView.class);
        target.mPaymentStatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_lookhouse_payment_photo, "field 'mPaymentStatePhoto'", AppCompatImageView.class);

        // The memo view is bound both as the mMemo field and as the click target, so its reference
        // is also kept in memoView for unbinding.
        view = Utils.findRequiredView(source, R.id.txt_lookhouse_memory, "field 'mMemo' and method 'onClick'");
        target.mMemo = Utils.castView(view, R.id.txt_lookhouse_memory, "field 'mMemo'", AppCompatTextView.class);
        memoView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so the
        // memo dialog is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LookHousePartyDetailsActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.mLookHouseFillOrderId = null;
        target.mDepartureCity = null;
        target.mDestinationCity = null;
        target.mSchedule = null;

        target.mPeople = null;
        target.mLookHouseType = null;
        target.mHostName = null;
        target.mHostIdCardNumber = null;
        target.mHostIdCardFrontPhoto = null;
        target.mHostIdCardBackPhoto = null;
        target.mPartnerName = null;
        target.mPartnerIdCardNumber = null;

        target.mPartnerIdCardFrontPhoto = null;
        target.mPartnerIdCardBackPhoto = null;
        target.mRoomType = null;
        target.mPaymentState = null;
        target.mPaymentStatePhoto = null;
        target.mMemo = null;

        // The listener is removed so the view stops holding a reference to the activity through
        // this binding.
        memoView.setOnClickListener(null);
        memoView = null;
    }
}
