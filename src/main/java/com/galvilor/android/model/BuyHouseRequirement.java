/*
 * Mutable holder for a home buyer's requirements: names, budget, down payment, and whether a loan
 * is needed with its count and difficulty. The no-argument constructor fills in defaults. toString
 * prints every field for logging.
 */
package com.galvilor.android.model;

import com.galvilor.android.model.emulator.LoanDifficult;
import com.galvilor.android.model.emulator.LoanTimes;

public class BuyHouseRequirement {

    /**
     * Read and written only through the getter and setter below; nothing here checks the value.
     */
    private String loanName;
    private String loanProfession;
    private String others;
    /**
     * Plain ints with no unit or range check. Negative values and an initPayment above buyBudget
     * are stored as given.
     */
    private int buyBudget;
    private int initPayment;
    /**
     * The getter and setter are named isLoan and setLoan, not after the field.
     */
    private boolean IsLoan;
    private LoanTimes loanTimes;
    private LoanDifficult loanDifficult;

    /**
     * Default values are empty strings, zero amounts, no loan, LoanTimes.ONE and
     * LoanDifficult.LOW, so none of the getters return null.
     */
    public BuyHouseRequirement() {
        this.loanName = "";
        this.loanProfession = "";
        this.others = "";
        this.buyBudget = 0;
        this.initPayment = 0;
        this.IsLoan = false;
        this.loanTimes = LoanTimes.ONE;
        this.loanDifficult = LoanDifficult.LOW;
    }

    /**
     * Every argument is stored as given, so nulls passed here are returned by the getters.
     */
    public BuyHouseRequirement(String loanName, String loanProfession, String others, int buyBudget, int initPayment, boolean isLoan, LoanTimes loanTimes, LoanDifficult loanDifficult) {
        this.loanName = loanName;
        this.loanProfession = loanProfession;
        this.others = others;
        this.buyBudget = buyBudget;
        this.initPayment = initPayment;
        IsLoan = isLoan;
        this.loanTimes = loanTimes;
        this.loanDifficult = loanDifficult;
    }

    public String getLoanName() {
        return loanName;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public String getLoanProfession() {
        return loanProfession;
    }

    public void setLoanProfession(String loanProfession) {
        this.loanProfession = loanProfession;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public int getBuyBudget() {
        return buyBudget;
    }

    public void setBuyBudget(int buyBudget) {
        this.buyBudget = buyBudget;
    }

    public int getInitPayment() {
        return initPayment;
    }

    public void setInitPayment(int initPayment) {
        this.initPayment = initPayment;
    }

    public boolean isLoan() {
        return IsLoan;
    }

    public void setLoan(boolean loan) {
        IsLoan = loan;
    }

    public LoanTimes getLoanTimes() {
        return loanTimes;
    }

    public void setLoanTimes(LoanTimes loanTimes) {
        this.loanTimes = loanTimes;
    }

    public LoanDifficult getLoanDifficult() {
        return loanDifficult;
    }

    public void setLoanDifficult(LoanDifficult loanDifficult) {
        this.loanDifficult = loanDifficult;
    }

    /**
     * Loan fields are printed even when IsLoan is false.
     */
    @Override
    public String toString() {
        return "BuyHouseRequirement{" +
                "loanName='" + loanName + '\'' +
                ", loanProfession='" + loanProfession + '\'' +
                ", others='" + others + '\'' +
                ", buyBudget=" + buyBudget +
                ", initPayment=" + initPayment +
                ", IsLoan=" + IsLoan +
                ", loanTimes=" + loanTimes +
                ", loanDifficult=" + loanDifficult +
                '}';
    }
}
