/*
 * Checks that a Customer read from a server JSON object fills every field the screens use, and
 * that writeToParcel followed by CREATOR.createFromParcel gives back the same values. Both tests
 * call loadLists before reading, so CustomerManager's lists are in place when the type id is taken
 * from clientTypeName.
 */
package com.galvilor.android.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.galvilor.android.model.BuyHouseRequirement;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.emulator.Gender;
import com.galvilor.android.model.emulator.LoanTimes;

import org.json.JSONObject;
import org.junit.Test;

/** The Customer the server sends (GetClientList, GetClientByID) and the one screens hand on in a Parcel. */
public class CustomerModelTest extends CustomerJobs {

    @Test
    public void serverCustomerReadsWholeAndSurvivesTheParcel() throws Exception {
        loadLists();
        Customer read = new Customer(new JSONObject("{id:7, clientName:'林女士', clientSex:1, clientTel:'13800001111',"
                + "clientLvID:3, clientLvAbbreviation:'C级', clientdemand:'买房', industry:'教师', clientTypeName:'渠道客户',"
                + "isloan:1, loanCount:'3', loanName:'林业主', payInAdvance:90, purchaseBudget:300, remarks:'学区房',"
                + "areasName:'天涯区', cityName:'三亚市', provincesName:'海南省'}"));
        assertEquals("C级", read.getClientLvAbbreviation());
        assertEquals(3, read.getUserTypeId()); // the type named 渠道客户

        // Parcel.obtain takes a parcel from the platform pool; recycle at the end returns it.
        Parcel parcel = Parcel.obtain();
        read.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read from where writing stopped
        // and get nothing.
        parcel.setDataPosition(0);
        // The same assertions run on the original and on the copy, so a field lost in the parcel
        // shows up as a mismatch.
        for (Customer c : new Customer[]{read, Customer.CREATOR.createFromParcel(parcel)}) {
            // Nine values joined into one string so a single assertion covers them; clientLvID 3
            // comes back as getCustomGrade 3.
            assertEquals("7 林女士 13800001111 3 3 买房 海南省 三亚市 天涯区", c.getId() + " " + c.getName() + " "
                    + c.getPhoneNumber() + " " + c.getCustomGrade() + " " + c.getUserTypeId() + " "
                    + c.getCustomerRequirement() + " " + c.getProvince() + " " + c.getCity() + " " + c.getArea());
            assertEquals(Gender.WOMAN, c.getGender());
            BuyHouseRequirement r = c.getBuyHouseRequirement();
            assertEquals("300 90 林业主 教师 学区房", r.getBuyBudget() + " " + r.getInitPayment() + " "
                    + r.getLoanName() + " " + r.getLoanProfession() + " " + r.getOthers());
            assertTrue(r.isLoan());
            // A loanCount of '3' is expected to read as LoanTimes.MORE.
            assertEquals(LoanTimes.MORE, r.getLoanTimes());
        }
        parcel.recycle();
    }

    @Test
    public void absentOrUnknownValuesFallBack() throws Exception {
        loadLists();
        Customer read = new Customer(new JSONObject("{id:8, clientName:'新客', clientSex:0, clientTypeName:'未知类型',"
                + "isloan:2, loanCount:'', provincesName:'广东省'}"));
        // An unknown type name falls back to type id 1.
        assertEquals(1, read.getUserTypeId());
        assertFalse(read.getBuyHouseRequirement().isLoan()); // only 1 means a loan
        // An empty loanCount reads as LoanTimes.ONE.
        assertEquals(LoanTimes.ONE, read.getBuyHouseRequirement().getLoanTimes());
        assertEquals("广东省", read.getProvince());
    }
}
