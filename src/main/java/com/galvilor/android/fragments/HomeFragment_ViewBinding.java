/*
 * Binds HomeFragment's views from its root view after the base class binds its own, and sends taps
 * on the search and cancel menu items to the fragment's single onClick. unbind reverses this: it
 * clears this level's fields and listeners, then lets the base class clear its own.
 */
package com.galvilor.android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvilor.android.R;
import com.galvilor.android.base.BasePullRefreshRecyclerViewFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding extends BasePullRefreshRecyclerViewFragment_ViewBinding {
  /**
   * Held only so unbind can clear the fragment's fields; it is set to null there, which is how a
   * second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can detach the listener; the cancel view below is kept for the same reason.
   */
  private View menuSearchView;

  private View menuCancelView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View view) {
    // The base binding runs first, so its fields are set before any of these.
    super(target, view);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayoutHomeFragment = Utils.findRequiredViewAsType(view, R.id.panel_home_fragment, "field 'mLinearLayoutHomeFragment'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'mListView'", EasyRecyclerView.class);
    View view1;
    // Throws if the layout lacks this id and names the field and method in the message, so a
    // missing view fails when binding rather than later.
    view1 = Utils.findRequiredView(view, R.id.menu_search1, "field 'mSearchText' and method 'onClick'");
    target.mSearchText = Utils.castView(view1, R.id.menu_search1, "field 'mSearchText'", AppCompatTextView.class);
    menuSearchView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both menu items call the same method, so HomeFragment has to tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.menu_cancel, "field 'mCancelText' and method 'onClick'");
    target.mCancelText = Utils.castView(view1, R.id.menu_cancel, "field 'mCancelText'", AppCompatTextView.class);
    menuCancelView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myListView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'myListView'", EasyRecyclerView.class);
    target.mHomeImageView = Utils.findRequiredViewAsType(view, R.id.index_image, "field 'mHomeImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails at once instead of nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mLinearLayoutHomeFragment = null;
    target.mListView = null;
    target.mSearchText = null;
    target.mCancelText = null;
    target.myListView = null;
    target.mHomeImageView = null;

    menuSearchView.setOnClickListener(null);
    menuSearchView = null;
    menuCancelView.setOnClickListener(null);
    menuCancelView = null;

    // Called last, after this level's fields and listeners are released.
    super.unbind();
  }
}
