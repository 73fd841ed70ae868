/*
 * Covers adding customers. From my customers' add menu the form submits, a success screen shows
 * the new customer, and handing the results back puts that customer first in the list. From the
 * report form's customer picker, the customer added there becomes the picker's result and fills
 * the form. The other tests cover the form's name and phone checks, a CustomerManager save with a
 * type id missing from the loaded lists, and the success screen started with no extras. text is
 * also used by BuyHouseRequirementJobTest.
 */
package com.galvilor.android.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerAddCustomerActivity;
import com.galvilor.android.activities.CustomerAddCustomerSuccessActivity;
import com.galvilor.android.activities.CustomerFillCustomerActivity;
import com.galvilor.android.activities.CustomerMyCustomersActivity;
import com.galvilor.android.activities.CustomerSelectCustomerActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.emulator.Gender;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Add a customer from my customers' add menu, and from the report form's customer picker. */
public class AddCustomerJobTest extends CustomerJobs {

    @Test
    public void addedCustomerShowsSuccessThenHeadsTheList() {
        loginNewUser();
        CustomerMyCustomersActivity list = openMyCustomers();
        shadowOf(list).clickMenuItem(R.id.action_add_customer);
        CustomerAddCustomerActivity add = open(list, CustomerAddCustomerActivity.class);
        // Spinner position 2 is the third entry, and the saved customer below reports grade 3 and
        // type id 3 for it; radio_woman gives Gender.WOMAN.
        fill(add, "丁新客", "13812345678");
        ((Spinner) add.findViewById(R.id.spinner_customer_level)).setSelection(2); // C级
        ((Spinner) add.findViewById(R.id.spinner_customer_type)).setSelection(2); // 渠道客户
        tap(add, R.id.radio_woman);
        tap(add, R.id.btnSubmit);

        CustomerAddCustomerSuccessActivity success = open(add, CustomerAddCustomerSuccessActivity.class);
        assertEquals("丁新客", text(success, R.id.txtUserName));
        // The success screen formats the phone 13812345678 as 1-381-234-5678, in groups of 1, 3, 3
        // and 4 digits.
        assertEquals("1-381-234-5678", text(success, R.id.txtCustomPhone));
        // No budget was entered, so the budget shows "暂无".
        assertEquals("暂无", text(success, R.id.buy_budget));
        shadowOf(success).clickMenuItem(R.id.action_done);
        // Each finishing screen's result is handed to the one below it, first success to form and
        // then form to list, and the list must then show one row.
        handBackFrom(success, add);
        assertTrue(add.isFinishing());
        handBackFrom(add, list);
        waitForRows(list, 1);
        // The new user has only this customer, so row 0 is the one just added.
        Customer added = rows(list).getItem(0);
        assertEquals("丁新客", added.getName());
        assertEquals(Gender.WOMAN, added.getGender());
        assertEquals(3, added.getCustomGrade());
        assertEquals(3, added.getUserTypeId());
    }

    @Test
    public void customerAddedInThePickerIsPicked() {
        loginNewUser();
        // An older customer already exists, so the picked result must still be the newly added
        // one.
        seed("旧客户", "13800000001", 1, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        customerTab(main).findViewById(R.id.menu_fillCustomer).performClick();
        CustomerFillCustomerActivity form = open(main, CustomerFillCustomerActivity.class);
        tap(form, R.id.text_userinfo);
        CustomerSelectCustomerActivity picker = open(form, CustomerSelectCustomerActivity.class);
        shadowOf(picker).clickMenuItem(R.id.action_add_customer1);
        CustomerAddCustomerActivity add = open(picker, CustomerAddCustomerActivity.class);
        fill(add, "选中新客", "13887654321");
        tap(add, R.id.btnSubmit);
        CustomerAddCustomerSuccessActivity success = open(add, CustomerAddCustomerSuccessActivity.class);
        // Leaving the success screen with back instead of the done menu must hand results back in
        // the same way.
        success.onBackPressed();
        handBackFrom(success, add);
        handBackFrom(add, picker);

        assertTrue(picker.isFinishing());
        // The picker finishes with RESULT_OK and the customer as a Parcelable under
        // BUNDLE_ARG_KEY_CUSTOMER; a positive id shows that it came back saved.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Customer picked = shadowOf(picker).getResultIntent().getParcelableExtra(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
        assertEquals("选中新客", picked.getName());
        assertTrue(picked.getId() > 0);
        handBackFrom(picker, form);
        assertTrue(text(form, R.id.text_userinfo).contains("选中新客"));
    }

    @Test
    public void nameAndMobileAreRequired() {
        loginNewUser();
        CustomerMyCustomersActivity list = openMyCustomers();
        shadowOf(list).clickMenuItem(R.id.action_add_customer);
        CustomerAddCustomerActivity add = open(list, CustomerAddCustomerActivity.class);
        // A name made only of spaces counts as empty.
        fill(add, "  ", "13812345678");
        tap(add, R.id.btnSubmit);
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        // Ten digits, and eleven digits starting with 2, are both refused with the same toast.
        for (String bad : new String[]{"1381234567", "23812345678"}) {
            fill(add, "丁新客", bad);
            tap(add, R.id.btnSubmit);
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        }
        // No refused submit started the success screen.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    /** A customer whose type the loaded types lack is not saved, and the save's handler is told so. */
    @Test
    public void saveWithATypeNotLoadedTellsTheHandler() {
        loginNewUser();
        // Type id 99 is not among the loaded lists, so the save fails on the client and onFail has
        // already run when apiClientAddEdit returns, which lets the assertion follow without
        // waiting.
        loadLists();
        Customer customer = new Customer();
        customer.setName("丁新客");
        customer.setPhoneNumber("13812345678");
        customer.setUserTypeId(99);
        // A one-element array lets the anonymous handler pass the failure message out.
        String[] failure = new String[1];
        CustomerManager.getInstance().apiClientAddEdit(RuntimeEnvironment.getApplication(), customer, "13812345678",
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                    }

                    @Override
                    public void onFail(String failMsg) {
                        failure[0] = failMsg;
                    }
                });
        assertEquals("提交失败，请稍后再试", failure[0]);
    }

    @Test
    public void successStartedWithoutACustomerShowsPlaceholders() {
        // No extras, as startActivity(Context) gives.
        CustomerAddCustomerSuccessActivity success = Robolectric.buildActivity(CustomerAddCustomerSuccessActivity.class).setup().get();
        // Without a customer the budget shows "暂无", and done still finishes the screen.
        assertEquals("暂无", text(success, R.id.buy_budget));
        shadowOf(success).clickMenuItem(R.id.action_done);
        assertTrue(success.isFinishing());
    }

    /**
     * Sets the name and phone through the TextView type, which the form's edit fields extend.
     */
    private static void fill(Activity add, String name, String phone) {
        ((TextView) add.findViewById(R.id.edit_customer_name)).setText(name);
        ((TextView) add.findViewById(R.id.edit_customer_phone)).setText(phone);
    }

    /**
     * Returns the view's text as a String; the id must name a TextView on that screen.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
