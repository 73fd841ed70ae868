/*
 * Maps customer grades to a numeric code from 1 to 4, a short label and a full label, and looks a
 * grade up from either the code or the full label. Both lookups scan values() in declaration order
 * and return null when nothing matches, so callers must check for null.
 */
package com.galvilor.android.model.emulator;

//客户等级

public enum CustomerGrade {

    GRADE_A(1,"A级","A级(重点客户)"),
    GRADE_B(2,"B级","B级(一般客户)"),
    GRADE_3(3,"C级","C级(低价值客户)"),
    GRADE_4(4,"D级","D级(无效客户)");
    private int IntGrate;
    private String ShortGrade;
    private String FullGrade;

    CustomerGrade(int intGrate,String shortGrade,String fullGrade)
    {
        this.IntGrate=intGrate;
        this.ShortGrade=shortGrade;
        this.FullGrade=fullGrade;
    }

    public static CustomerGrade IntToCustomerGrade(int intGrade)
    {
        for (CustomerGrade customerGrade:CustomerGrade.values())
        {
            if (customerGrade.getGrade()==intGrade)
                return customerGrade;
        }
        return null;
    }

    public static CustomerGrade StringToCustomerGrade(String strGrade)
    {
        for (CustomerGrade customerGrade:CustomerGrade.values())
        {
            // Matches on the full label only, ignoring case. A short label such as "A级" finds
            // nothing, and a null argument matches nothing.
            if (customerGrade.getFullName().equalsIgnoreCase(strGrade))
                return customerGrade;
        }
        return null;
    }


    public int getGrade() {
        return IntGrate;
    }

    public String getShortName() {
        return ShortGrade;
    }

    public String getFullName() {
        return FullGrade;
    }
}
