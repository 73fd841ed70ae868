/*
 * Holds a grade as a freely settable number, short label and full label. It has the same three
 * fields as CustomerGrade but offers no lookups.
 */
package com.galvilor.android.model.emulator;

//客户等级

public class CustomerLevel {

    private int IntGrate;
    private String ShortGrade;
    private String FullGrade;

    /**
     * Nothing ties the number to the labels; any values are stored as given.
     */
    public CustomerLevel(int intGrate,String shortGrade,String fullGrade)
    {
        this.IntGrate=intGrate;
        this.ShortGrade=shortGrade;
        this.FullGrade=fullGrade;
    }

    public int getIntGrate() {
        return IntGrate;
    }

    public void setIntGrate(int intGrate) {
        IntGrate = intGrate;
    }

    public String getShortGrade() {
        return ShortGrade;
    }

    public void setShortGrade(String shortGrade) {
        ShortGrade = shortGrade;
    }

    public String getFullGrade() {
        return FullGrade;
    }

    public void setFullGrade(String fullGrade) {
        FullGrade = fullGrade;
    }
}
