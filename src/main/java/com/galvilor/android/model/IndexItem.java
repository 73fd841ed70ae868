package com.galvilor.android.model;

import java.util.List;

/**
 * One row of the home list: its view type and the floors it shows.
 */
public class IndexItem {
    private long type;
    private List<Floor> floorList;

    public long getType() {
        return type;
    }

    public List<Floor> getFloorList() {
        return floorList;
    }
}
