/*
 * Shows modal prompt dialogs built with IOSAlertDialog, each titled with the system prompt string,
 * with one OK button and not cancelable. A flag on MyHouseApplication marks that the not-logged-in
 * dialog is showing; while it is set, plain prompts are dropped so they don't stack over it. The
 * ApiResponse overload uses the response code to choose between that dialog and a plain message
 * prompt.
 */
package com.galvilor.android.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.app.MyHouseApplication;
import com.galvilor.android.views.IOSAlertDialog;

public class DialogUtil {
    public static void showPromptDialog(@NonNull Context context,@NonNull String msg ,View.OnClickListener listener ) {

        // A null or empty message shows nothing.
        if (StringUtil.isEmpty( msg))
            return;
        // Suppressed while the not-logged-in dialog is up.
        if (MyHouseApplication.getInstance().isShowKickedOffDialog())
            return;

        new IOSAlertDialog(context)
                .builder()
                .setTitle(R.string.system_prompt)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener is allowed and is simply skipped on click.
                        if (listener != null) {
                            listener.onClick(v);
                        }

                    }
                }).show();
    }

    public static void showPromptDialog(@NonNull Context context,@NonNull String msg ) {

        if (StringUtil.isEmpty( msg))
            return;

        // Same suppression as the listener overload; the OK button here does nothing beyond the
        // dialog's own handling.
        if (MyHouseApplication.getInstance().isShowKickedOffDialog())
            return;

        new IOSAlertDialog(context)
                .builder()
                .setTitle(R.string.system_prompt)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                }).show();
    }


    public static void showPromptDialog(@NonNull Context context,@NonNull ApiResponse result) {
        String msg = result.getMessage();
        // TOKEN_INVALID is checked first, so the server's message is replaced by a fixed text. A
        // null code throws NullPointerException.
        if (result.getCode().equals(AppConstants.ResponseCode.TOKEN_INVALID)) {
            if (MyHouseApplication.getInstance().isShowKickedOffDialog()) {
                return;
            }
            // Set before showing, so any further TOKEN_INVALID responses and plain prompts are
            // dropped until OK is pressed.
            MyHouseApplication.getInstance().setIsShowKickedOffDialog(true);
            new IOSAlertDialog(context)
                    .builder()
                    .setCancelable(false)
                    .setTitle(R.string.system_prompt)
                    .setMessage("账号未登录")
                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Clearing the flag lets both kinds of prompt show again.
                            MyHouseApplication.getInstance().setIsShowKickedOffDialog(false);
                        }
                    }).show();
        } else if (!StringUtil.isEmpty(msg)) {
            // Other codes show the response message, and only when it is non-empty.
            showPromptDialog(context,msg);
        }
    }
}
