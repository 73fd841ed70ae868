/*
 * Looks up four views of the deal fragment's layout by id, stores them in the fragment's fields,
 * and sets those fields back to null on unbind. The constructor runs on the UI thread once the
 * layout exists. Unbind can succeed only once, because the target reference is cleared on the
 * first call.
 */
package com.galvilor.android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.views.DrawableCenterRadioButtonView;

public class DealFragment_ViewBinding implements Unbinder {
  private DealFragment target;

  @UiThread
  public DealFragment_ViewBinding(DealFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButtonClosedDeal = Utils.findRequiredViewAsType(source, R.id.btCloseDeal, "field 'mRadioButtonClosedDeal'", DrawableCenterRadioButtonView.class);
    target.mRadioButtonOpenDeal = Utils.findRequiredViewAsType(source, R.id.btOpenDeal, "field 'mRadioButtonOpenDeal'", DrawableCenterRadioButtonView.class);
    target.linearLayoutRadioPanel = Utils.findRequiredViewAsType(source, R.id.radio_panel, "field 'linearLayoutRadioPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealFragment target = this.target;
    // A null target means the bindings were already released, so a second unbind fails at once
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRadioButtonClosedDeal = null;
    target.mRadioButtonOpenDeal = null;
    target.linearLayoutRadioPanel = null;
  }
}
