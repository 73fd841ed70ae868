/*
 * Lists the five bottom tabs, each pairing the string used both as TabHost tag and as
 * FragmentManager tag with the fragment class instantiated for that tab. getTabType turns a tag
 * back into its constant by a linear scan.
 */
package com.galvilor.android.app;

import com.galvilor.android.fragments.CustomerFragment;
import com.galvilor.android.fragments.DealFragment;
import com.galvilor.android.fragments.HomeFragment;
import com.galvilor.android.fragments.LookHouseFragment;
import com.galvilor.android.fragments.MineFragment;

public enum TabType {
    HOME("HOME", HomeFragment.class),
    CUSTOMER("CUSTOMER", CustomerFragment.class),
    LOOK_HOUSE("LOOK_HOUSE", LookHouseFragment.class),
    DEAL("DEAL", DealFragment.class),
    MINE("MINE", MineFragment.class);

    TabType(String name, Class fragmentClass) {
        this.mName = name;
        this.mFragmentClass = fragmentClass;
    }

    private String mName;
    private Class mFragmentClass;

    public String getName() {
        return mName;
    }

    public Class getFragmentClass() {
        return mFragmentClass;
    }

    /**
     * Returns null when no name matches, including for a null argument, since equals(null) is
     * false.
     */
    public static TabType getTabType(String name) {
        for (TabType each : TabType.values()) {
            if (each.mName.equals(name))
                return each;
        }
        return null;
    }
}
