package com.galvilor.android.fragments;

import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.model.City;

import java.util.ArrayList;

/**
 * Shows only the city list returned for key 0.
 */
public class DestinationInlandHotCityFragment extends CityFragment {

    @Override
    protected ArrayList<City> getFullDataList() {
        // Key 0 belongs to this fragment alone among the sibling city fragments.
        return LookHouseManager.getInstance().getCityList(0);
    }
}
