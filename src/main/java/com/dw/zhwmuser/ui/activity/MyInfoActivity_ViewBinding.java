/*
 * Wires the profile screen. Eight views are clickable and all of them go to the same
 * onClick(View), while titleName and tvPhone are only stored. Each clickable view is remembered in
 * its own field so unbind() can take its listener off. unbind() clears the activity's fields
 * first, then the listeners, then target, so a second unbind() throws. Every id must be in the
 * layout, or construction throws before the later views are bound.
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

import com.allen.library.SuperTextView;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.CircleImageView;

/**
 * Binds MyInfoActivity's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); its null state is what the guard in unbind()
   * tests.
   */
  protected T target;

  /**
   * One field per clickable view, used only by unbind() to remove that view's listener.
   */
  private View viewTitleBack;

  private View viewTitleMenu;

  private View viewInfoCircleImageHead;

  private View viewInfoTvName;

  private View viewInfoTextSex;

  private View viewInfoSuperTextViewUpdatePwd;

  private View viewInfoSuperTextViewStudents;

  private View viewInfoTextLoginOut;

  @UiThread
  public MyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is looked up, cast into the target field, saved,
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    viewTitleMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast checks that the view is a CircleImageView; any other type in the layout throws with
    // the field name in the message.
    view = Utils.findRequiredView(source, R.id.info_circleImage_head, "field 'imageHead' and method 'onClick'");
    target.imageHead = Utils.castView(view, R.id.info_circleImage_head, "field 'imageHead'", CircleImageView.class);
    viewInfoCircleImageHead = view;
    // All eight listeners forward to the same onClick(View), so the activity tells them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.info_tv_name, "field 'tvName'", TextView.class);
    viewInfoTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPhone has no click handler, so it is stored but not remembered here, and unbind() only
    // nulls it.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.info_tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_text_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.info_text_sex, "field 'tvSex'", TextView.class);
    viewInfoTextSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_superTextView_updatePwd, "field 'superTextViewUpdatePwd' and method 'onClick'");
    target.superTextViewUpdatePwd = Utils.castView(view, R.id.info_superTextView_updatePwd, "field 'superTextViewUpdatePwd'", SuperTextView.class);
    viewInfoSuperTextViewUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_superTextView_students, "field 'textStudents' and method 'onClick'");
    target.textStudents = Utils.castView(view, R.id.info_superTextView_students, "field 'textStudents'", SuperTextView.class);
    viewInfoSuperTextViewStudents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is bound last. If any earlier id is missing, the exception stops binding before this
    // point and every field after the missing one stays null.
    view = Utils.findRequiredView(source, R.id.info_text_loginOut, "field 'textLoginOut' and method 'onClick'");
    target.textLoginOut = Utils.castView(view, R.id.info_text_loginOut, "field 'textLoginOut'", TextView.class);
    viewInfoTextLoginOut = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.imageHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.superTextViewUpdatePwd = null;
    target.textStudents = null;
    target.textLoginOut = null;

    // Each saved view loses its listener so that no click reaches the activity after unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewInfoCircleImageHead.setOnClickListener(null);
    viewInfoCircleImageHead = null;
    viewInfoTvName.setOnClickListener(null);
    viewInfoTvName = null;
    viewInfoTextSex.setOnClickListener(null);
    viewInfoTextSex = null;
    viewInfoSuperTextViewUpdatePwd.setOnClickListener(null);
    viewInfoSuperTextViewUpdatePwd = null;
    viewInfoSuperTextViewStudents.setOnClickListener(null);
    viewInfoSuperTextViewStudents = null;
    viewInfoTextLoginOut.setOnClickListener(null);
    viewInfoTextLoginOut = null;

    // Cleared last, after all listener removals, so the guard at the top rejects any further call.
    this.target = null;
  }
}
