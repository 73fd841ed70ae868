/*
 * Lists the user's FillCustomer records in pages of 5, filtered by a radio group of all, valid or
 * invalid. The pull-refresh base class drives loading: requestData fetches a page with the current
 * statusId, getListFromResponse parses the JSON array, and isLastPage compares the count with
 * getPageSize. Changing the filter resets the selection, refreshes the list and redraws the radio
 * button arrows. Tapping a row highlights it and opens its detail screen, and further taps are
 * ignored until onResume. The menu either opens the fill form, after an authority check and
 * CustomerManager initialization, or the search screen.
 */
package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.adapter.FillCustomerAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity;
import com.galvilor.android.biz.AuthorityManager;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.interfaces.OnHttpResponseHandlerSuccess;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.emulator.FillCustomerState;
import com.galvilor.android.views.DrawableCenterRadioButtonView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerMyFillOrdersActivity extends BasePullRefreshRecyclerViewActivity<FillCustomer>
    implements View.OnClickListener {

  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, CustomerMyFillOrdersActivity.class));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_custom_my_fillorders;
  }

  /**
   * Adapter position of the highlighted row, or INVALID when none is highlighted. Positions belong
   * to the current list, so the filter change resets this.
   */
  protected int curSelect = INVALID;
  /**
   * Blocks repeated taps from opening several detail screens. onResume clears it when the user
   * comes back.
   */
  private boolean mOnItemClickInProcess = false;
  /**
   * Sent with every page request. ALL means no status filter, and the other values come from
   * FillCustomerState ids.
   */
  private int statusId = ALL;
  @BindView(R.id.btAll) DrawableCenterRadioButtonView mRadioButtonAll;
  @BindView(R.id.btValid) DrawableCenterRadioButtonView mRadioButtonValid;
  @BindView(R.id.btInValid) DrawableCenterRadioButtonView mRadioButtonInvalid;
  @BindView(R.id.radiogroup_status) RadioGroup mRadioGroupStatus;

  @Override protected void initView() {
    super.initView();
    // Every filter change updates statusId, drops the stale selection, reloads from the first page
    // and then redraws the arrow icons.
    mRadioGroupStatus.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.btValid:
          statusId = FillCustomerState.STATE_VALID.getId();
          break;
        case R.id.btInValid:
          statusId = FillCustomerState.STATE_INVALID.getId();
          break;
        case R.id.btAll:
          statusId = ALL;
          break;
      }
      curSelect = INVALID;
      onRefresh();
      updateRadioButtonGroupIcon();
    });
  }

  private void updateRadioButtonGroupIcon() {
    updateRadioButtonIcon(mRadioButtonValid);
    updateRadioButtonIcon(mRadioButtonInvalid);
    updateRadioButtonIcon(mRadioButtonAll);
  }

  /**
   * getCompoundDrawables returns left, top, right and bottom. Index 2 (right) is swapped for the
   * highlighted or normal arrow depending on the checked state. Bounds are set because
   * setCompoundDrawables draws using each drawable's own bounds. The loop covers indices 0 to 2
   * and leaves the bottom drawable unchanged.
   */
  private void updateRadioButtonIcon(DrawableCenterRadioButtonView radioButton) {
    Drawable drawables[] = radioButton.getCompoundDrawables();
    drawables[2] = radioButton.isChecked() ? getResources().getDrawable(R.mipmap.icon_spin_arror_down_highted) :
            getResources().getDrawable(R.mipmap.icon_spin_arror_down_normal);
    for (int i = 0; i < 3; i++) {
      if (drawables[i] != null) {
        drawables[i].setBounds(0, 0, drawables[i].getMinimumWidth(),
                drawables[i].getMinimumHeight());
      }
    }

    radioButton.setCompoundDrawables(drawables[0], drawables[1], drawables[2],drawables[3]);
  }

  @Override protected RecyclerArrayAdapter<FillCustomer> initListViewAdapter() {
    return new FillCustomerAdapter(this, mOnCheckedChangeListener);
  }

  @Override
  protected void requestData(int pageIndex, JsonHttpResponseHandler jsonHttpResponseHandler) {
    // pageIndex comes from the base class's paging, and statusId applies the current filter.
    CustomerManager.getInstance()
        .apiGetReportClientList(this, pageIndex, statusId, null, jsonHttpResponseHandler);
  }

  /**
   * Each array element becomes one FillCustomer. A parse error stops the loop but keeps the
   * records already added. For example, a failure at element 3 returns elements 0 to 2.
   */
  @Override protected List<FillCustomer> getListFromResponse(String response) {
    List<FillCustomer> fillCustomers = new ArrayList<FillCustomer>();
    try {
      JSONArray responseArray = new JSONArray(response);
      for (int i = 0; i < responseArray.length(); i++) {
        JSONObject recordObject = responseArray.getJSONObject(i);
        FillCustomer fillCustomer = new FillCustomer(recordObject);
        fillCustomers.add(fillCustomer);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return fillCustomers;
  }

  /**
   * The page is parsed again only to count it. A count equal to the page size means more may
   * follow: 5 records gives false and 3 gives true. A final page of exactly 5 records is therefore
   * reported as not last, so one more page is requested.
   */
  @Override protected boolean isLastPage(String response) {
    List<FillCustomer> fillCustomers = getListFromResponse(response);
    if (fillCustomers.size() == getPageSize()) {
      fillCustomers.clear();
      return false;
    } else {
      fillCustomers.clear();
      return true;
    }
  }

  @Override public void onResume() {
    super.onResume();
    mOnItemClickInProcess = false;
  }

  @Override
  protected void onListItemClick(int position, FillCustomer data) {
    // The guard is set before the detail screen opens and is cleared only in onResume.
    if (mOnItemClickInProcess) return;
    mOnItemClickInProcess = true;
    // Tapping the already highlighted row skips the swap and only refreshes that row and opens its
    // detail.
    if (position != curSelect) {
      data.setSelected(true);
      getAdapter().notifyItemChanged(position);
      // The old position is range-checked because a refresh can shrink the list below it.
      if (curSelect >= 0 && curSelect < getAdapter().getCount()) {
        getAdapter().getItem(curSelect).setSelected(false);
        getAdapter().notifyItemChanged(curSelect);
      }
      curSelect = position;
    }
    getAdapter().notifyItemChanged(position);
    CustomerMyFillCustomerDetailActivity.startActivity(this, getAdapter().getItem(position).getId());
  }

  /**
   * Also the threshold isLastPage uses to decide whether another page exists.
   */
  @Override protected int getPageSize() {
    return 5;
  }

  /**
   * Both constants are -1. ALL is a statusId filter value, and INVALID means no row is selected in
   * curSelect.
   */
  public static final int ALL = -1;

  public static final int INVALID = -1;

  @Override public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_add_search, menu);
    return true;
  }

  /**
   * Handles both menu actions and still returns the superclass result.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()){
      case R.id.action_add:
        handleFillCustomer();
        break;
      case R.id.action_search:
        handleSearchFillCustomer();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Called once CustomerManager.initialize reports success, so the fill form opens only after that
   * initialization.
   */
  private OnHttpResponseHandlerSuccess mHandleFillCustomer = new OnHttpResponseHandlerSuccess() {
    @Override public void OnSuccess() {
      CustomerFillCustomerActivity.startActivity(CustomerMyFillOrdersActivity.this);
    }
  };

  private void handleFillCustomer() {
    // Users without customer-module authority get a toast and no initialization.
    if (AuthorityManager.IsAuthority(AuthorityManager.AUTHORITY_MODULE_CUSTOMER)) {
      CustomerManager.getInstance().initialize(this,mHandleFillCustomer);
    } else {
      showToast(getResources().getString(R.string.can_not_operate_cause_unauthority));
    }
  }

  private void handleSearchFillCustomer() {
    CustomerSearchFillCustomerActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_SEARCH_FILLCUSTOMER);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  protected String getEmptyPrompt() {
    // Text the base list shows when a query returns no records.
    return "暂无系统消息";
  }

  @Override public void onClick(View v) {

  }

  CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
}
