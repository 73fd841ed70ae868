/*
 * Wires ObtainSearchKeyActivity to its layout. It looks up the search field and the keyword list
 * into the activity's fields and routes clicks on the search and clean buttons to the activity's
 * onClick. The two button views are kept here so that unbind can detach their listeners. unbind
 * clears the activity's fields and may run only once.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.views.CleanableEditText;

public class ObtainSearchKeyActivity_ViewBinding implements Unbinder {
  private ObtainSearchKeyActivity target;

  private View menuSearch1View;

  private View btcleanView;

  @UiThread
  public ObtainSearchKeyActivity_ViewBinding(ObtainSearchKeyActivity target) {
    // With no explicit root view, lookups run against the window's decor view, so the activity's
    // content must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObtainSearchKeyActivity_ViewBinding(final ObtainSearchKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mSearchText'", CleanableEditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_keys, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.menu_search1, "method 'onClick'");
    menuSearch1View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so only the first of
    // them reaches the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btclean, "method 'onClick'");
    btcleanView = view;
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
    ObtainSearchKeyActivity target = this.target;
    // target was set to null by the first unbind, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchText = null;
    target.mList = null;

    menuSearch1View.setOnClickListener(null);
    menuSearch1View = null;
    btcleanView.setOnClickListener(null);
    btcleanView = null;
  }
}
