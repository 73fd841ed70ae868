/*
 * Central holder of app-wide constants: the backend base address, paging sizes, server response
 * codes, request codes for activity result round trips, Bundle keys for passing objects between
 * screens, and bounds for the adult and child counters. Only API_BASE is computed, once at class
 * load. Several keys and counters are non-final statics, so any assignment changes the value for
 * every reader in the process.
 */
package com.galvilor.android.app;

import com.galvilor.android.model.City;

/**
 * AppInfo, App Constants
 */
public class AppConstants {

    // The backend's base URL; the system property galvilor.api.base points runs and tests elsewhere.
    public static final String API_BASE = System.getProperty("galvilor.api.base", "http://203.0.113.10:8080/");

    /**
     * Page indexes start at 0. General and client lists load 20 items per page; party, house,
     * fill-client and deal lists load 5.
     */
    final public class PAGE {
        public final static int FIRST_PAGE_INDEX = 0;
        public final static int DEFAULT_PAGE_SIZE = 20;
        public final static int CLIENT_PAGE_SIZE = 20;
        public final static int HIS_LEAD_PAGE_SIZE = 20;
        public final static int LOOKHOUSEPARTY_PAGE_SIZE = 5;
        public final static int HOUSE_PAGE_SIZE = 5;
        public final static int FILL_CLIENT_PAGE_SIZE = 5;
        public final static int DEALDONE_PAGE_SIZE = 5;
    }

    /**
     * Codes are strings compared against the code field of ApiResponse, so checks need equals.
     * "0000" is success, and "401" arrives in the body rather than as the HTTP status.
     */
    final public class ResponseCode {
        public final static String SUCCESS = "0000";
        public final static String TOKEN_INVALID = "401";
    }

    /**
     * Chinese label meaning "buy a house".
     */
    public static final String CLIENTDEMAND = "买房";

    /**
     * Sentinel for "no value"; -1 cannot clash with zero-based indexes.
     */
    public final static int INVALID = -1;

    /**
     * Type codes for the three hot-city lists; the values 0, 1 and 2 are distinct so one field can
     * hold any of them.
     */
    public final static int DEPARTURE_HOT_CITY = 2;
    public final static int DESTINATION_INNER_HOT_CITY = 0;
    public final static int DESTINATION_ABROAD_HOT_CITY = 1;
    public final static int DEFAULT_MAX_MONTH_SUM = 12;


    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    public final static int ACTIVITY_REQUEST_USER_TYPE = 1;

    /**
     * 1024 * 1024 = 1048576 bytes, one MiB.
     */
    public final static int MAX_IMAGE_SIZE = 1024 * 1024;

    /**
     * The Bundle keys below must match exactly between the screen that puts an extra and the
     * screen that reads it; the non-final ones can be reassigned at runtime.
     */
    public static String BUNDLE_ARG_KEY_FRAGMENTID = "fragmentid";
    public static final int FRAGMENT_ID_HOME = 1;
    public static final int FRGMENT_ID_DEAL = 2;
    public static final String BUNDLE_ARG_KEY_HOUSE_LIST = "houseList";
    public static final String BUNDLE_ARG_KEY_HOUSE_NAME = "houseName";
    public static String BUNDLE_ARG_KEY_REPORT_CLEINT_ID = "reportClientId";
    public static final int ACTIVITY_REQUEST_HOUSE_LIST = 2;
    public static final int ACTIVITY_REQUEST_REPORTER_INFO = 5;
    public static final int ACTIVITY_REQUEST_SUCCESS = 6;
    /**
     * Milliseconds, three seconds per banner page.
     */
    public static final int BANNER_AUTO_TURNING_TIME = 3000;

    /**
     * All request codes in this class are distinct and stay below 0x10000, the limit for codes
     * started from fragments. Groups: small values for general pickers, 0x1xxx customers, 0x2xxx
     * house-viewing trips, 0x3xxx photos and orders, 0xFxxx shared pickers.
     */
    public static final int ACTIVITY_REQUEST_USERINFO_FROM_CONTACT = 0x00000003;

    public static final int ACTIVITY_REQUEST_SEARCH_HOUSE_LIST = 0x00000004;
    public static String BUNDLE_ARG_KEY_SEARCH_WORD = "SearchKey";
    /**
     * Eight cities; MoreCity and ShrinkCity are single shared City objects labelled "more" and
     * "collapse", so code can recognise them by reference.
     */
    public final static int SHRINK_CITY_SUM = 8;
    public final static City MoreCity = new City("更多");
    public final static City ShrinkCity = new City("收起");

    public static final int ACTIVITY_REQUEST_BUY_HOUSE_REQUIREMENT = 0x00001003;
    public static final int ACTIVITY_REQUEST_SHOW_SUCCESS_MSG = 0x00001004;
    public static final int ACTIVITY_REQUEST_ADD_CUSTOMER = 0x00001005;
    public static final int ACTIVITY_REQUEST_EDIT_CUSTOMER = 0x00001006;
    public static final int ACTIVITY_REQUEST_SELECT_CUSTOMER = 0x00001007;
    public static final int ACTIVITY_REQUEST_UPLOAD_ACCOMPANY_ORDER = 0x00001008;
    public static final int ACTIVITY_REQUEST_DETAIL_CUSTOMER = 0x00001010;
    public static final int ACTIVITY_REQUEST_SELECT_FILLCUSTOMER = 0x00001012;
    /**
     * Codes in this block are not in numeric order; 0x1009 and 0x1011 sit after 0x1012, so check
     * the whole block before adding a value.
     */
    public static final int ACTIVITY_REQUEST_SEARCH_CUSTOMER = 0x00001009;
    public static final int ACTIVITY_REQUEST_SEARCH_FILLCUSTOMER = 0x00001011;
    public static final int ACTIVITY_REQUEST_EDIT_FILLCUSTOMER = 0x00001013;
    public static String BUNDLE_ARG_KEY_CUSTOMER = "Customer";
    public static String BUNDLE_ARG_KEY_FILL_CUSTOMER = "FillCustomer";


    /**
     * Trip block: 0x2007 is unused, and 0x200A to 0x200E continue in hex.
     */
    public static final int ACTIVITY_REQUEST_FILL_LOOKHOUSE = 0x00002000;
    public static final int ACTIVITY_REQUEST_DESTINATION_CITY = 0x00002001;
    public static final int ACTIVITY_REQUEST_DEPARTURE_CITY = 0x00002002;
    public static final int ACTIVITY_REQUEST_DEPARTURE_DATE = 0x00002003;
    public static final int ACTIVITY_REQUEST_BACK_DATE = 0x00002004;
    public static final int ACTIVITY_REQUEST_PEOPLE = 0x00002005;
    public static final int ACTIVITY_REQUEST_STEP_TWO = 0x00002006;
    public static final int ACTIVITY_REQUEST_STEP_SUBMIT = 0x00002008;
    public static final int ACTIVITY_REQUEST_UPLOAD_IDCARD_PHOTO = 0x00002009;
    public static final int ACTIVITY_REQUEST_UPLOAD_PAYMENT_PHOTO = 0x0000200A;
    public static final int ACTIVITY_REQUEST_ADD_LOOKHOUSEPARTY = 0x0000200B;
    public static final int ACTIVITY_REQUEST_DETAIL_LOOKHOUSEPARTY = 0x0000200C;
    public static final int ACTIVITY_REQUEST_EDIT_LOOKHOUSEPARTY = 0x0000200D;
    public static final int ACTIVITY_REQUEST_SCHEDULE_DATE = 0x0000200E;

    public static String BUNDLE_ARG_KEY_LOOKHOUSEPARTNER = "LookHousePartner";
    public static String BUNDLE_ARG_KEY_PEOPLEINFO = "PeopleInfo";
    public static String BUNDLE_ARG_KEY_CLOSEDORDER = "ClosedOrder";
    public static String BUNDLE_ARG_KEY_OPENORDER = "OpenOrder";
    public static String BUNDLE_ARG_KEY_LOOKHOUSEPARTY = "LookHouseParty";

    /**
     * Adults range 1 to 10 and children 0 to 10. The CURRENT values are mutable statics shared by
     * every screen that reads them.
     */
    public static int ADULT_MIN = 1;
    public static int ADULT_MAX = 10;
    public static int ADULT_CURRENT = 1;
    public static int CHILD_MIN = 0;
    public static int CHILD_MAX = 10;
    public static int CHILD_CURRENT = 0;

    /**
     * Continues the small-number sequence after 1 to 6 above.
     */
    public static final int ACTIVITY_REQUEST_DATETIME = 0x00000007;
    public static final int ACTIVITY_REQUEST_PROVINCE = 0x00000008;
    public static final int ACTIVITY_REQUEST_CITY = 0x00000009;
    public static final int ACTIVITY_REQUEST_AREA = 0x0000000A;
    /**
     * Shared pickers use 0xF000 upward; order-result codes also sit at 0xF005 and 0xF006.
     */
    public static final int ACTIVITY_REQUEST_SEARCH_KEY = 0x0000F000;
    public static final int ACTIVITY_REQUEST_PHOTO = 0x0000F001;
    public static final int ACTIVITY_REQUEST_GENDER = 0x0000F002;
    public static final int ACTIVITY_REQUEST_USER_INFO = 0x0000F003;
    public static final int ACTIVITY_REQUEST_DATE = 0x0000F004;
    public static final int ACTIVITY_REQUEST_TEAMFEE_PHOTO = 0x00003000;
    public static final int ACTIVITY_REQUEST_DEALTRANSACTION_PHOTO = 0x00003001;
    public static final int ACTIVITY_REQUEST_DEALSIGN_PHOTO = 0x00003002;
    public static final int ACTIVITY_REQUEST_CLOSEORDER_DETAIL = 0x00003003;
    public static final int ACTIVITY_REQUEST_CLOSEORDER_EDIT = 0x00003004;
    public static final int ACTIVITY_REQUEST_ADD_CLOSE_ORDER_SUCCESS = 0x0000F005;
    public static final int ACTIVITY_REQUEST_ADD_OPEN_ORDER_SUCCESS = 0x0000F006;
    public static final int ACTIVITY_REQUEST_OPENORDER_DETAIL = 0x00003005;
    public static final int ACTIVITY_REQUEST_OPENORDER_EDIT = 0x00003006;
}
