/*
 * Finds the courier screen's title bar, head image, name and description views in the constructor,
 * throwing at once if one is missing or of another type. The back image and the call button both
 * route into onClick(View). The call button has no field of its own, so only its listener is kept.
 * unbind() nulls the fields and detaches both listeners, and may run only once.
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

/**
 * Binds DiliverymanInfoActivity's views by id and sends the back and call clicks to onClick.
 */
public class DiliverymanInfoActivity_ViewBinding<T extends DiliverymanInfoActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    /**
     * The call button's only reference here, used by unbind() to remove its listener.
     */
    private View diliverymanBtnCallView;

    @UiThread
    public DiliverymanInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.diliveryman_img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.diliveryman_tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.diliveryman_tv_desc, "field 'tvDesc'", TextView.class);
        // Only the method is named because no field takes this view, so no cast is made.
        view = Utils.findRequiredView(source, R.id.diliveryman_btn_call, "method 'onClick'");
        diliverymanBtnCallView = view;
        // Debouncing lets a fast double tap open the call dialog only once.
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
        // A second unbind() throws here, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBack = null;
        target.titleName = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvDesc = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        diliverymanBtnCallView.setOnClickListener(null);
        diliverymanBtnCallView = null;

        this.target = null;
    }
}
