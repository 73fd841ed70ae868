package com.galvilor.android.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限工具
 */
public class RunTimePermissionUtil {

    //检测权限
    public static boolean checkRunTimePermission(Context context,String permission){
        int perStatus = ContextCompat.checkSelfPermission(context,permission);
        // -1 is PackageManager.PERMISSION_DENIED; any other status counts as granted.
        boolean hasPermission = (perStatus ==-1)?false:true;
        return hasPermission;
    }
}
