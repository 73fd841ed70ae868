/*
 * Shows a paged, pull-to-refresh list of customers, filtered by two spinners (customer type and
 * customer level) whose choices come from CustomerManager. Changing either spinner stores a new
 * filter key, clears the selected row and calls onRefresh, and requestData then sends both keys
 * with each page request. Tapping a row marks it selected and opens its summary for a result, and
 * onActivityResult writes the returned customer back into that row. The menu opens the add and
 * search screens, and their results either reload the list or finish this screen with the search
 * result.
 */
package com.galvilor.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.adapter.CustomerAdapter;
import com.galvilor.android.adapter.SpinnerGeneralAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.emulator.CustomerLevel;
import com.galvilor.android.model.emulator.CustomerType;
import com.galvilor.android.utils.RunTimePermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerMyCustomersActivity extends BasePullRefreshRecyclerViewActivity<Customer> implements View.OnClickListener
{

    /**
     * Spinner title for the type entry that stands for every type; it is prepended at position 0
     * of the type titles.
     */
    private static final String STRING_ALL_TYPE = "全部类型";
    /**
     * Spinner title for the level entry that stands for every level; it is prepended at position 0
     * of the level titles, so level position p maps to customerLevelArrayList index p-1.
     */
    private static final String STRING_ALL_LEVEL = "全部级别";
    @BindView(R.id.spinner_customer_ype)
    Spinner mSpinnerCustomerType;

    @BindView(R.id.spinner_customer_level)
    Spinner mSpinnerCustomerLevel;

    ArrayList<CustomerLevel> customerLevelArrayList;
    ArrayList<CustomerType> customerTypeArrayList;
    SpinnerGeneralAdapter mCustomerTypeAdapter;
    SpinnerGeneralAdapter mCustomerLevelAdapter;
    ArrayList<String> customerTypeTitleList = new ArrayList<String>();
    ArrayList<String> customerLevelTitleList = new ArrayList<String>();
    /**
     * Guards against a second row tap opening a second summary; it is set on a tap and cleared
     * only in onResume.
     */
    private boolean mOnItemClickInProcess;
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    View.OnClickListener mClickListener;
    /**
     * Position of the row marked selected, or INVALID for none. A filter change resets it because
     * the rows are reloaded.
     */
    int curSelect = INVALID;
    public static final int INVALID = -1;
    /**
     * Current type filter sent to the server. It starts equal to the key that the all-types entry
     * maps to, so the spinner's first selection callback at position 0 returns early instead of
     * reloading.
     */
    private String strTypeNameKey = "";
    /**
     * Current level filter, where -1 means all levels. It starts at -1 for the same reason, so the
     * level spinner's first selection callback does not trigger a reload.
     */
    private int levelIdKey = -1;

    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context, CustomerMyCustomersActivity.class);
        context.startActivity(intent);
    }

    /**
     * Places the call straight away when CALL_PHONE is granted; otherwise it only shows a toast
     * and does not request the permission.
     */
    protected void handleCall(Customer a_customer)
    {
        if (RunTimePermissionUtil.checkRunTimePermission(this, Manifest.permission.CALL_PHONE))
        {
            String strPhone = a_customer.getPhoneNumber();

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + strPhone));
            startActivity(intent);
        }
        else
        {
            showToast(getResources().getString(R.string.permission_prompt_call));
        }
    }


    @Override
    protected void initView()
    {
        customerLevelArrayList = CustomerManager.getInstance().getCustomerLevelArrayList();
        customerTypeArrayList = CustomerManager.getInstance().getCustomerTypeArrayList();
        customerLevelTitleList.add(STRING_ALL_LEVEL);
        customerTypeTitleList.add(STRING_ALL_TYPE);

        // The titles are built in the same order as the manager's lists, after the "all" entry, so
        // each spinner position lines up with its list element.
        for (int i=0; i<customerTypeArrayList.size();i++)
        {
            customerTypeTitleList.add(customerTypeArrayList.get(i).getName());
        }
        for (int i=0; i<customerLevelArrayList.size();i++)
        {
            customerLevelTitleList.add(customerLevelArrayList.get(i).getFullGrade());
        }

        mCustomerTypeAdapter = new SpinnerGeneralAdapter(this, customerTypeTitleList);
        mSpinnerCustomerType.setAdapter(mCustomerTypeAdapter);

        mCustomerLevelAdapter = new SpinnerGeneralAdapter(this, customerLevelTitleList);
        mSpinnerCustomerLevel.setAdapter(mCustomerLevelAdapter);

        // Returning false lets the spinner still handle the touch and open normally. The listener
        // only moves the focus highlight to the touched spinner and removes it from the other one.
        mSpinnerCustomerType.setOnTouchListener((View view, MotionEvent motionEvent)->
        {
            UpdateSpinnerUi(mCustomerTypeAdapter,true);
            UpdateSpinnerUi(mCustomerLevelAdapter,false);
            return false;
        });
        mSpinnerCustomerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                //position 是所选列表项的下标
                String title = customerTypeTitleList.get(position);
                if (title.equals(STRING_ALL_TYPE))
                {
                    title = "";
                }
                // When the stored key already matches the choice, nothing is reloaded. This covers
                // the first callback at position 0 and re-picking the current item.
                if (strTypeNameKey.equals(title) )
                {
                    return;
                }
                strTypeNameKey = title;
                curSelect = INVALID;
                onRefresh();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        mSpinnerCustomerLevel.setOnTouchListener((View view, MotionEvent motionEvent)->
        {
            UpdateSpinnerUi(mCustomerTypeAdapter,false);
            UpdateSpinnerUi(mCustomerLevelAdapter,true);
            return false;
        });

        mSpinnerCustomerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                //position 是所选列表项的下标
                int levelId;
                if (position  == 0)
                {
                    levelId= -1;// all level
                }
                else
                {
                    // The offset of 1 skips the all-levels title. For example, position 2 reads
                    // customerLevelArrayList.get(1).getIntGrate().
                    levelId = customerLevelArrayList.get(position-1).getIntGrate();
                }

                if (levelIdKey == levelId )
                {
                    return;
                }

                levelIdKey = levelId;
                curSelect = INVALID;
                onRefresh();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // Reads the row position from the tapped view's Integer tag. This field must be set before
        // initListViewAdapter runs, because that method passes its current value to the adapter.
        mClickListener = (view)->
        {
            int pos = (int) view.getTag();
            handleCall(getAdapter().getItem(pos));
        };
        super.initView();
    }


    /**
     * Changes the adapter only when its focus flag actually changes, so repeated touches on the
     * same spinner do not redraw the list.
     */
    private void UpdateSpinnerUi(SpinnerGeneralAdapter a_spinnerGeneralAdapter, boolean a_bFocus)
    {
        if (a_bFocus)
        {
            if (a_spinnerGeneralAdapter.isFocus())
            {
                return;
            }
            a_spinnerGeneralAdapter.setFocus(true);
            a_spinnerGeneralAdapter.notifyDataSetChanged();
        }
        else
        {
            if (!a_spinnerGeneralAdapter.isFocus())
            {
                return;
            }
            a_spinnerGeneralAdapter.setFocus(false);
            a_spinnerGeneralAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_custom_my_customers;
    }

    @Override
    protected RecyclerArrayAdapter<Customer> initListViewAdapter()
    {
        return new CustomerAdapter(this, mOnCheckedChangeListener, mClickListener);
    }

    @Override
    protected void requestData(int pageIndex, JsonHttpResponseHandler handler)
    {
        // Each page request carries the current type and level keys, so after a spinner change
        // onRefresh fetches filtered data from the first page on.
        CustomerManager.getInstance().apiGetClientList(this, pageIndex,strTypeNameKey, levelIdKey, null,handler);
    }

    @Override
    protected List<Customer> getListFromResponse(String response)
    {
        // Parsing stops at the first malformed element and the exception is only printed. The
        // customers parsed before that point are still returned, and a response that is not a JSON
        // array yields an empty list.
        List<Customer> customers = new ArrayList<>();
        try
        {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); ++i)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Customer customer = new Customer(jsonObject);
                customers.add(customer);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return customers;
    }

    @Override
    protected boolean isLastPage(String response)
    {
        // The response is parsed again here only to count its entries. Any count other than 20,
        // which matches getPageSize, means the last page: 20 rows allow another request, while 7
        // rows or an unparseable response (0 rows) stop paging.
        List<Customer> customers = getListFromResponse(response);
        if (customers.size() != 20)
        {
            customers.clear();
            return true;
        }
        customers.clear();
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Coming back from the summary screen (or any other) allows row taps again.
        mOnItemClickInProcess = false;
    }

    @Override
    protected void onListItemClick(int position, Customer customer)
    {
        if (mOnItemClickInProcess)
        {
            return;
        }
        mOnItemClickInProcess = true;
        // Tapping the selected row again skips the highlight swap but still opens the summary. For
        // example, with curSelect 3 and a tap on 5, row 5 is selected, row 3 is cleared and
        // curSelect becomes 5.
        if (position != curSelect)
        {
            customer.setSelected(true);
            getAdapter().notifyItemChanged(position);

            // curSelect may be INVALID or past the end after the list changed.
            if (curSelect >=0  && curSelect < getAdapter().getCount())
            {
                Customer previeousCustomer =
                    getAdapter().getItem(curSelect);
                previeousCustomer.setSelected(false);
                getAdapter().notifyItemChanged(curSelect);
            }
            curSelect = position;
        }
        // ACTIVITY_REQUEST_DETAIL_CUSTOMER is handled in onActivityResult to update this row.
        CustomerSummaryActivity.startActivityForResult(this,
                                                       AppConstants.ACTIVITY_REQUEST_DETAIL_CUSTOMER,
                                                       customer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mycustomer, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = menuItem.getItemId();

        switch (id)
        {
            case R.id.action_add_customer:

                // Adding waits until CustomerManager reports ready; until then a toast asks the
                // user to wait.
                if (!CustomerManager.getInstance().IsReady())
                {
                    showToast(getResources().getString(R.string.please_waiting));
                }
                else
                {
                    CustomerAddCustomerActivity. startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_ADD_CUSTOMER);
                }
                break;
            case R.id.action_search_customer:
                handleSearchCustomer();
                break;
            default:
                break;
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    private void handleSearchCustomer()
    {
        CustomerSearchCustomerActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_SEARCH_CUSTOMER);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture)
    {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case AppConstants.ACTIVITY_REQUEST_SEARCH_CUSTOMER:
            {
                // A chosen search result is forwarded unchanged to this screen's caller, and this
                // screen closes.
                if (resultCode == RESULT_OK)
                {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            }
            case AppConstants.ACTIVITY_REQUEST_DETAIL_CUSTOMER:
            {
                if (resultCode == RESULT_OK)
                {
                    // The edited customer replaces the row at curSelect, the row whose summary was
                    // opened.
                    Bundle bundle = data.getExtras();
                    Customer customer = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
                    // This relies on curSelect still pointing at the row that was tapped, since it
                    // is set before the summary opens.
                    getAdapter().update(customer, curSelect);
                    getAdapter().notifyItemChanged(curSelect);
                }
            }
            // This break still ends the case even though it sits outside the braces.
            break;
            case AppConstants.ACTIVITY_REQUEST_ADD_CUSTOMER:
                // A customer was added: reload the list, where it now shows.
                if (resultCode == RESULT_OK)
                {
                    // The list is reloaded from the first page under the current filters.
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getEmptyPrompt()
    {
        // Text shown when the filtered list has no rows.
        return "暂无新客户";
    }

    @Override
    protected int getPageSize()
    {
        // This must stay in step with the literal 20 in isLastPage, or paging stops early or
        // requests past the end.
        return 20;
    }
}
