/*
 * Holds an area's id and name, built from a JSON object or set directly. INVALID with an empty
 * name marks an area that has no data.
 */
package com.galvilor.android.model;

import org.json.JSONObject;

public class Area {

    public static final int INVALID = -1;
    private int Id;
    private String Name;

    public Area(JSONObject object) {
        try {
            // With org.json, optInt yields 0 and optString yields "" for missing keys, so absent
            // fields do not throw.
            Id = object.optInt("id");
            Name = object.optString("areaName");
        } catch (Exception e) {
            e.printStackTrace();
            this.Id = INVALID;
            this.Name = "";
        }
    }

    public Area() {
        this.Id = INVALID;
        this.Name = "";
    }

    public Area(int id, String name) {
        this.Id = id;
        this.Name = name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }


}
