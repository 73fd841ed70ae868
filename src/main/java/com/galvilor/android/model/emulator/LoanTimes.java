/*
 * Loan counts as ids 1 to 3, where 3 stands for three or more, each with a label and a lookup by
 * id.
 */
package com.galvilor.android.model.emulator;

public enum LoanTimes {

    ONE(1,"第一次"),
    TWO(2,"第二次"),
    MORE(3,"三次以上");
    private int id;
    private String Description;

    LoanTimes(int id,String Description)
    {
        this.id=id;
        this.Description=Description;
    }

    /**
     * An unmatched id returns null. For example, 4 gives null rather than MORE.
     */
    public static LoanTimes IntToLoanTimes(int id)
    {
        for (LoanTimes loanTimes:LoanTimes.values()) {
            if (loanTimes.getId()==id)
            {
                return loanTimes;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return Description;
    }

    @Override
    public String toString() {
        return "LoanTimes{" +
                "Description='" + Description + '\'' +
                '}';
    }
}
