/*
 * Two ways of viewing a house, in a group or alone, each with an id and a label. Lookups from id
 * or label return null when nothing matches.
 */
package com.galvilor.android.model.emulator;

public enum LookHouseType {

    PARTY(1,"跟团"),
    SOLO(2,"自飞");
    private String Description;
    private int Id;

    LookHouseType(int id,String description)
    {
        this.Description=description;
        this.Id=id;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Setters change the shared constant, so a changed description alters what
     * StringToLookHouseType matches.
     */
    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    @Override
    public String toString() {
        return "LookHouseType{" +
                "Description='" + Description + '\'' +
                '}';
    }

    public static LookHouseType  IdToLookHouseType(int id)
    {
        for (LookHouseType lookHouseType: LookHouseType.values())
        {
            if (lookHouseType.getId()==id)
                return lookHouseType;
        }
        return null;
    }

    public static LookHouseType StringToLookHouseType(String description)
    {
        for (LookHouseType lookHouseType: LookHouseType.values())
        {
            // Compares ignoring case, so a null argument matches nothing and the method returns
            // null.
            if (lookHouseType.getDescription().equalsIgnoreCase(description))
                return lookHouseType;
        }
        return null;
    }
}
