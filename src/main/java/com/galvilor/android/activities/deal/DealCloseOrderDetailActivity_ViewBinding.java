/*
 * Binds DealCloseOrderDetailActivity's fifteen views. Construction looks each id up under a source
 * view and writes the result into the matching activity field, and unbind nulls those fields and
 * forgets the activity. Construction must happen after the activity's layout is set, because a
 * missing view makes the lookup fail.
 */
package com.galvilor.android.activities.deal;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class DealCloseOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private DealCloseOrderDetailActivity target;

  @UiThread
  public DealCloseOrderDetailActivity_ViewBinding(DealCloseOrderDetailActivity activity) {
    // The decor view is the window's root, so the lookups cover the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DealCloseOrderDetailActivity_ViewBinding(DealCloseOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view has the given
    // class; the quoted field name appears in the failure message.
    target.mTextFillClientInfo = Utils.findRequiredViewAsType(source, R.id.text_fillclient_info, "field 'mTextFillClientInfo'", AppCompatTextView.class);
    target.mTextHouseInfo = Utils.findRequiredViewAsType(source, R.id.text_house_info, "field 'mTextHouseInfo'", AppCompatTextView.class);
    target.mTextUserInfo = Utils.findRequiredViewAsType(source, R.id.text_userinfo, "field 'mTextUserInfo'", AppCompatTextView.class);
    target.mTextRoomNumber = Utils.findRequiredViewAsType(source, R.id.text_roomnumber, "field 'mTextRoomNumber'", AppCompatTextView.class);
    target.mTextDealDate = Utils.findRequiredViewAsType(source, R.id.text_dealdate, "field 'mTextDealDate'", AppCompatTextView.class);
    target.mTextHoseAreaSize = Utils.findRequiredViewAsType(source, R.id.text_houseareasize, "field 'mTextHoseAreaSize'", AppCompatTextView.class);
    // The three payment-state views are Switch widgets, unlike the text views around them, so the
    // layout must use Switch for these ids.
    target.mSwitchPrepaidState = Utils.findRequiredViewAsType(source, R.id.switch_prepaidstate, "field 'mSwitchPrepaidState'", Switch.class);
    target.mTextPrepaidSum = Utils.findRequiredViewAsType(source, R.id.text_prepaidsum, "field 'mTextPrepaidSum'", AppCompatTextView.class);
    target.mSwitchInitPaymentState = Utils.findRequiredViewAsType(source, R.id.switch_initpaymentstate, "field 'mSwitchInitPaymentState'", Switch.class);
    target.mTextInitPaymentSum = Utils.findRequiredViewAsType(source, R.id.text_initpaymentsum, "field 'mTextInitPaymentSum'", AppCompatTextView.class);
    target.mSwitchTeamFeeState = Utils.findRequiredViewAsType(source, R.id.switch_teamfeestate, "field 'mSwitchTeamFeeState'", Switch.class);
    target.mTextTeamFeeSum = Utils.findRequiredViewAsType(source, R.id.text_teamfeesum, "field 'mTextTeamFeeSum'", AppCompatTextView.class);
    // The picture views are AppCompatImageView, matching the activity's Glide targets.
    target.mImvTeamFeePic = Utils.findRequiredViewAsType(source, R.id.avatar_teamfeepic, "field 'mImvTeamFeePic'", AppCompatImageView.class);
    target.mImvTTransactionPic = Utils.findRequiredViewAsType(source, R.id.avatar_transactionpic, "field 'mImvTTransactionPic'", AppCompatImageView.class);
    target.mImvSignPic = Utils.findRequiredViewAsType(source, R.id.avatar_signpic, "field 'mImvSignPic'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCloseOrderDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored activity is cleared before the fields, so the binding no longer holds the
    // activity once unbind returns.
    this.target = null;

    // Nulling the fields lets the views be released along with the layout; reading any of them
    // after unbind yields null.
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
    target.mImvTeamFeePic = null;
    target.mImvTTransactionPic = null;
    target.mImvSignPic = null;
  }
}
