/*
 * Implements press-back-twice-to-exit for an Activity. The first back press shows a toast and
 * opens a two-second window; a second press inside that window finishes the Activity. The caller
 * forwards key codes to onKeyDown and returns its result from its own key handler. A runnable
 * posted on a main-thread Handler closes the window.
 */
package com.galvilor.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galvilor.android.R;

import java.util.Locale;

public class DoubleClickExitUtil {

    private final Activity mActivity;
    private Toast mBackToast;
    /**
     * True while the two-second window is open.
     */
    private boolean isOnKeyBacking;
    private Handler mHandler;
    /**
     * Closes the window and hides the toast when the delay runs out.
     */
    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

    public DoubleClickExitUtil(Activity mActivity) {
        this.mActivity = mActivity;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 返回值：是否拦截, true 拦截，false 不拦截
     *
     * @param keyCode
     * @return
     */
    public boolean onKeyDown(int keyCode) {
        switch (keyCode) {
            //判断是否是返回键
            case KeyEvent.KEYCODE_BACK:
                if (isOnKeyBacking) {
                    // Removes the pending reset so it doesn't run after finish.
                    mHandler.removeCallbacks(onBackTimeRunnable);
                    if (mBackToast != null) {
                        mBackToast.cancel();
                    }
                    mActivity.finish();
                    return true;
                } else {

                    isOnKeyBacking = true;
                    if (mBackToast == null) {
                        // Built once and reused on later first presses. The tip string is
                        // formatted with the app name as its argument.
                        mBackToast = Toast.makeText(mActivity, String.format(Locale.CHINA, mActivity.getResources().getString(R.string.tip_double_click_exit), mActivity.getResources().getString(R.string.app_name)), Toast.LENGTH_SHORT);
                    }
                    mBackToast.show();
                    // Window length is 2000 ms.
                    mHandler.postDelayed(onBackTimeRunnable, 2000);
                    return true;
                }
        }
        // Keys other than back are not consumed.
        return false;
    }
}
