/*
 * Common activity base that adds each instance to the application's activity list on create and
 * removes it on destroy. onCreate inflates the layout from getContentViewId, colours the status
 * bar and binds ButterKnife fields, then calls initData, initView and initListener in that order,
 * so every hook already sees bound views. It also offers helpers for starting activities, swapping
 * fragments in a container and popping the fragment back stack.
 */
package com.dw.zhwmuser.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.tool.StatusBarUtil;

/**
 * [通用Activity]
 */
public abstract class BaseUiActivity extends AppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity管理类
        ((MyApplication) getApplication()).addActivity(BaseUiActivity.this);
        // A zero id skips inflation, status bar colouring and binding, so the init hooks then run
        // with no content view and unbound fields.
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
            transparentBar(false);
            ButterKnife.bind(BaseUiActivity.this);
        }
        // Set before the init hooks so subclasses can use context inside them.
        context = this;
        initData();
        initView();
        initListener();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    protected abstract void initData();

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * true makes the status bar transparent and false uses the dark colour; onCreate always passes
     * false.
     */
    protected void transparentBar(boolean b) {
        if (b) {
            StatusBarUtil.setStatusBarColor(this, R.color.Transparent);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.colorMyBlack);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void openActivity(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //activity管理类
        ((MyApplication) getApplication()).removeAndCloseActivity(BaseUiActivity.this);
        //使软键盘消失
        hideSoftInput();
        super.onDestroy();
    }

    protected void hideSoftInput() {
        // peekDecorView returns null when the decor view has not been created, and hiding is
        // skipped in that case instead of asking for a token.
        View view = getWindow().peekDecorView();
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 默认软键盘管理类
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 替换当前显示的Fragment
     *
     * @isRefresh 是否需要刷新
     */
    protected void replaceFragment(Fragment now, Fragment traget, int layout, String tag, boolean isRefresh) {
        // With now null the target is only added. Otherwise now is removed if isRefresh is true
        // and hidden if it is false, and the target is then shown if already added or added to
        // layout under tag. No back stack entry is recorded.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (now == null) { // 一开始,直接添加
            fragmentTransaction.add(layout, traget, tag);
        } else if (traget.isAdded()) { // 判断当前fragment所在的activity 是否有此fragment
            if (isRefresh) {
                fragmentTransaction.remove(now).show(traget);
            } else {
                fragmentTransaction.hide(now).show(traget);
            }
        } else {
            if (isRefresh) {
                fragmentTransaction.remove(now).add(layout, traget, tag);
            } else {
                fragmentTransaction.hide(now).add(layout, traget, tag);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * 跟返回按钮一样功能
     */
    public void popBackStack() {
        // Returns when exactly one entry remains, so the root entry is never popped by this
        // method; with two or more entries the top one is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            return;
        getSupportFragmentManager().popBackStack();
    }

    /**
     * 清除栈内
     */
    public void clearAllFragment() {
        // Popping inclusively from the first entry's id clears every entry; the count check avoids
        // getBackStackEntryAt(0) on an empty stack, which would throw.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack(
                    getSupportFragmentManager().getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    protected void showShortToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * activity 跳转
     */
    protected void startActivityForResult(Class jump) {
        // Always uses request code 0, so onActivityResult cannot tell apart launches made through
        // this helper.
        Intent mIntent = new Intent(this, jump);
        startActivityForResult(mIntent, 0);
    }

    /**
     * activity 跳转
     */
    protected void startActivity(Class jump) {
        Intent mIntent = new Intent(this, jump);
        startActivity(mIntent);
    }

}
