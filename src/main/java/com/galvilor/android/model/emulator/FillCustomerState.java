/*
 * Report states with numeric ids from 0 to 2 and a label, plus a lookup from id.
 */
package com.galvilor.android.model.emulator;

public enum  FillCustomerState {

    STATE_UNCHECK(0,"报备未审批"),
    STATE_VALID(1,"报备有效"),
    STATE_INVALID(2,"报备无效");

    private int id;
    private String Name;

    FillCustomerState(int id,String Name)
    {
        this.id=id;
        this.Name=Name;
    }

    public int getId() {
        return id;
    }

    /**
     * Changes the id on the shared constant itself, which affects every holder and all later
     * IdToFillCustomerState results.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * An unknown id returns STATE_UNCHECK rather than null. For example, 5 gives STATE_UNCHECK,
     * the same result as 0.
     */
    public static FillCustomerState IdToFillCustomerState(int id)
    {
        for (FillCustomerState fillCustomerState:FillCustomerState.values())
        {
            if (fillCustomerState.getId()==id)
                return fillCustomerState;
        }
        return FillCustomerState.STATE_UNCHECK;
    }

    @Override
    public String toString() {
        return "FillCustomerState{" +
                "id=" + id +
                ", Name='" + Name + '\'' +
                '}';
    }
}
