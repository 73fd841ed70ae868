/*
 * Binds four text views of the identity-info fragment by id and sends clicks on three of them to
 * the fragment's onClick. It keeps those three views so their listeners can be removed later. The
 * title view is bound without a listener. Unbind clears the fragment's fields and the listeners,
 * and it can run only once.
 */
package com.galvilor.android.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class GetPeopleIdInfoFragment_ViewBinding implements Unbinder {
  private GetPeopleIdInfoFragment target;

  private View view7f090265;

  private View view7f090264;

  private View view7f090275;

  @UiThread
  public GetPeopleIdInfoFragment_ViewBinding(final GetPeopleIdInfoFragment target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast second, so one reference both fills the field and receives
    // the listener. The message names the field and method for the error thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.text_lookhouse_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.text_lookhouse_name, "field 'mTvName'", AppCompatTextView.class);
    view7f090265 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a quick
    // double tap does not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_lookhouse_idnumber, "field 'mTvIdNumber' and method 'onClick'");
    target.mTvIdNumber = Utils.castView(view, R.id.text_lookhouse_idnumber, "field 'mTvIdNumber'", AppCompatTextView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is only relabelled by the fragment, so it gets no listener and is not kept here.
    target.mTvIdNameTitle = Utils.findRequiredViewAsType(source, R.id.text_idname_title, "field 'mTvIdNameTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_upload_photo, "field 'mTvUploadPhoto' and method 'onClick'");
    target.mTvUploadPhoto = Utils.castView(view, R.id.text_upload_photo, "field 'mTvUploadPhoto'", AppCompatTextView.class);
    view7f090275 = view;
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
    GetPeopleIdInfoFragment target = this.target;
    // A null target marks bindings that were already released, so a second call throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvIdNumber = null;
    target.mTvIdNameTitle = null;
    target.mTvUploadPhoto = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes that capture target.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
  }
}
