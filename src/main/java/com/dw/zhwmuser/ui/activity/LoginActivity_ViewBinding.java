/*
 * Connects LoginActivity's layout views to its fields by id, and sends clicks on the login button
 * and the two text links to target.onClick. The three clickable views are kept so unbind can
 * remove their listeners. unbind nulls every bound field and the target, and calling it a second
 * time throws.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind, which makes it the marker for whether bindings have already been
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View loginBtnView;

    private View txtRegisterView;

    private View txtFindPwdView;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The "Required" lookups fail when the id is missing from the layout, and the description
        // string names the field in that error.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'editPhone'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.login_edit_pwd, "field 'editPwd'", EditText.class);
        // A single lookup supplies both the typed field and the view that gets the click listener.
        View view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", Button.class);
        loginBtnView = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // previous one has been handled, which stops double taps from sending two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_txt_register, "field 'txtRegister' and method 'onClick'");
        target.txtRegister = Utils.castView(view, R.id.login_txt_register, "field 'txtRegister'", TextView.class);
        txtRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_txt_find_pwd, "field 'txtFindPwd' and method 'onClick'");
        target.txtFindPwd = Utils.castView(view, R.id.login_txt_find_pwd, "field 'txtFindPwd'", TextView.class);
        txtFindPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editPhone = null;
        target.editPwd = null;
        target.btnLogin = null;
        target.txtRegister = null;
        target.txtFindPwd = null;

        // The listeners are removed so these views stop holding references that lead back to the
        // activity.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        txtRegisterView.setOnClickListener(null);
        txtRegisterView = null;
        txtFindPwdView.setOnClickListener(null);
        txtFindPwdView = null;

        this.target = null;
    }
}
