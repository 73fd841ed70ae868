/*
 * Base for the app's fragments, mirroring BaseActivity: arguments go to getBundleData in onCreate,
 * onCreateView inflates the layout once and caches it in mView, and onViewCreated adds an optional
 * status-bar placeholder, sets up the toolbar, calls initView, colours or hides the placeholder,
 * then calls initData. It also offers a single reusable toast and wait dialog.
 */
package com.galvilor.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galvilor.android.R;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.utils.ViewColor;
import com.galvilor.android.views.ProgressDialogView;

public abstract class BaseFragment extends Fragment {

  protected View mStatusBarView;
  private LayoutInflater mInflater;
  private ViewGroup mView;
  private Toast mToast;
  private boolean _isVisible;
  private ProgressDialogView _waitDialog;
  private Toolbar mToolbar;
  private AppCompatTextView mToolbarTitle;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike the activity version, the arguments are passed even when null, so overrides must
    // handle a null Bundle.
    getBundleData(getArguments());
  }

  /**
   * 加载布局
   *
   * @param inflater  params
   * @param container params
   * @return result
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mInflater = inflater;
    // The root is inflated only on the first call and reused when the view is recreated, so a
    // recreated view keeps the old widgets and their state.
    if (mView == null) {
      // The cast requires the layout's root to be a ViewGroup; addStatusBar later inserts a child
      // into it.
      mView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
    }
    ViewGroup parent = (ViewGroup) mView.getParent();
    // A view can have only one parent, so the cached root is detached from its old container
    // before being returned again.
    if (parent != null) {
      parent.removeView(mView);
    }
    ButterKnife.bind(this, mView);
    return mView;
  }

  /**
   * 在这个方法里面初始化toolbar和view
   *
   * @param view params
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The placeholder is added before the toolbar and initView, so it is already the first child
    // when subclasses look up views.
    if (hasStatusBar()) {
      addStatusBar();
    }
    initToolbar(mView);
    _isVisible = true;
    initView(mView);
    // mStatusBarView is non-null here only after addStatusBar ran or a subclass set it; with a
    // translucent status bar it is hidden, otherwise painted colorPrimary.
    if (windowTranslucentStatus()) {
      // 透明状态栏时不需要显示状态栏颜色View
      if (mStatusBarView != null) {
        mStatusBarView.setVisibility(View.GONE);
      }
    } else {
      if (mStatusBarView != null && getContext() != null) {
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
      }
    }
    initData();
  }


  /**
   * init Toolbar
   *
   * @param view result
   */
  private void initToolbar(View view) {
    mToolbarTitle = view.findViewById(R.id.toolbar_title);
    mToolbar = view.findViewById(R.id.toolbar);
    if (mToolbar != null) {
      // The fragment's toolbar replaces the host activity's action bar, and that bar's own title
      // is blanked so only toolbar_title shows text.
      AppCompatActivity activity = (AppCompatActivity) getActivity();
      if (activity != null){
        // 使用mToolbar替换actionbar
        activity.setSupportActionBar(mToolbar);
        if (activity.getSupportActionBar() != null){
          activity.getSupportActionBar().setTitle("");
        }
      }
    }
    // getTitle defaults to null, which leaves toolbar_title empty.
    setToolbarTitle(getTitle());
  }

  protected ProgressDialogView showWaitDialog() {
    return showWaitDialog(R.string.pls_wait);
  }

  protected ProgressDialogView showWaitDialog(@StringRes int resId) {
    return showWaitDialog(getString(resId));
  }

  /**
   * Same rules as in BaseActivity: nothing is shown before onViewCreated sets the flag or for an
   * empty message, and the dialog instance is reused.
   */
  protected ProgressDialogView showWaitDialog(String message) {
    ProgressDialogView waitDialog = null;
    if (_isVisible) {
      if (!StringUtil.isEmpty(message)) {
        if (_waitDialog == null) {
          _waitDialog = new ProgressDialogView(getContext());
        }
        _waitDialog.setMessage(message);
        _waitDialog.show();
        waitDialog = _waitDialog;
      }
    }
    return waitDialog;
  }

  protected void hideWaitDialog() {
    if (_isVisible && _waitDialog != null) {
      try {
        _waitDialog.dismiss();
        _waitDialog = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 空实现，子类选择自行实现
   */
  protected void getBundleData(Bundle extras) {

  }


  protected boolean windowTranslucentStatus() {
    return false;
  }

  /**
   * 是否启用状态栏占位
   *
   * @return boolean
   */
  protected boolean hasStatusBar() {
    return false;
  }

  protected boolean hasBackButton() {
    return false;
  }


  /**
   * 获取标题
   *
   * @return title
   */
  protected String getTitle() {
    return null;
  }

  /**
   * 设置头部标题
   */
  protected void setToolbarTitle(String title) {
    if (mToolbarTitle != null) {
      mToolbarTitle.setText(title);
    }
  }

  protected void setToolbarTitle(@StringRes int titleRes) {
    if (titleRes != 0) {
      setToolbarTitle(getString(titleRes));
    }
  }


  /**
   * Add status bar placeholder view with status bar height
   */
  private void addStatusBar() {
    // Runs once per fragment instance; the view spans the screen width, takes its height from
    // ViewColor.getStatusBarHeight, and is inserted at index 0 as the root's first child.
    if (mStatusBarView == null) {
      mStatusBarView = new View(getContext());
      int width = getResources().getDisplayMetrics().widthPixels;
      int height = ViewColor.getStatusBarHeight(getActivity());
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
      mStatusBarView.setLayoutParams(layoutParams);
      mStatusBarView.requestLayout();
      if (mView != null) {
        mView.addView(mStatusBarView, 0);
      }
    }
  }

  /**
   * Show Toast
   *
   * @param resId string resource
   */
  protected void showToast(@StringRes int resId){
    showToast(getString(resId), Toast.LENGTH_SHORT);
  }

  protected void showToast(String msg) {
    showToast(msg, Toast.LENGTH_SHORT);
  }

  /**
   * Durations other than the two Toast constants fall back to short, as in the activity; any
   * exception while creating or showing the toast is printed and no toast appears.
   */
  private void showToast(String msg, int duration) {
    if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
      duration = Toast.LENGTH_SHORT;
    }
    if (mToast != null) {
      mToast.cancel();
      mToast = null;
    }
    try {
      mToast = Toast.makeText(getContext(),msg,duration);
      mToast.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 初始化界面框架
   *
   * @param view view
   */
  abstract protected void initView(View view);

  /**
   * 初始化数据
   */
  abstract protected void initData();

  /**
   * 获取布局ID
   *
   * @return layout ID
   */
  abstract protected int getLayoutId();
}
