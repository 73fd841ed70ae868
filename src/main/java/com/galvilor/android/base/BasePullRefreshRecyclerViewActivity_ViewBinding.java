/*
 * Finds the view with id recyclerView, as an EasyRecyclerView, under the given root and stores it
 * in the activity's mListView. unbind clears that field and the stored target. A second unbind
 * throws, because the target is already null.
 */
package com.galvilor.android.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvilor.android.R;

public class BasePullRefreshRecyclerViewActivity_ViewBinding implements Unbinder {
  private BasePullRefreshRecyclerViewActivity target;

  @UiThread
  public BasePullRefreshRecyclerViewActivity_ViewBinding(BasePullRefreshRecyclerViewActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePullRefreshRecyclerViewActivity_ViewBinding(BasePullRefreshRecyclerViewActivity target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mListView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePullRefreshRecyclerViewActivity target = this.target;
    // target is set to null below, so any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
