/*
 * Robolectric tests that drive the wallet screens of the app against Backend: the balance and
 * top-up tiers, history paging, top-up and payment, withdrawal, payout accounts, red packets,
 * vouchers and the free-shipping card. A test opens a screen with open and catches the Intent that
 * screen launches with next. That Intent is then either opened as the next screen or handed back
 * with receiveResult to play the return path. Results are checked twice: on the views, and
 * straight on the backend through call, wallet and cards. Every test assumes the seeded data it
 * asserts, such as a 200.00 balance and payout accounts 1 and 2, so the per-test restart and login
 * must run first, and a reseed must be followed by login.
 */
package com.dw.zhwmuser;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.zhwmuser.bean.BankInfo;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.ShippingFreeInfo;
import com.dw.zhwmuser.ui.activity.AddAlipayActivity;
import com.dw.zhwmuser.ui.activity.AddBankActivity;
import com.dw.zhwmuser.ui.activity.BankCardActivity;
import com.dw.zhwmuser.ui.activity.BankListActivity;
import com.dw.zhwmuser.ui.activity.MyRedWalletActivity;
import com.dw.zhwmuser.ui.activity.MyVoucherActivity;
import com.dw.zhwmuser.ui.activity.MyWalletActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.PaySuccessPeActivity;
import com.dw.zhwmuser.ui.activity.ShippingFreeActivity;
import com.dw.zhwmuser.ui.activity.WalletDetailsActivity;
import com.dw.zhwmuser.ui.activity.WalletPayActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.dw.zhwmuser.ui.activity.WithdrawActivity;
import com.dw.zhwmuser.ui.activity.WithdrawSuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, payout accounts, red packets, vouchers and the free-shipping card, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Starts the backend once for the class before any test runs; fresh() starts it again for each
     * test.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * Runs before every test, so each one begins logged in on the seeded data; tests that reseed
     * call login() again afterwards.
     */
    @Before
    public void fresh() throws Exception {
        Backend.start();
        login();
    }

    /**
     * Casts the recycler's adapter to easyrecyclerview's RecyclerArrayAdapter and takes its
     * getCount, which the tests treat as data rows only: after two history pages it is 12, while
     * row 12 is the more row.
     */
    static int count(View list) {
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) recycler(list).getAdapter()).getCount();
    }

    /**
     * Reads the wallet from the backend without the UI, so a balance can be checked after a screen
     * acted, e.g. 200.00 before and 150.00 after a 50 withdrawal.
     */
    static JsonObject wallet() {
        return call("users/wallet").getAsJsonObject();
    }

    /**
     * Payout accounts of one kind, read from the backend; the tests use type 0 for bank cards and
     * type 1 for Alipay, matching the two BankCardActivity tabs.
     */
    static JsonArray cards(int type) {
        return call("users/cardList", "type", "" + type).getAsJsonArray();
    }

    @Test
    public void walletOverviewWithTiersButtonsAndReloadOnReturn() throws Exception {
        MyWalletActivity w = open(MyWalletActivity.class, null);
        // The balance loads asynchronously, so it is polled rather than read at once; 200.00 is
        // the seeded balance.
        assertTrue(waitFor(() -> text(w, R.id.wallet_txt_money).equals("200.00")));
        assertEquals(View.VISIBLE, w.findViewById(R.id.wallet_btn_pay).getVisibility());
        assertEquals(View.VISIBLE, w.findViewById(R.id.wallet_btn_withdraw).getVisibility());
        assertEquals(View.VISIBLE, w.findViewById(R.id.wallet_txtbtn_details).getVisibility());
        // The grid holds the top-up tiers; the seed gives two, and row 1 is 充200送30.
        GridView grid = w.findViewById(R.id.wallet_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("充200送30", texts(row(grid, 1)));
        assertEquals(View.GONE, w.findViewById(R.id.wallet_no_coupon).getVisibility());

        assertEquals("我的银行卡", text(w, R.id.title_menu));
        // Each entry must launch exactly the named activity; the withdraw Intent is kept so its
        // result can be delivered back later.
        click(w, R.id.title_menu);
        next(w, BankCardActivity.class);
        click(w, R.id.wallet_txtbtn_details);
        next(w, WalletDetailsActivity.class);
        click(w, R.id.wallet_btn_withdraw);
        Intent withdraw = next(w, WithdrawActivity.class);

        // a withdrawal made meanwhile shows after the withdraw screen's 10010; the tiers are not doubled
        call("users/withdrawal", "card_id", "1", "amount", "50");
        // Delivers RESULT_OK for the withdraw Intent as if WithdrawActivity had just finished,
        // which makes the wallet reload: 200.00 - 50 = 150.00.
        shadowOf(w).receiveResult(withdraw, MyApplication.RESULT_OK, null);
        assertTrue(waitFor(() -> text(w, R.id.wallet_txt_money).equals("150.00")));
        // Checked after the reload, so a grid that appended instead of replacing would show 4.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void historyPagesOnTheMoreRow() throws Exception {
        // Eleven withdrawals of 10 plus the seeded top-up make 12 history entries, more than one
        // page of 10.
        for (int i = 0; i < 11; i++) call("users/withdrawal", "card_id", "1", "amount", "10");
        WalletDetailsActivity d = open(WalletDetailsActivity.class, null);
        assertEquals("消费明细", text(d, R.id.title_name));
        View list = d.findViewById(R.id.walletDetails_easyRecyclerView);
        assertTrue(waitFor(() -> count(list) == 10));
        // Newest first: the latest withdrawal leads, shown as -10.00 in red_yellow.
        View first = row(list, 0);
        assertEquals("提现", text(first, R.id.item_walletDetails_title));
        assertEquals("-10.00", text(first, R.id.item_walletDetails_money));
        assertEquals(d.getResources().getColor(R.color.red_yellow), ((TextView) first.findViewById(R.id.item_walletDetails_money)).getCurrentTextColor());

        // Row 10 sits after the 10 data rows and is the more row; tapping it fetches page 2, which
        // brings the last withdrawal and the seeded top-up, 12 in all.
        row(list, 10).performClick();
        assertTrue(waitFor(() -> count(list) == 12));
        View last = row(list, 11);
        assertEquals("充值", text(last, R.id.item_walletDetails_title));
        assertEquals("+200.00", text(last, R.id.item_walletDetails_money));
        // Only the day prefix of the time is compared; the time of day is left unchecked.
        assertTrue(text(last, R.id.item_walletDetails_time).startsWith("2024-05-01 "));

        // page 3 is empty: the list stays, the more row goes
        assertEquals("点击加载更多", texts(row(list, 12)));
        row(list, 12).performClick();
        // The more row having no text left is how the test sees it gone, while count stays at the
        // 12 data rows.
        assertTrue(waitFor(() -> texts(row(list, 12)).isEmpty()));
        assertEquals(12, count(list));
    }

    @Test
    public void topUpRefusesEmptyAndZeroThenPaysByAlipayWhichAnswersCancelled() throws Exception {
        MyWalletActivity w = open(MyWalletActivity.class, null);
        // Waits until the wallet has loaded, because the top-up Intent must carry the loaded
        // GroupPayInfo as its payment extra; without it the top-up is refused (see
        // topUpWithoutThePaymentInfoIsRefused).
        assertTrue(waitFor(() -> w.findViewById(R.id.wallet_btn_pay).getVisibility() == View.VISIBLE));
        click(w, R.id.wallet_btn_pay);
        Intent top = next(w, WalletPayActivity.class);
        assertEquals("200.00", ((GroupPayInfo) top.getSerializableExtra("payment")).getBalance());
        WalletPayActivity p = open(WalletPayActivity.class, top);
        assertEquals("200.00元", text(p, R.id.walletPay_txt_balance));
        // An empty field and a lone "." both count as no amount, while "0" passes that check and
        // then fails the greater-than-zero check.
        refused(p, R.id.walletPay_btn_submit, "请输入充值金额");
        type(p, R.id.walletPay_edit_money, ".");
        refused(p, R.id.walletPay_btn_submit, "请输入充值金额");
        type(p, R.id.walletPay_edit_money, "0");
        refused(p, R.id.walletPay_btn_submit, "充值金额必须大于0");
        type(p, R.id.walletPay_edit_money, "50");
        click(p, R.id.walletPay_btn_submit);
        // The amount reaches PayActivity as the typed string "50", not a formatted 50.00, together
        // with type 3.
        Intent payIntent = next(p, PayActivity.class);
        assertEquals(3, payIntent.getIntExtra("type", 0));
        assertEquals("50", payIntent.getStringExtra("price"));

        PayActivity pay = open(PayActivity.class, payIntent);
        assertEquals("充值", text(pay, R.id.title_name));
        assertEquals("￥50", text(pay, R.id.pay_tv_payPrice));
        ListView methods = pay.findViewById(R.id.pay_listView_ment);
        assertEquals(2, methods.getAdapter().getCount()); // no balance method for a top-up
        // Selects position 1, the second of the two methods, which is Alipay here.
        methods.performItemClick(null, 1, 1);
        click(pay, R.id.pay_btn_submit);
        // the Alipay stand-in answers cancelled: nothing is paid
        assertTrue(toast("支付失败：用户取消"));
        // A cancelled payment leaves PayActivity open and the backend balance untouched at 200.00.
        assertFalse(pay.isFinishing());
        assertEquals("200.00", wallet().get("balance").getAsString());

        // a paid top-up's 1122 passes up to the wallet
        shadowOf(p).receiveResult(payIntent, PayActivity.PAY_OK, null);
        assertTrue(p.isFinishing());
        assertEquals(PayActivity.PAY_OK, shadowOf(p).getResultCode());
    }

    @Test
    public void topUpWithoutThePaymentInfoIsRefused() throws Exception {
        // Opened with no Intent, so there is no GroupPayInfo: even a valid amount is refused, and
        // next(p) finds nothing launched.
        WalletPayActivity p = open(WalletPayActivity.class, null);
        type(p, R.id.walletPay_edit_money, "50");
        refused(p, R.id.walletPay_btn_submit, "获取支付方式失败");
        assertEquals(null, next(p));
    }

    @Test
    public void withdrawToAnotherAccountMovesTheBalance() throws Exception {
        WithdrawActivity w = open(WithdrawActivity.class, null);
        // The result is already RESULT_OK on opening, before any withdrawal, so going back to the
        // wallet reloads it even when the user only backs out.
        assertEquals(MyApplication.RESULT_OK, shadowOf(w).getResultCode());
        // The default account loads on its own, with the card number masked to its last four
        // digits.
        assertTrue(waitFor(() -> text(w, R.id.item_bank_tv_name).equals("中国工商银行")));
        assertEquals("**** **** **** 3445", text(w, R.id.item_bank_tv_tag));

        // choose another account: BankCardActivity with jump returns the tapped one
        click(w, R.id.withdraw_linear_card);
        Intent choose = next(w, BankCardActivity.class);
        // jump=true is what turns a tap on a row into choosing that row and returning it; without
        // it, a tap does nothing (see payoutAccountsTabsSetDefaultDeleteAndAdd).
        assertTrue(choose.getBooleanExtra("jump", false));
        BankCardActivity b = open(BankCardActivity.class, choose);
        View alipay = tab(b, 1);
        assertTrue(waitFor(() -> count(alipay) == 1));
        // a long press only opens the card's menu
        View card = row(alipay, 0);
        // Builds a real long press: ACTION_DOWN, then the main looper is idled for a second so the
        // long-press timeout passes, then ACTION_UP; the activity must still be open afterwards.
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.isFinishing());
        // Closes the menu without picking an entry, before the plain tap.
        ShadowDialog.getLatestDialog().dismiss();
        // A plain tap finishes with RESULT_OK and the chosen account in the result Intent, which
        // is then handed to WithdrawActivity as its activity result.
        row(alipay, 0).performClick();
        assertTrue(b.isFinishing());
        assertEquals(MyApplication.RESULT_OK, shadowOf(b).getResultCode());
        shadowOf(w).receiveResult(choose, MyApplication.RESULT_OK, shadowOf(b).getResultIntent());
        assertEquals("支付宝", text(w, R.id.item_bank_tv_name));
        // An Alipay account shows its account number in the tag field, where a bank card shows its
        // masked number.
        assertEquals("13800138000", text(w, R.id.item_bank_tv_tag));

        // Refused with no amount even though an account is chosen.
        refused(w, R.id.withdraw_btn_submit, "请输入提现金额");
        type(w, R.id.withdraw_et_money, "50");
        // A 50 withdrawal opens the success screen, closes the withdraw screen and lowers the
        // balance from 200.00 to 150.00.
        click(w, R.id.withdraw_btn_submit);
        next(w, WithdrawSuccessActivity.class);
        assertTrue(w.isFinishing());
        assertEquals("150.00", wallet().get("balance").getAsString());
        sentSafely("users/withdrawal");
        assertEquals("余额提现", text(open(WithdrawSuccessActivity.class, null), R.id.title_name));
    }

    @Test
    public void withoutAnyAccountWithdrawAsksForOne() throws Exception {
        // Removing accounts 1 and 2, the seeded ones, leaves the user with none.
        call("users/delCard", "card_id", "1");
        call("users/delCard", "card_id", "2");
        WithdrawActivity w = open(WithdrawActivity.class, null);
        // Waits for a dialog that was shown and has since been dismissed, which the test takes as
        // the sign that the account load is over.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("请选择到账账户", text(w, R.id.item_bank_tv_name));
        type(w, R.id.withdraw_et_money, "50");
        // With no account the withdrawal is refused, and the balance stays at 200.00.
        refused(w, R.id.withdraw_btn_submit, "请选择收款账户");
        assertEquals("200.00", wallet().get("balance").getAsString());
    }

    /** The page of a BankCardActivity tab (0 bank cards, 1 Alipay). */
    static View tab(BankCardActivity b, int i) throws Exception {
        // Takes the fragment from the adapter's getItem and waits for its view, i.e. until the
        // pager has attached it; this works only if getItem returns the instance the pager uses,
        // not a new one.
        ViewPager pager = b.findViewById(R.id.bankCard_viewPager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        assertTrue(waitFor(() -> f.getView() != null));
        return f.getView();
    }

    /** Long-presses a card row and picks an entry of the menu (0 设为默认, 1 删除此项). */
    static void menu(View list, int row, int entry) {
        // The long press opens the menu at once, so it is the latest dialog; entry 1 is checked
        // first so that a wrong index cannot quietly pick the wrong action.
        row(list, row).performLongClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除此项", d.getListView().getAdapter().getItem(1).toString());
        d.getListView().performItemClick(null, entry, entry);
    }

    @Test
    public void payoutAccountsTabsSetDefaultDeleteAndAdd() throws Exception {
        // Adds a second bank card before the screen opens; it gets id 3 after the seeded 1 and 2,
        // as the default check below expects.
        call("users/addCard", "bank_id", "4", "account_name", "王小明", "account_number", "6225880112233445", "mobile", "13800138000");
        BankCardActivity b = open(BankCardActivity.class, null);
        TabLayout tabs = b.findViewById(R.id.bankCard_tableLayout);
        assertEquals("银行卡", tabs.getTabAt(0).getText());
        assertEquals("支付宝", tabs.getTabAt(1).getText());
        View banks = tab(b, 0), alipay = tab(b, 1);
        // Each tab loads on its own: two bank cards and one Alipay account.
        assertTrue(waitFor(() -> count(banks) == 2 && count(alipay) == 1));
        assertEquals("招商银行", text(row(banks, 1), R.id.item_bank_tv_name));
        assertEquals("**** **** **** 3445", text(row(banks, 0), R.id.item_bank_tv_number));
        assertEquals("13800138000", text(row(alipay, 0), R.id.item_bank_tv_number));
        // Each tab has its own add button, labelled for that tab's kind.
        assertEquals("添加支付宝", texts(alipay.findViewById(R.id.bankCard_add)));

        // Entry 0 on row 1 makes the added card the default, verified on the backend as id 3.
        menu(banks, 1, 0);
        assertTrue(toast("设置成功"));
        assertEquals("3", call("users/defaultCard").getAsJsonObject().getAsJsonObject("card").get("id").getAsString());
        row(banks, 1).performClick(); // no jump: a tap picks nothing
        assertFalse(b.isFinishing());
        // Entry 1 on row 0 deletes that card, so the added card moves to row 0, both on screen and
        // in cards(0).
        menu(banks, 0, 1);
        assertTrue(waitFor(() -> count(banks) == 1));
        assertEquals("招商银行", text(row(banks, 0), R.id.item_bank_tv_name));
        assertEquals(1, cards(0).size());

        // 添加银行卡 opens AddBankActivity; its 10010 reloads the tab
        click(banks, R.id.bankCard_add);
        Intent addBank = next(b, AddBankActivity.class);
        // The card is added directly on the backend before the result arrives, so only the reload
        // that RESULT_OK triggers can bring the count back to 2.
        call("users/addCard", "bank_id", "2", "account_name", "王小明", "account_number", "6217000011112222", "mobile", "13800138000");
        shadowOf(b).receiveResult(addBank, MyApplication.RESULT_OK, null);
        assertTrue(waitFor(() -> count(banks) == 2));
        click(alipay, R.id.bankCard_add);
        next(b, AddAlipayActivity.class);

        // recreated by the system (a rotation, say), each tab keeps its kind
        BankCardActivity again = (BankCardActivity) opened.get(opened.size() - 1).recreate().get();
        // Looks the fragment up by the tag FragmentPagerAdapter gives it (android:switcher:<pager
        // id>:<position>), so this checks the fragment the system restored, not a new one from
        // getItem.
        View restored = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.bankCard_viewPager + ":1").getView();
        assertEquals("添加支付宝", texts(restored.findViewById(R.id.bankCard_add)));
    }

    @Test
    public void addBankCardPicksTheBankAndRefusesEachGap() throws Exception {
        AddBankActivity a = open(AddBankActivity.class, null);
        assertEquals("添加银行卡", text(a, R.id.title_name));
        // The fields are checked in a fixed order, bank, name, card number, phone, and each
        // refusal names the first one missing.
        refused(a, R.id.addBank_btn_submit, "请选择开户行");
        click(a, R.id.addBank_tv_bank);
        Intent pick = next(a, BankListActivity.class);
        BankListActivity l = open(BankListActivity.class, pick);
        View list = l.findViewById(R.id.easyRecyclerView);
        assertTrue(waitFor(() -> count(list) == 4));
        assertEquals("中国建设银行", text(row(list, 1), R.id.item_bank_list_name));
        row(list, 1).performClick();
        assertTrue(l.isFinishing());
        // BankListActivity returns the tapped bank as a serializable BankInfo extra; row 1 is bank
        // id 2.
        assertEquals(2, ((BankInfo) shadowOf(l).getResultIntent().getSerializableExtra("bank")).getId());
        // The list's result code and Intent are passed back unchanged, as the system would deliver
        // them.
        shadowOf(a).receiveResult(pick, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertEquals("中国建设银行", text(a, R.id.addBank_tv_bank));

        refused(a, R.id.addBank_btn_submit, "请输入开户人姓名");
        type(a, R.id.addBank_et_name, "王小明");
        refused(a, R.id.addBank_btn_submit, "请输入银行卡号");
        type(a, R.id.addBank_et_bankNumber, "6217000011115566");
        refused(a, R.id.addBank_btn_submit, "请输入联系人电话");
        type(a, R.id.addBank_et_phone, "13800138000");
        click(a, R.id.addBank_btn_submit);
        // The add is asynchronous: the screen finishes with RESULT_OK once it succeeds, and
        // toast() then gives the last toast text.
        assertTrue(waitFor(a::isFinishing));
        assertEquals("添加成功", toast());
        assertEquals(MyApplication.RESULT_OK, shadowOf(a).getResultCode());
        // The new card follows the existing one at index 1, with the picked bank's name and the
        // number masked to its last four digits, 5566.
        JsonObject added = cards(0).get(1).getAsJsonObject();
        assertEquals("中国建设银行", added.get("open_bank").getAsString());
        assertEquals("**** **** **** 5566", added.get("card_number").getAsString());
        sentSafely("users/addCard", "account_name", "account_number", "mobile");
    }

    @Test
    public void addAlipayStoresTheAccountAsAlipayAccountAndTheName() throws Exception {
        AddAlipayActivity a = open(AddAlipayActivity.class, null);
        assertEquals("添加支付宝", text(a, R.id.title_name));
        // The account is checked before the name.
        refused(a, R.id.addAlipay_btn_submit, "请输入支付宝账号");
        type(a, R.id.addAlipay_et_number, "lisi@example.com");
        refused(a, R.id.addAlipay_btn_submit, "请输入支付宝名称");
        type(a, R.id.addAlipay_et_name, "李四");
        click(a, R.id.addAlipay_btn_submit);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("添加成功", toast());
        assertEquals(MyApplication.RESULT_OK, shadowOf(a).getResultCode());
        // The Alipay list gains the entry at index 1: the typed account is stored as card_number
        // and the name as account_name.
        JsonObject added = cards(1).get(1).getAsJsonObject();
        assertEquals("lisi@example.com", added.get("card_number").getAsString());
        assertEquals("李四", added.get("account_name").getAsString());
        sentSafely("users/addCard", "alipay_account", "alipay_name");
    }

    @Test
    public void redPacketsThreeTabsAndPagingToTheEnd() throws Exception {
        reseed(seed -> { // 23 red packets: three pages, then an empty one
            JsonArray bonus = seed.getAsJsonArray("bonus");
            // Nineteen copies of entry 1, with ids 100 to 118, join the 4 seeded packets: 23 in
            // all, which is pages of 10, 10 and 3.
            for (int i = 0; i < 19; i++) {
                JsonObject b = bonus.get(1).getAsJsonObject().deepCopy();
                b.addProperty("id", 100 + i);
                bonus.add(b);
            }
        });
        // login() is repeated after reseed, as in every test that reseeds.
        login();
        MyRedWalletActivity r = open(MyRedWalletActivity.class, null);
        assertEquals("我的红包", text(r, R.id.title_name));
        TabLayout tabs = r.findViewById(R.id.redWallet_tableLayout);
        assertEquals("全部", tabs.getTabAt(0).getText());
        View list = r.findViewById(R.id.redWallet_EasyRecyclerView);
        // Only the first page of 10 is loaded at first.
        assertTrue(waitFor(() -> count(list) == 10));
        View first = row(list, 0);
        assertEquals("新人红包", text(first, R.id.item_redWallet_txt_type));
        assertEquals("满20元可用", text(first, R.id.item_redWallet_txt_condition));
        assertEquals("有效期至：2030-12-31", text(first, R.id.item_redWallet_txt_time));
        // each more row shown asks for the next page; page 4 is empty: the rows stay and "no more" shows
        assertTrue(waitFor(() -> row(list, count(list)) != null && "没有更多了".equals(toast())));
        // 10 + 10 + 3 = 23: the empty fourth page added no rows.
        assertEquals(23, count(list));
        assertEquals(View.GONE, row(list, 22).findViewById(R.id.item_redWallet_txt_time).getVisibility());
        row(list, 0).performClick(); // browsing: a tap picks nothing
        assertFalse(r.isFinishing());

        // Switching tabs refills the same list view with that tab's packets, one each here.
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> count(list) == 1 && "分享红包".equals(text(row(list, 0), R.id.item_redWallet_txt_type))));
        tabs.getTabAt(2).select();
        assertTrue(waitFor(() -> count(list) == 1 && "周末红包".equals(text(row(list, 0), R.id.item_redWallet_txt_type))));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_redWallet_img_status).getVisibility());

        click(r, R.id.title_menu);
        // Only the end of the help page URL is fixed; the base address is left to the app.
        assertTrue(next(r, WebActivity.class).getStringExtra("url").endsWith("users/bonus_declare"));
    }

    @Test
    public void cashVouchers() throws Exception {
        MyVoucherActivity v = open(MyVoucherActivity.class, null);
        assertEquals("代金券", text(v, R.id.title_name));
        View list = v.findViewById(R.id.voucher_EasyRecyclerView);
        // The seed holds two vouchers.
        assertTrue(waitFor(() -> count(list) == 2));
        View first = row(list, 0);
        assertEquals("川味小馆代金券", text(first, R.id.item_voucher_txt_name));
        assertEquals("5", text(first, R.id.item_voucher_txt_money));
        assertEquals("满30元可用", text(first, R.id.item_voucher_txt_min));
        // The validity shows the start and the end joined by a dash.
        assertEquals("有效期：2024-01-01-2030-12-31", text(first, R.id.item_voucher_txt_time));
        assertEquals("甜心奶茶代金券", text(row(list, 1), R.id.item_voucher_txt_name));
        click(v, R.id.title_menu);
        assertTrue(next(v, WebActivity.class).getStringExtra("url").endsWith("users/cash_declare"));
    }

    @Test
    public void memberRenewsTheCardWithBalance() throws Exception {
        ShippingFreeActivity s = open(ShippingFreeActivity.class, null);
        // The member's name appears once the card info has loaded; the seed leaves 3 uses.
        assertTrue(waitFor(() -> text(s, R.id.free_tv_name).equals("小明")));
        assertEquals("包邮卡剩余3次", text(s, R.id.free_tv_number));
        assertEquals("有效期：2030-12-31", text(s, R.id.free_tv_time));
        assertEquals(View.VISIBLE, s.findViewById(R.id.free_linear_card_father).getVisibility());
        assertEquals("30天免邮5次", text(s, R.id.free_card_tv_desc));
        ListView offers = s.findViewById(R.id.free_listView);
        // Offer row 0 gives 5 uses for 10; for a member its button reads 续费.
        View offer = row(offers, 0);
        assertEquals("￥10享5次免邮", text(offer, R.id.item_free_desc));
        assertEquals("续费", text(offer, R.id.item_free_btn));

        offer.findViewById(R.id.item_free_btn).performClick();
        Intent payIntent = next(s, PayActivity.class);
        // Renewing opens PayActivity with type 2 and the chosen offer, id 1, as the free extra.
        assertEquals(2, payIntent.getIntExtra("type", 0));
        assertEquals("1", ((ShippingFreeInfo.ListBean) payIntent.getSerializableExtra("free")).getId());
        PayActivity pay = open(PayActivity.class, payIntent);
        assertEquals("购买包邮卡", text(pay, R.id.title_name));
        assertEquals("￥10", text(pay, R.id.pay_tv_payPrice));
        ListView methods = pay.findViewById(R.id.pay_listView_ment);
        // Unlike a top-up, this payment lists the balance as a method, with 200.00 available.
        assertEquals("可用余额：￥200.00", text(row(methods, 0), R.id.item_payment_balance));
        click(pay, R.id.pay_btn_submit); // the balance, selected first
        // Paying 10 from the balance leaves 200.00 - 10 = 190.00, and the success screen receives
        // type 2.
        assertEquals(2, next(pay, PaySuccessPeActivity.class).getIntExtra("type", 0));
        assertEquals("190.00", wallet().get("balance").getAsString());

        // PayActivity's own result code is passed back, so the card page reloads: 3 + 5 = 8 uses
        // left.
        shadowOf(s).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        assertTrue(waitFor(() -> text(s, R.id.free_tv_number).equals("包邮卡剩余8次")));
    }

    @Test
    public void nonMemberWithOneOfferBuysTheCardAndThenSeesItsValidity() throws Exception {
        reseed(seed -> { // no card yet, and a single offer
            seed.add("free_cards", new JsonArray());
            seed.getAsJsonArray("packages").remove(1);
        });
        login();
        ShippingFreeActivity s = open(ShippingFreeActivity.class, null);
        // Without a card, the name field reads 购买包邮卡 and the validity line is hidden.
        assertTrue(waitFor(() -> text(s, R.id.free_tv_name).equals("购买包邮卡")));
        assertEquals(View.GONE, s.findViewById(R.id.free_tv_time).getVisibility());
        row((ListView) s.findViewById(R.id.free_listView), 0).findViewById(R.id.item_free_btn).performClick();
        Intent payIntent = next(s, PayActivity.class);
        PayActivity pay = open(PayActivity.class, payIntent);
        click(pay, R.id.pay_btn_submit); // the balance, selected first
        next(pay, PaySuccessPeActivity.class);
        shadowOf(s).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        // The 5-use offer bought from no card gives 0 + 5 = 5 uses, and the validity line now
        // shows.
        assertTrue(waitFor(() -> text(s, R.id.free_tv_number).equals("包邮卡剩余5次")));
        assertEquals(View.VISIBLE, s.findViewById(R.id.free_tv_time).getVisibility());
    }

    @Test
    public void nonMemberSeesTheOffers() throws Exception {
        freshUser("13900139009"); // a newly registered user, who has no card

        ShippingFreeActivity s = open(ShippingFreeActivity.class, null);
        assertTrue(waitFor(() -> text(s, R.id.free_tv_name).equals("购买包邮卡")));
        // With no card and the two seeded offers, the number and time fields list the offers; in
        // the one-offer test above, the time field stays hidden.
        assertEquals("￥10享5次免邮", text(s, R.id.free_tv_number));
        assertEquals("￥18享10次免邮", text(s, R.id.free_tv_time));
        assertEquals(View.GONE, s.findViewById(R.id.free_linear_card_father).getVisibility());
        ListView offers = s.findViewById(R.id.free_listView);
        // A non-member's offer button reads 购买, where a member's reads 续费.
        assertEquals("购买", text(row(offers, 1), R.id.item_free_btn));
        click(s, R.id.free_tv_vip);
        assertTrue(next(s, WebActivity.class).getStringExtra("url").endsWith("users/shipping_free_declare"));
    }
}
