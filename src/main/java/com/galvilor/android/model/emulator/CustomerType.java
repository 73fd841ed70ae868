/*
 * Pairs a numeric id with its display name; both are fixed at construction, with no setters.
 */
package com.galvilor.android.model.emulator;

//客户类型

public class CustomerType {

    private int id;
    private String name;

    public CustomerType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
