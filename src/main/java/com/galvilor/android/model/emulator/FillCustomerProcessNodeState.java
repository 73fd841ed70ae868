package com.galvilor.android.model.emulator;

//报备进度节点, in step order (server keys S1 to S6)

public enum FillCustomerProcessNodeState {

    REPORT("报备"),
    REPORT_VALID("报备有效"),
    LOOK_HOUSE_PARTY("看房团"),
    TRANSACTION("成交"),
    SIGN("签约"),
    FEED_FEE("返佣");

    private String Name;

    FillCustomerProcessNodeState(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }
}
