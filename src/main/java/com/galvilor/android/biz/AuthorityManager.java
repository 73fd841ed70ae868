/*
 * Decides whether a role may use a module by looking the role up in a fixed deny-list built once
 * in a static block. A role with no entry may use everything, and a role with an entry is refused
 * only the ids in its list. The one-argument check reads the role from UserManager using a context
 * stored by setContext, so setContext must be called first.
 */
package com.galvilor.android.biz;

import android.content.Context;

import com.galvilor.android.model.emulator.RoleType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorityManager {
    private static Context context;

    public final static int AUTHORITY_MODULE_HOME = 1;
    public final static int AUTHORITY_MODULE_CUSTOMER= 2;
    public final static int AUTHORITY_MODULE_LOOKHOUSE = 3;
    public final static int AUTHORITY_MODULE_DEAL = 4;

    public final static int AUTHORITY_LOOKHOUSE_FILLLOOKHOUSEPARTY = 0x201;
    public final static int AUTHORITY_LOOKHOUSE_MYLOOKHOUSEPARTY = 0x202;

    public final static int AUTHORITY_CUSTOMER_FILLCUSTOMER = 0x101;
    public final static int AUTHORITY_CUSTOMER_MYLCUSTOMER = 0x102;
    public final static int AUTHORITY_CUSTOMER_MYFILL = 0x103;

    public final static int AUTHORITY_DEAL_CLOSEDEAL = 0x301;
    public final static int AUTHORITY_DEAL_OPENDEAL = 0x302;

    public final static int ROLE_YEWU = 0xf002;
    public final static int ROLE_SALE = 0xf0001; //销售
    public final static int ROLE_FINANCE = 0xf004;  //财务
    public final static int ROLE_SALE_MANAGER = 0xf005;
    public final static int ROLE_OFFICER = 0xf006;
    public final static int ROLE_LEADER = 0xf007;
    public final static int ROLE_DIJIE = 0xf003;    //地接
    public final static int ROLE_ADMINISTRATION = 0xf000;   //行政

    public final static RoleType DEFAULT_ROLE = RoleType.ROLE_FINANCE;

    /**
     * Maps a role id to the ids it is refused. Only module ids 1 to 4 ever appear in these lists,
     * so any sub-authority id such as AUTHORITY_DEAL_CLOSEDEAL is never found and always passes.
     */
    private static final Map<Integer, List<Integer>> unAuthorityMaps = new HashMap<Integer, List<Integer>>();
    static {
        unAuthorityMaps.put(ROLE_YEWU, Arrays.asList(AUTHORITY_MODULE_LOOKHOUSE, AUTHORITY_MODULE_DEAL));
        unAuthorityMaps.put(ROLE_FINANCE, Arrays.asList(
                AUTHORITY_MODULE_HOME, AUTHORITY_MODULE_CUSTOMER, AUTHORITY_MODULE_LOOKHOUSE, AUTHORITY_MODULE_DEAL));
        unAuthorityMaps.put(ROLE_OFFICER, Arrays.asList(
                AUTHORITY_MODULE_HOME, AUTHORITY_MODULE_CUSTOMER, AUTHORITY_MODULE_DEAL));
    }

    /**
     * Returns true unless the role has a list containing authorityId. For example, ROLE_OFFICER
     * with AUTHORITY_MODULE_LOOKHOUSE gives indexOf(3) = -1, so true, while ROLE_YEWU with
     * AUTHORITY_MODULE_DEAL gives index 1, so false.
     */
    public static boolean IsAuthority(int roleId, int authorityId) {
        if (!unAuthorityMaps.containsKey(roleId)) {
            return true;
        }
        return unAuthorityMaps.get(roleId).indexOf(authorityId) < 0;
    }

    public static void setContext(Context _context) {
        context = _context;
    }

    /**
     * Same rule as the two-argument form, but the role comes from UserManager using the stored
     * context.
     */
    public static boolean IsAuthority(int authorityId) {
        int roleId = UserManager.getInstance().getCachedRoleId(context);
        if (!unAuthorityMaps.containsKey(roleId)) {
            return true;
        }
        return unAuthorityMaps.get(roleId).indexOf(authorityId) < 0;
    }
}
