/*
 * Finds the EasyRecyclerView with id recyclerView under the view passed in and stores it in the
 * fragment's mListView. unbind clears that field and the stored target. There is only the
 * two-argument constructor, so the caller chooses which view is searched, and a second unbind
 * throws.
 */
package com.galvilor.android.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvilor.android.R;

public class BasePullRefreshRecyclerViewFragment_ViewBinding implements Unbinder {
  private BasePullRefreshRecyclerViewFragment target;

  @UiThread
  public BasePullRefreshRecyclerViewFragment_ViewBinding(BasePullRefreshRecyclerViewFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mListView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePullRefreshRecyclerViewFragment target = this.target;
    // target is set to null below, so any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
