package com.galvilor.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限工具
 */
public class RunTimePermissionUtil {

    //检测权限
    public static boolean checkRunTimePermission(Context context,String permission){
        int perStatus = ContextCompat.checkSelfPermission(context,permission);
        // Any status other than PERMISSION_DENIED counts as granted.
        return (perStatus == PackageManager.PERMISSION_DENIED)?false:true;
    }
}
