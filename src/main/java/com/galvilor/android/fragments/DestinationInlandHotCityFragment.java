package com.galvilor.android.fragments;

import com.galvilor.android.app.AppConstants;
import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.model.City;

import java.util.ArrayList;

/**
 * Shows only the city list returned for DESTINATION_INNER_HOT_CITY.
 */
public class DestinationInlandHotCityFragment extends CityFragment {

    @Override
    protected ArrayList<City> getFullDataList() {
        // DESTINATION_INNER_HOT_CITY belongs to this fragment alone among the sibling city fragments.
        return LookHouseManager.getInstance().getCityList(AppConstants.DESTINATION_INNER_HOT_CITY);
    }
}
