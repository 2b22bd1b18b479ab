package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds EditInfoActivity's views by id and sends the back and save clicks to onClick.
 */
public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    private View titleMenuView;

    @UiThread
    public EditInfoActivity_ViewBinding(final T target, View source) {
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
        view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
        target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
        titleMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editName = Utils.findRequiredViewAsType(source, R.id.editInfo_edit_name, "field 'editName'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.editInfo_radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioMan = Utils.findRequiredViewAsType(source, R.id.editInfo_radio_man, "field 'radioMan'", RadioButton.class);
        target.radioWoman = Utils.findRequiredViewAsType(source, R.id.editInfo_radio_woman, "field 'radioWoman'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBack = null;
        target.titleName = null;
        target.titleMenu = null;
        target.editName = null;
        target.radioGroup = null;
        target.radioMan = null;
        target.radioWoman = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleMenuView.setOnClickListener(null);
        titleMenuView = null;

        this.target = null;
    }
}
