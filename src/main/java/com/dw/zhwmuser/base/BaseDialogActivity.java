/*
 * Adds one shared progress dialog and toast reporting to the activity base, implementing BaseView
 * so callers can drive a loading indicator through that interface. Each show call first dismisses
 * any current dialog, so progress holds at most one dialog. onDestroy dismisses it before the
 * superclass teardown runs.
 */
package com.dw.zhwmuser.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.dw.zhwmuser.customview.LightProgressDialog;

public abstract class BaseDialogActivity extends BaseUiActivity implements BaseView {

    protected Dialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void dismissIndeterminate() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    protected void showIndeterminate() {
        dismissIndeterminate();
        progress = LightProgressDialog.create(this);
        // A finishing activity skips show(), because a dialog shown on a window that is being torn
        // down can fail; the dialog is still stored so later dismiss calls clear it.
        if (!this.isFinishing()) {
            progress.show();
        }
    }

    protected void showIndeterminate(boolean isCancel) {
        dismissIndeterminate();
        progress = LightProgressDialog.create(this, isCancel);
        if (!this.isFinishing()) {
            progress.show();
        }
    }

    /**
     * Applies only to the dialog currently held, so call it after showIndeterminate; a later show
     * creates a new dialog that does not get these flags.
     */
    protected void setCancelable(boolean cancelable){
        if (progress != null) {
            progress.setCancelable(cancelable);
            progress.setCanceledOnTouchOutside(cancelable);
        }
    }

    @Override
    protected void onDestroy() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
        super.onDestroy();
    }

    @Override
    public void dismissVIndeterminate() {
        dismissIndeterminate();
    }

    @Override
    public void showVIndeterminate() {
        showIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
