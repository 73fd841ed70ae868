/*
 * Holds a city for a city list: its id, popularity type, sort order, name and a selected flag for
 * the UI. It can be built from a JSON object or from a name alone.
 */
package com.galvilor.android.model;

import org.json.JSONObject;

public class City {
    private int Id;
    private int popularType;
    private int orderById;
    private String name;
    private boolean selected;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getPopularType() {
        return popularType;
    }

    public void setPopularType(int popularType) {
        this.popularType = popularType;
    }

    public int getOrderById() {
        return orderById;
    }

    public void setOrderById(int orderById) {
        this.orderById = orderById;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This getter is named getSelected rather than isSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public City(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    /**
     * getInt and getString throw when a key is missing or has the wrong type. Fields read before
     * the failure keep their values, the rest stay at their defaults, and name becomes "".
     */
    public City(JSONObject object) {
        try {
            this.Id = object.getInt("id");
            this.name = object.getString("popularCityName");
            this.popularType = object.getInt("popularType");
            this.orderById = object.getInt("orderbyID");
        } catch (Exception e) {
            e.printStackTrace();
            this.name = "";
        }
    }

    /**
     * id, popularType and orderById stay 0 and selected stays false.
     */
    public City(String name) {
        this.name = name;
    }

    public City() {
        this.name = "";
        this.selected = false;
    }

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                '}';
    }
}
