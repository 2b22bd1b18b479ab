/*
 * Ties BankCardFragment's list and add button to views in its inflated layout and routes
 * add-button clicks to onViewClicked; unbind undoes both.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.zhwmuser.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class BankCardFragment_ViewBinding<T extends BankCardFragment> implements Unbinder {
  protected T target;

  private View bankCardAddView;

  @UiThread
  public BankCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired helpers throw IllegalStateException when the id is absent from the layout
    // or the view has another type.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.bankCard_add, "field 'bankCardAdd' and method 'onViewClicked'");
    target.bankCardAdd = Utils.castView(view, R.id.bankCard_add, "field 'bankCardAdd'", SuperTextView.class);
    // Kept so unbind can remove the click listener.
    bankCardAddView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.bankCardAdd = null;

    bankCardAddView.setOnClickListener(null);
    bankCardAddView = null;

    this.target = null;
  }
}
