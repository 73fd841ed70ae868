package com.galvilor.android.activities.lookhouse;

import android.content.Context;

import com.galvilor.android.R;
import com.galvilor.android.model.LookHouseParty;
import com.galvilor.android.utils.DateUtils;

class LookHousePartyUtils {

    /**
     * Each formatted date keeps only the text before its first space. A string with no space is
     * kept whole. The day count comes from getDays on the raw dates.
     */
    static String GetScheduleDate(Context context, LookHouseParty lookHouseParty) {
        String[] departure = DateUtils.ToSplashFormat(lookHouseParty.getDepartureDate()).split(" ");
        String[] back = DateUtils.ToSplashFormat(lookHouseParty.getBackDate()).split(" ");

        int days = DateUtils.getDays(lookHouseParty.getDepartureDate(), lookHouseParty.getBackDate());

        return String.format(context.getResources().getString(R.string.schedule_detail), departure[0], back[0], days);
    }
}
