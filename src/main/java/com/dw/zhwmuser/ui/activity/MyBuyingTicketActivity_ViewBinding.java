/*
 * Looks up each required view in the source tree, casts it to the field's type and stores it in
 * the activity. It also hooks the two clickable title views to the activity's onClick(View). The
 * clickable views are also kept here so unbind() can detach their listeners. unbind() may run only
 * once per instance, because it clears target and a second call throws.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.SegmentView;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds MyBuyingTicketActivity's views by id and sends the back and menu clicks to onClick.
 */
public class MyBuyingTicketActivity_ViewBinding<T extends MyBuyingTicketActivity> implements Unbinder {
    /**
     * Held until unbind(); a null here marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener set on title_back.
     */
    private View titleBackView;

    private View titleMenuView;

    @UiThread
    public MyBuyingTicketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the layout lacks
        // title_back, so the layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        // Both clickable views call the same onClick(View), so the activity must tell them apart
        // by the view passed in, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        target.segmentView = Utils.findRequiredViewAsType(source, R.id.ticket_segmentView, "field 'segmentView'", SegmentView.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_EasyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBack = null;
        target.titleName = null;
        target.titleMenu = null;
        target.segmentView = null;
        target.easyRecyclerView = null;

        // Listeners are removed after the fields are cleared and before target is nulled, so the
        // null check above catches any later call.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleMenuView.setOnClickListener(null);
        titleMenuView = null;

        this.target = null;
    }
}
