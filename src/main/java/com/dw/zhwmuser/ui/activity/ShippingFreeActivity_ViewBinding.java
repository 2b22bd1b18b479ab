/*
 * Connects ShippingFreeActivity to its layout. The constructor looks up each annotated view in the
 * source view and stores it in the activity's field. Clicks on the back icon, the menu text and
 * the card-terms text go to the activity's onClick through debouncing listeners, and those three
 * views are also kept in private fields. unbind clears the activity's fields, removes the three
 * listeners and drops the target, and it can run only once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.MyListView;

public class ShippingFreeActivity_ViewBinding<T extends ShippingFreeActivity> implements Unbinder {
    protected T target;

    private View titleBackView;
    private View titleMenuView;
    private View tvVipView;

    @UiThread
    public ShippingFreeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, with a message naming the field and
        // method, so a missing view fails during binding instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        // DebouncingOnClickListener ignores a click that comes before the previous click's reset
        // has run, so a double tap on back reaches onClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and type-checked in one call;
        // findRequiredViewAsType also throws if the view is not of the given class.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
        target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
        titleMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.free_tv_name, "field 'tvName'", TextView.class);
        target.linearUserInfo = Utils.findRequiredViewAsType(source, R.id.free_linear_user_info, "field 'linearUserInfo'", LinearLayout.class);
        target.linearCard = Utils.findRequiredViewAsType(source, R.id.free_linear_card, "field 'linearCard'", LinearLayout.class);
        target.linearCardFather = Utils.findRequiredViewAsType(source, R.id.free_linear_card_father, "field 'linearCardFather'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.free_tv_vip, "field 'tvVip' and method 'onClick'");
        target.tvVip = Utils.castView(view, R.id.free_tv_vip, "field 'tvVip'", TextView.class);
        tvVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.free_listView, "field 'listView'", MyListView.class);
        target.freeTvNumber = Utils.findRequiredViewAsType(source, R.id.free_tv_number, "field 'freeTvNumber'", TextView.class);
        target.freeCardTvType = Utils.findRequiredViewAsType(source, R.id.free_card_tv_type, "field 'freeCardTvType'", TextView.class);
        target.freeCardTvDesc = Utils.findRequiredViewAsType(source, R.id.free_card_tv_desc, "field 'freeCardTvDesc'", TextView.class);
        target.freeTvTime = Utils.findRequiredViewAsType(source, R.id.free_tv_time, "field 'freeTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBack = null;
        target.titleName = null;
        target.titleMenu = null;
        target.tvName = null;
        target.linearUserInfo = null;
        target.linearCard = null;
        target.linearCardFather = null;
        target.tvVip = null;
        target.listView = null;
        target.freeTvNumber = null;
        target.freeCardTvType = null;
        target.freeCardTvDesc = null;
        target.freeTvTime = null;

        // Each listener captured target, so it is removed together with the stored view to stop
        // clicks reaching an activity whose fields are already null.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleMenuView.setOnClickListener(null);
        titleMenuView = null;
        tvVipView.setOnClickListener(null);
        tvVipView = null;

        this.target = null;
    }
}
