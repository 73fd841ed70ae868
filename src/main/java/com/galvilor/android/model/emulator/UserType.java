/*
 * Customer source categories with ids 1 to 5 and a label. Lookups from id or label return null
 * when nothing matches.
 */
package com.galvilor.android.model.emulator;

public enum  UserType {

    VISITOR(1, "展厅上访"),
    OWNER(2, "自有老客户"),
    CHANNEL(3, "渠道客户"),
    PUBLIC_POOL(4, "公共池客户"),
    OTHERS(5, "其他");

    private int id;
    private String Name;
    UserType(int id, String name) {
        this.id = id;
        this.Name = name;
    }

    public static UserType IntToUserType(int id)
    {
        for (UserType userType:UserType.values()) {
            if (userType.getId()==id)
                return userType;
        }
        return null;
    }

    public static UserType StringToUserType(String name)
    {
        for (UserType userType:UserType.values()) {
            // Label comparison ignores case and treats a null argument as no match.
            if (userType.getName().equalsIgnoreCase(name))
                return userType;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    /**
     * Changing a constant's label changes what StringToUserType accepts, for every user of that
     * constant.
     */
    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "UserType{" +
                "Name='" + Name + '\'' +
                '}';
    }
}
