package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.MyGridView;
import com.dw.zhwmuser.customview.StarBar;

/**
 * Binds GroupCommentActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class GroupCommentActivity_ViewBinding<T extends GroupCommentActivity> implements Unbinder {
  protected T target;

  private View viewTitleMenu;

  private View viewTitleBack;

  private View viewCommentBtnSubmit;

  @UiThread
  public GroupCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    viewTitleMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.commentEditComment = Utils.findRequiredViewAsType(source, R.id.comment_edit_comment, "field 'commentEditComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_btn_submit, "field 'commentBtnSubmit' and method 'onClick'");
    target.commentBtnSubmit = Utils.castView(view, R.id.comment_btn_submit, "field 'commentBtnSubmit'", Button.class);
    viewCommentBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ImgGridView = Utils.findRequiredViewAsType(source, R.id.comment_myGridView, "field 'ImgGridView'", MyGridView.class);
    target.commentStarBarStore = Utils.findRequiredViewAsType(source, R.id.comment_starBar_store, "field 'commentStarBarStore'", StarBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleMenu = null;
    target.titleBack = null;
    target.titleName = null;
    target.commentEditComment = null;
    target.commentBtnSubmit = null;
    target.ImgGridView = null;
    target.commentStarBarStore = null;

    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCommentBtnSubmit.setOnClickListener(null);
    viewCommentBtnSubmit = null;

    this.target = null;
  }
}
