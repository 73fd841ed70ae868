/*
 * Tracks a command state per activity, keyed by the activity's hash code. isBusy is true only for
 * an activity whose last recorded state is BUSY. An activity with no recorded state counts as not
 * busy.
 */
package com.galvilor.android.model;

import com.galvilor.android.model.emulator.ActivityState;

import java.util.HashMap;
import java.util.Map;

public class ActivityStateManager {

    /**
     * A HashMap with no locking, so every caller must use it from one thread.
     */
    private Map<Integer, ActivityState> activityCmdStateMap = new HashMap<>();

    public boolean isBusy(Integer activityHashCode) {
        // The key check makes an unknown activity report false.
        if (activityCmdStateMap.containsKey(activityHashCode)) {
            return (activityCmdStateMap.get(activityHashCode) == ActivityState.BUSY);
        }
        return false;
    }

    public void setActivityCmdState(Integer activityHashCode, ActivityState stateType) {
        // Replaces any earlier state stored under the same hash code.
        activityCmdStateMap.put(activityHashCode, stateType);
    }

}
