/*
 * Connects MyFragment's layout to its fields: one plain view, a circular avatar, text views,
 * SuperTextView rows and a title image. Every view except viewPerch gets a click listener that
 * forwards to the fragment's one onClick(View). The binding keeps its own reference to each
 * clickable view, because unbind() nulls the fragment's fields before it detaches the listeners.
 * AccountTest clicks these same ids in order and checks which screen opens, so a changed id also
 * affects its ENTRIES table. Build the binding once the layout exists and unbind it exactly once.
 */
package com.dw.zhwmuser.ui.fragment;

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
 * Binds MyFragment's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Private copy of the avatar view for unbind(). The viewMy and viewTitle fields below play the
   * same role for the other seventeen clickable views.
   */
  private View viewMyImgHead;

  private View viewMyTxtName;

  private View viewMySuperTextCollect;

  private View viewMySuperTextAddress;

  private View viewMySuperTextWallet;

  private View viewMySuperTextRedWallet;

  private View viewMySuperTextShare;

  /**
   * Its counterpart on the fragment is spelled mySuperTextcheckVersion with a lower-case c, so
   * renaming either one means updating the assignment and the null in unbind() separately.
   */
  private View viewMySuperTextCheckVersion;

  private View viewMySuperTextFankui;

  private View viewMySuperTextAboutUs;

  private View viewMySuperTextKefu;

  private View viewMySuperTextJiameng;

  private View viewMySuperTextService;

  private View viewMySuperTextPrivacy;

  private View viewMyTxtBaoyouka;

  private View viewMyTxtDaijinquan;

  private View viewMyTxtTuangouquan;

  /**
   * Holds the title_message view; AccountTest reads the message-count badge beside it.
   */
  private View viewTitleMessage;

  /**
   * target is final because all eighteen listener objects capture it, which keeps the fragment
   * reachable from each view until unbind() replaces the listener.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // viewPerch is bound untyped and without a listener, so any view carrying this id satisfies
    // the lookup.
    target.viewPerch = Utils.findRequiredView(source, R.id.view_perch, "field 'viewPerch'");
    // A required lookup throws when the id is absent. The quoted text names both the field and
    // onClick, so the error says which binding failed. Assignments made before a failing lookup
    // stay in place.
    view = Utils.findRequiredView(source, R.id.my_img_head, "field 'myImgHead' and method 'onClick'");
    target.myImgHead = Utils.castView(view, R.id.my_img_head, "field 'myImgHead'", CircleImageView.class);
    viewMyImgHead = view;
    // Debounced: a second tap on any debounced view before the main thread runs again is dropped,
    // so a double tap on the avatar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // AccountTest expects this name and the avatar above to open MyInfoActivity alike, so changing
    // how onClick treats one id without the other breaks that test.
    view = Utils.findRequiredView(source, R.id.my_txt_name, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.my_txt_name, "field 'txtName'", TextView.class);
    viewMyTxtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // With a user logged in, AccountTest expects the collect row to open MyCollectActivity; logged
    // out, it expects LoginActivity instead.
    view = Utils.findRequiredView(source, R.id.my_superText_collect, "field 'mySuperTextCollect' and method 'onClick'");
    target.mySuperTextCollect = Utils.castView(view, R.id.my_superText_collect, "field 'mySuperTextCollect'", SuperTextView.class);
    viewMySuperTextCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_superText_address, "field 'mySuperTextAddress' and method 'onClick'");
    target.mySuperTextAddress = Utils.castView(view, R.id.my_superText_address, "field 'mySuperTextAddress'", SuperTextView.class);
    viewMySuperTextAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wallet and red-wallet rows each have their own listener but share onClick. AccountTest
    // expects MyWalletActivity and MyRedWalletActivity respectively.
    view = Utils.findRequiredView(source, R.id.my_superText_wallet, "field 'mySuperTextWallet' and method 'onClick'");
    target.mySuperTextWallet = Utils.castView(view, R.id.my_superText_wallet, "field 'mySuperTextWallet'", SuperTextView.class);
    viewMySuperTextWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_superText_redWallet, "field 'mySuperTextRedWallet' and method 'onClick'");
    target.mySuperTextRedWallet = Utils.castView(view, R.id.my_superText_redWallet, "field 'mySuperTextRedWallet'", SuperTextView.class);
    viewMySuperTextRedWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share row is outside AccountTest's ENTRIES table. The test clicks it separately and
    // expects a failure toast when no sharing app is present.
    view = Utils.findRequiredView(source, R.id.my_superText_share, "field 'mySuperTextShare' and method 'onClick'");
    target.mySuperTextShare = Utils.castView(view, R.id.my_superText_share, "field 'mySuperTextShare'", SuperTextView.class);
    viewMySuperTextShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Check-version is one of the rows AccountTest expects to open even with no user logged in,
    // together with about-us and the two agreement rows.
    view = Utils.findRequiredView(source, R.id.my_superText_checkVersion, "field 'mySuperTextcheckVersion' and method 'onClick'");
    target.mySuperTextcheckVersion = Utils.castView(view, R.id.my_superText_checkVersion, "field 'mySuperTextcheckVersion'", SuperTextView.class);
    viewMySuperTextCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_superText_fankui, "field 'mySuperTextFankui' and method 'onClick'");
    target.mySuperTextFankui = Utils.castView(view, R.id.my_superText_fankui, "field 'mySuperTextFankui'", SuperTextView.class);
    viewMySuperTextFankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // About-us is expected to open as a WebActivity on the users/aboutUs page, whether or not a
    // user is logged in.
    view = Utils.findRequiredView(source, R.id.my_superText_aboutUs, "field 'mySuperTextAboutUs' and method 'onClick'");
    target.mySuperTextAboutUs = Utils.castView(view, R.id.my_superText_aboutUs, "field 'mySuperTextAboutUs'", SuperTextView.class);
    viewMySuperTextAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // AccountTest expects the service-phone row to open WebActivity with both a url extra and a qq
    // extra set.
    view = Utils.findRequiredView(source, R.id.my_superText_kefu, "field 'mySuperTextKefu' and method 'onClick'");
    target.mySuperTextKefu = Utils.castView(view, R.id.my_superText_kefu, "field 'mySuperTextKefu'", SuperTextView.class);
    viewMySuperTextKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_superText_jiameng, "field 'mySuperTextJiameng' and method 'onClick'");
    target.mySuperTextJiameng = Utils.castView(view, R.id.my_superText_jiameng, "field 'mySuperTextJiameng'", SuperTextView.class);
    viewMySuperTextJiameng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The service and privacy rows lead to WebActivity pages on agreement paths, which AccountTest
    // expects to open without a login.
    view = Utils.findRequiredView(source, R.id.my_superText_service, "field 'mySuperTextService' and method 'onClick'");
    target.mySuperTextService = Utils.castView(view, R.id.my_superText_service, "field 'mySuperTextService'", SuperTextView.class);
    viewMySuperTextService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_superText_privacy, "field 'mySuperTextPrivacy' and method 'onClick'");
    target.mySuperTextPrivacy = Utils.castView(view, R.id.my_superText_privacy, "field 'mySuperTextPrivacy'", SuperTextView.class);
    viewMySuperTextPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three text counters are where AccountTest looks for badges. The badges beside baoyouka
    // and daijinquan must show the user's free_number and cash_number.
    view = Utils.findRequiredView(source, R.id.my_txt_baoyouka, "field 'myTxtBaoyouka' and method 'onClick'");
    target.myTxtBaoyouka = Utils.castView(view, R.id.my_txt_baoyouka, "field 'myTxtBaoyouka'", TextView.class);
    viewMyTxtBaoyouka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_txt_daijinquan, "field 'myTxtDaijinquan' and method 'onClick'");
    target.myTxtDaijinquan = Utils.castView(view, R.id.my_txt_daijinquan, "field 'myTxtDaijinquan'", TextView.class);
    viewMyTxtDaijinquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tuangouquan is expected to open MyBuyingTicketActivity, and daijinquan above it
    // MyVoucherActivity.
    view = Utils.findRequiredView(source, R.id.my_txt_tuangouquan, "field 'myTxtTuangouquan' and method 'onClick'");
    target.myTxtTuangouquan = Utils.castView(view, R.id.my_txt_tuangouquan, "field 'myTxtTuangouquan'", TextView.class);
    viewMyTxtTuangouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_message is looked up in this fragment's own view hierarchy, so the layout passed as
    // source must contain the title bar holding it.
    view = Utils.findRequiredView(source, R.id.title_message, "field 'titleMessage' and method 'onClick'");
    target.titleMessage = Utils.castView(view, R.id.title_message, "field 'titleMessage'", ImageView.class);
    viewTitleMessage = view;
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
    // Fails on a second call because target is nulled at the end. Subclasses that override
    // unbind() must call this one, as @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the destroyed view tree be collected while the fragment object lives
    // on.
    target.viewPerch = null;
    target.myImgHead = null;
    target.txtName = null;
    target.mySuperTextCollect = null;
    target.mySuperTextAddress = null;
    target.mySuperTextWallet = null;
    target.mySuperTextRedWallet = null;
    target.mySuperTextShare = null;
    target.mySuperTextcheckVersion = null;
    target.mySuperTextFankui = null;
    target.mySuperTextAboutUs = null;
    target.mySuperTextKefu = null;
    target.mySuperTextJiameng = null;
    target.mySuperTextService = null;
    target.mySuperTextPrivacy = null;
    target.myTxtBaoyouka = null;
    target.myTxtDaijinquan = null;
    target.myTxtTuangouquan = null;
    target.titleMessage = null;

    // Listeners are detached through the private copies because the fragment fields are already
    // null; any listener left in place would keep the fragment reachable from its former view.
    viewMyImgHead.setOnClickListener(null);
    viewMyImgHead = null;
    viewMyTxtName.setOnClickListener(null);
    viewMyTxtName = null;
    viewMySuperTextCollect.setOnClickListener(null);
    viewMySuperTextCollect = null;
    viewMySuperTextAddress.setOnClickListener(null);
    viewMySuperTextAddress = null;
    viewMySuperTextWallet.setOnClickListener(null);
    viewMySuperTextWallet = null;
    viewMySuperTextRedWallet.setOnClickListener(null);
    viewMySuperTextRedWallet = null;
    viewMySuperTextShare.setOnClickListener(null);
    viewMySuperTextShare = null;
    viewMySuperTextCheckVersion.setOnClickListener(null);
    viewMySuperTextCheckVersion = null;
    viewMySuperTextFankui.setOnClickListener(null);
    viewMySuperTextFankui = null;
    viewMySuperTextAboutUs.setOnClickListener(null);
    viewMySuperTextAboutUs = null;
    viewMySuperTextKefu.setOnClickListener(null);
    viewMySuperTextKefu = null;
    viewMySuperTextJiameng.setOnClickListener(null);
    viewMySuperTextJiameng = null;
    viewMySuperTextService.setOnClickListener(null);
    viewMySuperTextService = null;
    viewMySuperTextPrivacy.setOnClickListener(null);
    viewMySuperTextPrivacy = null;
    viewMyTxtBaoyouka.setOnClickListener(null);
    viewMyTxtBaoyouka = null;
    viewMyTxtDaijinquan.setOnClickListener(null);
    viewMyTxtDaijinquan = null;
    viewMyTxtTuangouquan.setOnClickListener(null);
    viewMyTxtTuangouquan = null;
    viewTitleMessage.setOnClickListener(null);
    viewTitleMessage = null;

    this.target = null;
  }
}
