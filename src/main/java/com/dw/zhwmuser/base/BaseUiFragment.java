/*
 * Common fragment base that mirrors the activity base: onViewCreated binds ButterKnife to the
 * created view and then runs initData, initView and initListener. It implements BaseView by
 * routing to a single progress dialog built on the host activity and to short toasts. Each show
 * dismisses any previous dialog first, so only one is held in progress.
 */
package com.dw.zhwmuser.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dw.zhwmuser.customview.LightProgressDialog;

/**
 * [通用Fragment]
 */
public abstract class BaseUiFragment extends Fragment implements BaseView {

    protected View mView;
    protected Dialog progress;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);//在这里初始化ButterKnife
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * Searches the fragment's own root view; getView() is null before the view is created and
     * after it is destroyed, so call this only while the view exists.
     */
    protected View findViewById(int id) {
        return getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void dismissIndeterminate() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    protected void showIndeterminate() {
        dismissIndeterminate();
        // Needs an attached fragment, since the dialog is built on getActivity(); unlike the
        // activity base, no finishing check is made before show().
        progress = LightProgressDialog.create(getActivity());
        progress.show();
    }

    protected void showIndeterminate(boolean isCancel) {
        dismissIndeterminate();
        progress = LightProgressDialog.create(getActivity(), isCancel);
        progress.show();
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跟按返回键一样的功能
     */
    public void popBackStack() {
        // Pops only when attached and the back stack does not hold exactly one entry, so a lone
        // root entry stays.
        if (getActivity() != null
                && getActivity().getSupportFragmentManager().getBackStackEntryCount() != 1) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
    }

    /**
     * 使软键盘消失
     */
    protected void hideSoftInput() {
        // Uses the focused view's window token; when nothing has focus the keyboard is left
        // unchanged. getActivity() must be non-null here.
        View view = getActivity().getCurrentFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);// 默认软键盘管理类
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

    }

    @Override
    public void showVIndeterminate() {
        showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        showToast(msg);
    }
}
