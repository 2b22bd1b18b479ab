/*
 * Builds loading dialogs from the progress_dialog layout in the alertDialogTheme style. The back
 * key never cancels them, and only the first factory can allow closing by touching outside.
 */
package com.dw.zhwmuser.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.dw.zhwmuser.R;

public class LightProgressDialog {
    /**
     * 加载对话框，需用到另一个xml文件
     */
    public static Dialog create(Context context, boolean isCancle) {
        View v = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        Dialog loadingDialog = new AlertDialog.Builder(context, R.style.alertDialogTheme)
                .setView(v)
                .setCancelable(false)
                .create();
        // When isCancle is true, a touch outside closes the dialog even though
        // setCancelable(false) blocks the back key.
        loadingDialog.setCanceledOnTouchOutside(isCancle);
        return loadingDialog;
    }

    /**
     * Same as create(context, false).
     */
    public static Dialog create(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        Dialog loadingDialog = new AlertDialog.Builder(context, R.style.alertDialogTheme)
                .setView(v)
                .setCancelable(false)
                .create();
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

}
