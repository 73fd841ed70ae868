/*
 * Shows an abstract grid of cities, three columns wide, and tracks a single selected cell.
 * Subclasses supply the full list through getFullDataList. The grid starts collapsed to at most
 * nine cells, and the MoreCity and ShrinkCity marker cells switch it between the collapsed and
 * expanded lists. onCreateView reads the arguments, marks the default city in initData and only
 * then builds the adapter from cityList, so that order must stay. Each new selection goes to the
 * host activity through Callbacks, which onAttach takes from the context.
 */
package com.galvilor.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvilor.android.R;
import com.galvilor.android.adapter.CityAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.City;

import java.util.ArrayList;

public abstract class CityFragment extends Fragment {

    /**
     * Marks currentSelect as having no selected cell.
     */
    private static final int INVALID = -1;

    private ArrayList<City> cityList = new ArrayList<City>();
    protected CityAdapter mRecyclerAdapter;

    /**
     * Stays 0 when the arguments have no "cityId", so a city whose id is 0 would then start
     * selected.
     */
    private int defCityId;
    /**
     * Adapter position of the highlighted cell, or INVALID; the click handler and
     * ClearSelectedFlag read it to unhighlight the old cell.
     */
    private int currentSelect;
    /**
     * Passed back with every selection so the host can tell which grid the tap came from.
     */
    private int fragmentId;

    private View view;

    public EasyRecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.base_fragment_recyclerview, container, false);
        // getArguments() must not be null here, so the fragment has to be created with a bundle
        // that holds the fragment id.
        fragmentId = getArguments().getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);
        if (getArguments().containsKey("cityId"))
            defCityId = getArguments().getInt("cityId");
        initData();
        initRecyclerView();

        return view;
    }

    /**
     * Called again on every expand and collapse, and the size it returns decides whether a marker
     * cell is added.
     */
    protected abstract ArrayList<City> getFullDataList();

    /**
     * Sets the selected flag on every collapsed city so that only those whose id equals defCityId
     * are marked, but currentSelect stays INVALID.
     */
    protected void initData() {
        currentSelect = INVALID;
        cityList = getSmallDataList();

        for (int i = 0; i < cityList.size(); i++)
        {
            if (cityList.get(i).getId() == defCityId)
                cityList.get(i).setSelected(true);
            else
                cityList.get(i).setSelected(false);
        }
    }

    /**
     * Builds the collapsed list: 12 cities give the first 8 plus MoreCity, 9 cells in all; exactly
     * 9 cities are shown as they are, with no marker.
     */
    protected ArrayList<City> getSmallDataList() {
        ArrayList<City> fullList = getFullDataList();

        ArrayList<City> smallList = new ArrayList<City>();
        if (fullList.size() > 9) {
            for (int i = 0; i < 8; i++)
                smallList.add(fullList.get(i));
            smallList.add(AppConstants.MoreCity);
        } else {
            smallList.addAll(fullList);
        }

        return smallList;
    }

    /**
     * Builds the expanded list with the same threshold: 12 cities give 12 plus ShrinkCity, 13
     * cells, while 9 or fewer get no marker.
     */
    protected ArrayList<City> getMoreDataList() {
        ArrayList<City> fullList = getFullDataList();

        ArrayList<City> largeList = new ArrayList<City>();
        largeList.addAll(fullList);
        if (fullList.size() > 9)
            largeList.add(AppConstants.ShrinkCity);

        return largeList;
    }

    Callbacks mCallBack;

    /**
     * Only the three-argument method is called here, with the fragment id from the arguments.
     */
    public interface Callbacks {
        void onItemSelected(String text, int cityid, int fragmentId);
        void onItemSelected(String text, int cityid);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement Callbacks.
        mCallBack = (Callbacks) context;
    }

    private void initRecyclerView() {
        // init views
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerAdapter = new CityAdapter(getActivity(), cityList);
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Three columns, so the nine collapsed cells fill a 3 by 3 grid.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        // The marker cells are matched by reference against the AppConstants instances, not by id
        // or name.
        mRecyclerAdapter.setOnItemClickListener((view, city, position) -> {
            if (city == AppConstants.MoreCity) {
                mRecyclerAdapter.addAll(getMoreDataList());
                mRecyclerAdapter.notifyDataSetChanged();
            } else if (city == AppConstants.ShrinkCity) {
                // A selection past the collapsed cells is dropped first, so its index is never
                // used on the shorter list.
                if (CityFragment.this.currentSelect >= getSmallDataList().size() - 1) ClearSelectedFlag();
                mRecyclerAdapter.addAll(getSmallDataList());
                mRecyclerAdapter.notifyDataSetChanged();
            } else if (position != CityFragment.this.currentSelect) {
                city.setSelected(true);
                mRecyclerAdapter.notifyItemChanged(position);
                // The previous cell is looked up by its stored index in the adapter, so the index
                // has to still point at that city.
                if (CityFragment.this.currentSelect != INVALID) {
                    City previousCity = mRecyclerAdapter.getItem(CityFragment.this.currentSelect);
                    previousCity.setSelected(false);
                    mRecyclerAdapter.setItem(CityFragment.this.currentSelect, previousCity);
                    mRecyclerAdapter.notifyItemChanged(CityFragment.this.currentSelect);
                }

                // Stored before the callback runs, so the host sees the new selection already in
                // place.
                CityFragment.this.currentSelect = position;
                CityFragment.this.mCallBack.onItemSelected(city.getName(), city.getId(),CityFragment.this.fragmentId);
            }
        });
    }

    /**
     * Unhighlights the current cell and resets currentSelect, so a later tap at the same position
     * counts as a new selection; it does nothing when there is no selection.
     */
    public void ClearSelectedFlag() {
        if (currentSelect == INVALID) return;
        City city = mRecyclerAdapter.getItem(currentSelect);
        city.setSelected(false);
        mRecyclerAdapter.setItem(currentSelect, city);
        mRecyclerAdapter.notifyItemChanged(currentSelect);
        currentSelect = INVALID;
    }
}
