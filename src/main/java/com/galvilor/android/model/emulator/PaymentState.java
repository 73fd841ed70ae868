/*
 * Payment status, with 0 for unpaid and 1 for paid, each with a label. Lookups from id or label
 * return null when nothing matches.
 */
package com.galvilor.android.model.emulator;

public enum PaymentState {

    UNPAY(0,"未缴"),
    PAYED(1,"已缴");
    private String name;
    private int id;
    PaymentState(int id,String name)
    {
        this.name=name;
        this.id=id;
    }

    public static PaymentState IdToPaymentState(int id)
    {
        for (PaymentState state: PaymentState.values())
        {
            if (state.getId()==id)
            {
                return state;
            }
        }
        return null;
    }

    public static PaymentState StringToPaymentState(String name)
    {
        for (PaymentState state: PaymentState.values())
        {
            // Uses exact, case-sensitive equals, unlike the case-insensitive lookups in the
            // sibling enums. A null argument returns null.
            if (state.getName().equals(name))
                return state;
        }
        return null;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints only the label, not the id.
     */
    @Override
    public String toString() {
        return "PaymentState{" +
                "name='" + name + '\'' +
                '}';
    }
}
