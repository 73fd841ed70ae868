/*
 * Two genders, each with an id, a short label and a polite form of address, plus three lookups
 * from id, short label or full label. Every lookup falls back to MAN when nothing matches. An
 * unknown or null input therefore cannot be told apart from a real MAN match.
 */
package com.galvilor.android.model.emulator;

//性别
public enum Gender {

    MAN(0,"男", "先生"),
    WOMAN(1,"女", "女士");
    private String shortName;
    private String fullName;
    private int id;

    Gender(int id, String shortName, String fullName) {
        this.shortName = shortName;
        this.fullName = fullName;
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Setters change the shared constant itself, so lookups by label see the new value everywhere.
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static Gender IntToGender(int  id)
    {
        for (Gender gender : Gender.values()) {
            if (gender.getId()==id)
               return gender;
        }
        return Gender.MAN;
    }


    public static Gender fullNameToGender(String  fullName)
    {
        for (Gender gender : Gender.values()) {
            // Case is ignored. For example, "女士" returns WOMAN, while "女" matches no full name and
            // so returns MAN.
            if (gender.getFullName().equalsIgnoreCase(fullName))
                return gender;
        }
        return Gender.MAN;
    }

    public static Gender shortNameToGender(String   shortName)
    {
        for (Gender gender : Gender.values()) {
            if (gender.getShortName().equalsIgnoreCase(shortName))
                return gender;
        }
        return Gender.MAN;
    }

    @Override
    public String toString() {
        return "Gender{" +
                "fullName='" + fullName + '\'' +
                '}';
    }

}
