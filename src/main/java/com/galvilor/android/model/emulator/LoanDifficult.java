/*
 * Loan difficulty levels with ids 1 to 3 and a one-character label, looked up by id.
 */
package com.galvilor.android.model.emulator;

public enum LoanDifficult {

    LOW(1,"低") ,
    MIDDLE(2,"中"),
    HIGHT(3,"高");

    private int id;
    private String Description;

    LoanDifficult(int id,String Description)
    {
        this.id=id;
        this.Description=Description;
    }

    /**
     * Scans in declaration order; an id outside 1 to 3, such as 0, returns null.
     */
    public static LoanDifficult IntToLoanDifficult(int id)
    {
        for (LoanDifficult loanDifficult: LoanDifficult.values())
        {
            if (loanDifficult.getId()==id)
                return loanDifficult;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Prints only the label, not the id.
     */
    @Override
    public String toString() {
        return "LoanDifficult{" +
                "Description='" + Description + '\'' +
                '}';
    }
}
