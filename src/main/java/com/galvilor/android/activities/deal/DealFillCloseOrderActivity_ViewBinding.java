/*
 * Connects the close-order activity's layout to that activity. Constructing a binder fills fifteen
 * fields on the target with views looked up by id. It also gives thirteen views a debouncing click
 * listener, and each of those listeners forwards to the target's single onClick. The binder keeps
 * those thirteen clickable views in its own fields, because some of them have no field on the
 * target. unbind reverses both steps and may run only once per binder.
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

/**
 * Implements Unbinder so the owner can release every view reference and click listener with one
 * unbind call when its views go away.
 */
public class DealFillCloseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that
   * bindings were already cleared.
   */
  private DealFillCloseOrderActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can detach the listener
   * later; the four frames and the submit button are reachable only through these fields.
   */
  private View roomNumberView;
  private View houseAreaSizeView;
  private View prepaidSumView;
  private View initPaymentSumView;
  private View teamFeeSumView;
  private View teamFeePicView;
  private View dealTransactionPicView;
  private View dealSignPicView;
  private View selectHouseFrameView;
  private View addCustomerFrameView;
  private View dealDateFrameView;
  private View addFillClientFrameView;
  private View submitButtonView;

  /**
   * Uses the window's decor view as the root for every id lookup, so the activity's content view
   * must already be set before this runs.
   */
  @UiThread
  public DealFillCloseOrderActivity_ViewBinding(DealFillCloseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows the layout fields; any required id that is absent, or any view of the
   * wrong class, fails here and the remaining bindings are never made.
   */
  @UiThread
  public DealFillCloseOrderActivity_ViewBinding(final DealFillCloseOrderActivity target,
      View source) {
    this.target = target;

    // One scratch variable is reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    // The quoted text only names the field in the error raised when the id is missing or the view
    // is not an AppCompatTextView.
    target.mTextFillClientInfo = Utils.findRequiredViewAsType(source, R.id.text_fillclient_info, "field 'mTextFillClientInfo'", AppCompatTextView.class);
    target.mTextHouseInfo = Utils.findRequiredViewAsType(source, R.id.text_house_info, "field 'mTextHouseInfo'", AppCompatTextView.class);
    target.mTextUserInfo = Utils.findRequiredViewAsType(source, R.id.text_userinfo, "field 'mTextUserInfo'", AppCompatTextView.class);
    // This view is needed both as a field and as a click source, so it is found untyped first and
    // then cast separately, with the description covering both uses.
    view = Utils.findRequiredView(source, R.id.text_roomnumber, "field 'mTextRoomNumber' and method 'onClick'");
    target.mTextRoomNumber = Utils.castView(view, R.id.text_roomnumber, "field 'mTextRoomNumber'", AppCompatTextView.class);
    roomNumberView = view;
    // Every click listener in this constructor forwards to the same target.onClick, which tells
    // the sources apart by view id; the debouncing wrapper filters repeated taps before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextDealDate = Utils.findRequiredViewAsType(source, R.id.text_dealdate, "field 'mTextDealDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_houseareasize, "field 'mTextHoseAreaSize' and method 'onClick'");
    target.mTextHoseAreaSize = Utils.castView(view, R.id.text_houseareasize, "field 'mTextHoseAreaSize'", AppCompatTextView.class);
    houseAreaSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitchPrepaidState = Utils.findRequiredViewAsType(source, R.id.switch_prepaidstate, "field 'mSwitchPrepaidState'", Switch.class);
    view = Utils.findRequiredView(source, R.id.text_prepaidsum, "field 'mTextPrepaidSum' and method 'onClick'");
    target.mTextPrepaidSum = Utils.castView(view, R.id.text_prepaidsum, "field 'mTextPrepaidSum'", AppCompatTextView.class);
    prepaidSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitchInitPaymentState = Utils.findRequiredViewAsType(source, R.id.switch_initpaymentstate, "field 'mSwitchInitPaymentState'", Switch.class);
    view = Utils.findRequiredView(source, R.id.text_initpaymentsum, "field 'mTextInitPaymentSum' and method 'onClick'");
    target.mTextInitPaymentSum = Utils.castView(view, R.id.text_initpaymentsum, "field 'mTextInitPaymentSum'", AppCompatTextView.class);
    initPaymentSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitchTeamFeeState = Utils.findRequiredViewAsType(source, R.id.switch_teamfeestate, "field 'mSwitchTeamFeeState'", Switch.class);
    view = Utils.findRequiredView(source, R.id.text_teamfeesum, "field 'mTextTeamFeeSum' and method 'onClick'");
    target.mTextTeamFeeSum = Utils.castView(view, R.id.text_teamfeesum, "field 'mTextTeamFeeSum'", AppCompatTextView.class);
    teamFeeSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_teamfeepic, "field 'mTvTeamFeePic' and method 'onClick'");
    target.mTvTeamFeePic = Utils.castView(view, R.id.text_teamfeepic, "field 'mTvTeamFeePic'", AppCompatTextView.class);
    teamFeePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dealtransactionpic, "field 'mTvDealTransactionPic' and method 'onClick'");
    target.mTvDealTransactionPic = Utils.castView(view, R.id.text_dealtransactionpic, "field 'mTvDealTransactionPic'", AppCompatTextView.class);
    dealTransactionPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dealsignpic, "field 'mTvDealSignPic' and method 'onClick'");
    target.mTvDealSignPic = Utils.castView(view, R.id.text_dealsignpic, "field 'mTvDealSignPic'", AppCompatTextView.class);
    dealSignPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four frames and the submit button are bound only for clicks, with no field on the
    // target, so the "method 'onClick'" description is the only context given in a lookup failure.
    view = Utils.findRequiredView(source, R.id.frame_fillcloseorder_selectHouse, "method 'onClick'");
    selectHouseFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_fillcloseorder__addcustomer, "method 'onClick'");
    addCustomerFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_fillcloseorder__dealdate, "method 'onClick'");
    dealDateFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_fillcloseorder_add_fillclient, "method 'onClick'");
    addFillClientFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "method 'onClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call the super method so these references are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    DealFillCloseOrderActivity target = this.target;
    // A second call fails loudly rather than dereferencing view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a call made partway through, or afterwards, sees the
    // bindings as released.
    this.target = null;

    // Nulling the target's fields drops the activity's references to its views so the view tree is
    // not held through them.
    target.mTextFillClientInfo = null;
    target.mTextHouseInfo = null;
    target.mTextUserInfo = null;
    target.mTextRoomNumber = null;
    target.mTextDealDate = null;
    target.mTextHoseAreaSize = null;
    target.mSwitchPrepaidState = null;
    target.mTextPrepaidSum = null;
    target.mSwitchInitPaymentState = null;
    target.mTextInitPaymentSum = null;
    target.mSwitchTeamFeeState = null;
    target.mTextTeamFeeSum = null;
    target.mTvTeamFeePic = null;
    target.mTvDealTransactionPic = null;
    target.mTvDealSignPic = null;

    // The anonymous listeners capture the target, so removing each one stops the view from keeping
    // the activity reachable; the binder's own view field is then nulled as well.
    roomNumberView.setOnClickListener(null);
    roomNumberView = null;
    houseAreaSizeView.setOnClickListener(null);
    houseAreaSizeView = null;
    prepaidSumView.setOnClickListener(null);
    prepaidSumView = null;
    initPaymentSumView.setOnClickListener(null);
    initPaymentSumView = null;
    teamFeeSumView.setOnClickListener(null);
    teamFeeSumView = null;
    teamFeePicView.setOnClickListener(null);
    teamFeePicView = null;
    dealTransactionPicView.setOnClickListener(null);
    dealTransactionPicView = null;
    dealSignPicView.setOnClickListener(null);
    dealSignPicView = null;
    selectHouseFrameView.setOnClickListener(null);
    selectHouseFrameView = null;
    addCustomerFrameView.setOnClickListener(null);
    addCustomerFrameView = null;
    dealDateFrameView.setOnClickListener(null);
    dealDateFrameView = null;
    addFillClientFrameView.setOnClickListener(null);
    addFillClientFrameView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
