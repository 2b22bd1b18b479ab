/*
 * Robolectric tests of checkout, red-packet choice, payment and the result pages, each starting
 * from fresh server data with the seeded user logged in. Helpers build the intents each screen's
 * callers would send from real server answers: checkout() for OrderInfoActivity, pay() and
 * unpaidOrder() for PayActivity. Tests drive the screens, hand activity results back by hand with
 * receiveResult, and read the server's stored records (orders, users, bonus) to check what was
 * sent. user() needs the login that reset() performs.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.OrderParentInfo;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.PayInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.tool.TimeUtils;
import com.dw.zhwmuser.ui.activity.group.GroupOrderDetailsActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MyBuyingTicketActivity;
import com.dw.zhwmuser.ui.activity.MyRedWalletActivity;
import com.dw.zhwmuser.ui.activity.MyVoucherActivity;
import com.dw.zhwmuser.ui.activity.OrderDetailsActivity;
import com.dw.zhwmuser.ui.activity.OrderInfoActivity;
import com.dw.zhwmuser.ui.activity.OrderPaySuccessActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.PaySuccessPeActivity;
import com.dw.zhwmuser.ui.activity.ReceiptAddressActivity;
import com.dw.zhwmuser.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming a takeout order, picking a red packet, paying it, the payment result pages. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** A fresh server state from the seed, with the seeded user logged in and no started screen left over. */
    @Before
    public void reset() throws Exception {
        Backend.start();
        login();
    }

    /** Each activity is destroyed as the system would, releasing its popups. */
    @After
    public void close() {
        closeAll();
    }

    static <T> T data(String route, Class<T> type, String... kv) {
        // Calls a route with key/value pairs and parses the answer through the app's own
        // GsonUtils, so helpers hold the same beans the screens use.
        return GsonUtils.fromJson(call(route, kv).toString(), type);
    }

    /** The extras ShopGoodsFragment's checkout gives OrderInfoActivity: a cart of n of goods gid of store 1, goods/checkout's answer. */
    static Intent checkout(String gid, int n) {
        // The cart collects every goods entry of store 1 whose id equals gid; if there is none,
        // cart.get(0) below throws.
        StoreDetailsInfo store = data("index/store", StoreDetailsInfo.class, "id", "1");
        ArrayList<StoreDetailsInfo.CatListBean.GoodsListBean> cart = new ArrayList<>();
        for (StoreDetailsInfo.CatListBean cat : store.getCat_list())
            for (StoreDetailsInfo.CatListBean.GoodsListBean g : cat.getGoods_list()) if (g.getId().equals(gid)) cart.add(g);
        // Only the first matching entry gets the count n.
        cart.get(0).setNum(n);
        // Two decimals: one goods entry priced 38 gives "38.00".
        String price = new DecimalFormat("##0.00").format(Double.parseDouble(cart.get(0).getPrices()) * n);
        // The lunch-box fee per item times n, sent below as text such as "1.0".
        double box = n * Double.parseDouble(cart.get(0).getLunch_box());
        // doneInfo is goods/checkout's answer for the same amount and box fee the other extras
        // carry.
        return new Intent(app(), OrderInfoActivity.class).putExtra("store", 1)
                .putExtra("storeName", store.getStore().getShang_name()).putExtra("price", price).putExtra("lunch_box", box)
                .putExtra("cart", cart).putExtra("doneInfo", data("goods/checkout", OrderDoneInfo.class, "shang_id", "1", "goods_amount", price, "lunch_box", "" + box));
    }

    /** What the pay screen's callers give it: toGroupPay's methods and balance, and the type. */
    static Intent pay(int type) {
        // toGroupPay gives both the payment methods and the balance string.
        GroupPayInfo methods = data("users/toGroupPay", GroupPayInfo.class);
        // The cast selects the Serializable overload of putExtra for the payment list.
        return new Intent(app(), PayActivity.class).putExtra("type", type)
                .putExtra("payment", (Serializable) methods.getPayment()).putExtra("balance", methods.getBalance());
    }

    /** As the order list's pay button builds it: the seeded unpaid order. */
    static OrderPayInfo unpaidOrder() {
        // The first row of page 1 of the type-1 order list.
        OrderParentInfo list = data("users/order_list", OrderParentInfo.class, "type", "1", "page", "1");
        OrderPayInfo info = new OrderPayInfo();
        info.setOrder_id(list.getList().get(0).getId());
        info.setOrder_sn(list.getList().get(0).getOrder_sn());
        // The list gives the amount as text; it is parsed to a double here.
        info.setPaying_amount(Double.parseDouble(list.getList().get(0).getPaying_amount()));
        return info;
    }

    /** Picks the payment method in row `row` and submits. */
    static void submit(PayActivity p, int row) {
        ListView methods = p.findViewById(R.id.pay_listView_ment);
        // The row view itself is passed, so an item listener that reads the view gets the real
        // row.
        methods.performItemClick(row(methods, row), row, row);
        click(p, R.id.pay_btn_submit);
    }

    static JsonObject user() {
        // Reads the logged-in user's record from the server; this needs MyApplication.userInfo,
        // which is set only once login() has run.
        return stored("users", MyApplication.userInfo.getId());
    }

    @Test
    public void confirmsOrderWithPickedAddressDinersTimeAndRemarkThenOpensPay() throws Exception {
        // A second address, so the book holds at least two rows and row 1 can be picked below.
        call("users/addAddress", "consignee", "李四", "mobile", "13900139000", "province", "1", "city", "2", "district", "5",
                "address", "解放路1号", "door_number", "2单元", "lat", "30.27", "lng", "120.16");
        OrderInfoActivity a = open(checkout("1", 1));
        // 38 + lunch box 1, less voucher 5 and full-cut 5; the free-shipping card takes off the delivery fee 3
        assertEquals("王小明          13800138000", text(a, R.id.orderInfo_tv_userInfo));
        assertEquals("-￥5.00", text(a, R.id.orderInfo_tv_daijinquan));
        assertEquals("-￥5", text(a, R.id.orderInfo_tv_manjian));
        assertEquals("-￥3", text(a, R.id.orderInfo_tv_baoyouka));
        assertEquals("当前有可用红包", text(a, R.id.orderInfo_tv_bonus));
        // 38 + 1 − 5 − 5 = 29, while the saving shown below is 5 + 5 + 3 = 13.
        assertEquals("￥29", text(a, R.id.orderInfo_tv_payMoney));
        assertEquals("（已优惠￥13）", text(a, R.id.orderInfo_tv_payCut));

        click(a, R.id.orderInfo_tv_declare);
        assertTrue(next(a).getStringExtra("url").endsWith("users/checkout_declare"));

        // an empty address book answers 1212: the row asks for one and submitting is refused
        click(a, R.id.orderInfo_linear_address);
        Intent pick = next(a, ReceiptAddressActivity.class);
        // Result code 1212 is handed back with no data, as an empty book answers.
        shadowOf(a).receiveResult(pick, 1212, null);
        assertEquals("添加/选择收货地址", text(a, R.id.orderInfo_tv_address));
        refused(a, R.id.orderInfo_tv_sunbit, "请添加您的收货地址");

        ReceiptAddressActivity book = open(pick);
        // Waits until the server's addresses, at least two, have loaded.
        assertTrue(waitFor(() -> recycler(book).getAdapter().getItemCount() >= 2));
        row(book, 1).findViewById(R.id.item_receiptAddress_txt_name).performClick();
        // The book's own result code and intent go to the checkout by hand.
        shadowOf(a).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("李四          13900139000", text(a, R.id.orderInfo_tv_userInfo));

        click(a, R.id.orderInfo_linear_person);
        ListView persons = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list_tv_listView);
        // Item 1 of the diners popup reads "2人".
        persons.performItemClick(null, 1, 1);
        assertEquals("2人", text(a, R.id.orderInfo_tv_person));
        click(a, R.id.orderInfo_expect_time);
        PopupWindow time = shadowOf(app()).getLatestPopupWindow();
        // Confirming the time picker at once keeps its default; only the HH:mm shape is checked,
        // since the time follows the clock.
        time.getContentView().findViewById(R.id.time_ok).performClick();
        String expect = text(a, R.id.orderInfo_tv_expect_time);
        assertTrue(expect.matches("\\d\\d:\\d\\d"));

        // The remark ends in a surrogate pair, one character outside the Basic Multilingual Plane,
        // which the screen refuses with a toast.
        type(a, R.id.orderInfo_edit_remark, "不要香菜\uD83D\uDE00");
        refused(a, R.id.orderInfo_tv_sunbit, "备注信息暂不支持表情哦");
        type(a, R.id.orderInfo_edit_remark, "不要香菜");
        click(a, R.id.orderInfo_tv_sunbit);

        Intent paying = next(a, PayActivity.class);
        assertEquals(1, paying.getIntExtra("type", 0));
        // The balance string from toGroupPay passes through unchanged.
        assertEquals("200.00", paying.getStringExtra("balance"));
        OrderPayInfo placed = (OrderPayInfo) paying.getSerializableExtra("orderPayInfo");
        assertEquals(29.0, placed.getPaying_amount(), 0.001);
        // Submitting places the order and closes the checkout.
        assertTrue(a.isFinishing());
        JsonObject order = stored("orders", placed.getOrder_id());
        assertEquals("不要香菜", order.get("note").getAsString());
        assertEquals("2人", order.get("persons").getAsString());
        // The stored time is TimeUtils.getDate() followed by a space and the picked HH:mm.
        assertEquals(TimeUtils.getDate() + " " + expect, order.get("expect_time").getAsString());
        assertEquals("李四", order.getAsJsonObject("address").get("consignee").getAsString());
    }

    /** Back from a checkout and at once into a new one, before the system has destroyed the old screen. */
    @Test
    public void aNewCheckoutBeforeTheOldOneIsGonePicksItsOwnDinersAndTime() throws Exception {
        // The old checkout opens and cancels its time popup and is then left with back, while the
        // activity object still exists.
        OrderInfoActivity old = open(checkout("1", 1));
        click(old, R.id.orderInfo_expect_time);
        click(StoreTest.popup(), R.id.time_cancel);
        click(old, R.id.title_back);
        // The second checkout's own diners and time pickers must update its own fields.
        OrderInfoActivity a = open(checkout("1", 1));
        click(a, R.id.orderInfo_linear_person);
        ((ListView) StoreTest.popup().findViewById(R.id.pop_list_tv_listView)).performItemClick(null, 1, 1);
        assertEquals("2人", text(a, R.id.orderInfo_tv_person));
        click(a, R.id.orderInfo_expect_time);
        click(StoreTest.popup(), R.id.time_ok);
        assertTrue(text(a, R.id.orderInfo_tv_expect_time).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void couponsCoveringTheGoodsBlockRedPacketAndZeroTotalPaysItself() throws Exception {
        // The record is changed before the checkout is built, so goods/checkout counts the 40
        // voucher.
        stored("cash", "1").addProperty("money", "40"); // the store's voucher now outweighs the goods
        OrderInfoActivity a = open(checkout("1", 1));
        assertEquals("当前已是最大优惠，无法再使用红包", text(a, R.id.orderInfo_tv_bonus));
        assertEquals("￥0.0", text(a, R.id.orderInfo_tv_payMoney));
        // 48 is 40 + 5 + 3, more than the 42 charged (38 + 1 + delivery 3), so nothing is left to
        // pay and no red packet can apply.
        assertEquals("（已优惠￥48）", text(a, R.id.orderInfo_tv_payCut));
        click(a, R.id.orderInfo_linear_bonus);
        // The bonus row starts nothing.
        assertNull(next(a));
        click(a, R.id.orderInfo_tv_sunbit);
        // With nothing to pay, the pay screen goes on to the success page without a tap.
        PayActivity p = open(next(a, PayActivity.class));
        Intent done = next(p, OrderPaySuccessActivity.class);
        assertEquals("无需支付", stored("orders", "" + done.getIntExtra("oid", 0)).get("payment").getAsString());
        // The balance stays at 200.
        assertEquals(200, user().get("balance").getAsDouble(), 0.001);
    }

    /** Without checkout's order data (its answer had none), an order with a picked address is refused, not sent. */
    @Test
    public void withoutOrderDataSubmittingIsRefused() throws Exception {
        // The cast picks the Serializable overload, which a bare null would leave ambiguous, and
        // replaces the doneInfo extra that checkout() set.
        OrderInfoActivity a = open(checkout("1", 1).putExtra("doneInfo", (Serializable) null));
        click(a, R.id.orderInfo_linear_address);
        Intent pick = next(a, ReceiptAddressActivity.class);
        ReceiptAddressActivity book = open(pick);
        assertTrue(waitFor(() -> recycler(book).getAdapter().getItemCount() >= 1));
        row(book, 0).findViewById(R.id.item_receiptAddress_txt_name).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // An address is now set, so the refusal comes only from the missing order data.
        refused(a, R.id.orderInfo_tv_sunbit, "对不起，系统繁忙，请退出重试");
    }

    @Test
    public void redPacketPickerRefusesUsedExpiredAndUnmetThenAppliesPick() throws Exception {
        // 16 meets the lunch packet's 15 but not the other's 20.
        OrderInfoActivity a = open(checkout("3", 8)); // rice 8 × 2 = 16
        click(a, R.id.orderInfo_linear_bonus);
        Intent pick = next(a, MyRedWalletActivity.class);
        // The same 5354 is sent as "jump" and is expected back as the wallet's result code.
        assertEquals(5354, pick.getIntExtra("jump", 0));
        assertEquals(16.0, pick.getDoubleExtra("money", 0), 0.001);

        MyRedWalletActivity w = open(pick);
        // Waits for at least the four packets tried below.
        assertTrue(waitFor(() -> recycler(w).getAdapter().getItemCount() >= 4));
        row(w, 0).performClick(); // 新人红包: over 20
        assertTrue(ShadowToast.showedToast("此次消费不满足该红包使用条件"));
        row(w, 2).performClick();
        assertTrue(ShadowToast.showedToast("已过期"));
        row(w, 3).performClick();
        assertTrue(ShadowToast.showedToast("该红包已使用"));
        // Refused picks leave the wallet open.
        assertFalse(w.isFinishing());
        row(w, 1).performClick(); // 午餐红包: 3 over 15
        assertEquals(5354, shadowOf(w).getResultCode());

        shadowOf(a).receiveResult(pick, 5354, shadowOf(w).getResultIntent());
        assertEquals("-￥3", text(a, R.id.orderInfo_tv_bonus));
        // 16 − 3 = 13.
        assertEquals("￥13", text(a, R.id.orderInfo_tv_payMoney));
        click(a, R.id.orderInfo_tv_sunbit);
        OrderPayInfo placed = (OrderPayInfo) next(a, PayActivity.class).getSerializableExtra("orderPayInfo");
        assertEquals(13.0, placed.getPaying_amount(), 0.001);
        // Bonus 2's used_by holds "o" followed by the new order's id.
        assertEquals("o" + placed.getOrder_id(), stored("bonus", "2").get("used_by").getAsString());
    }

    @Test
    public void balancePaysOrderOnServer() throws Exception {
        OrderPayInfo order = unpaidOrder();
        PayActivity p = open(pay(1).putExtra("orderPayInfo", order));
        assertEquals("订单支付", text(p, R.id.title_name));
        ListView methods = p.findViewById(R.id.pay_listView_ment);
        // Row 0 is the balance method, showing the 200.00 from toGroupPay.
        assertEquals("可用余额：￥200.00", text(row(methods, 0), R.id.item_payment_balance));
        submit(p, 0);
        Intent done = next(p, OrderPaySuccessActivity.class);
        assertEquals(Integer.parseInt(order.getOrder_id()), done.getIntExtra("oid", 0));
        // The balance drops by exactly the order's amount.
        assertEquals(200 - order.getPaying_amount(), user().get("balance").getAsDouble(), 0.001);
        JsonObject o = stored("orders", order.getOrder_id());
        // The order is stored as paid, status 1, with the balance label as its payment.
        assertEquals(1, o.get("status").getAsInt());
        assertEquals("余额支付", o.get("payment").getAsString());
    }

    /** WeChat and Alipay end at their stand-ins' answer: cancelled, so nothing is paid. */
    @Test
    public void weChatAndAlipayAnswerCancelledAndLeaveOrderUnpaid() throws Exception {
        OrderPayInfo order = unpaidOrder();
        PayActivity p = open(pay(1).putExtra("orderPayInfo", order));
        submit(p, 1);
        // Row 1 starts WXPayEntryActivity; opening that screen shows a cancel toast and finishes
        // it.
        Intent wx = next(p, WXPayEntryActivity.class);
        Activity entry = open(wx);
        assertEquals("取消支付", toast());
        assertTrue(entry.isFinishing());
        // Row 2 answers with a failure toast on this screen and starts nothing.
        submit(p, 2);
        assertTrue(toast("支付失败：用户取消"));
        assertNull(next(p));
        // The order stays unpaid at status 0, and the balance stays 200.
        assertEquals(0, stored("orders", order.getOrder_id()).get("status").getAsInt());
        assertEquals(200, user().get("balance").getAsDouble(), 0.001);
    }

    /** A top-up by WeChat ends at the WeChat stand-in (cancelled); a group order costing nothing is paid with no tap. */
    @Test
    public void rechargeOffersNoBalanceAndZeroPriceGroupOrderSubmitsItself() throws Exception {
        PayActivity p = open(pay(3).putExtra("price", "50"));
        assertEquals("充值", text(p, R.id.title_name));
        // A top-up of type 3 lists two methods with no balance row, so row 0 already leads to
        // WXPayEntryActivity.
        assertEquals(2, ((ListView) p.findViewById(R.id.pay_listView_ment)).getAdapter().getCount());
        submit(p, 0);
        next(p, WXPayEntryActivity.class);

        // The group order created for product 3 costs nothing, as the test name says.
        OrderPayInfo free = data("group/done", OrderPayInfo.class, "product_id", "3", "number", "1");
        p = open(pay(5).putExtra("orderPayInfo", free));
        // Type 5 with a zero amount goes to the success page without a tap.
        Intent done = next(p, OrderPaySuccessActivity.class);
        assertEquals("group_order", done.getStringExtra("type"));
        assertEquals("无需支付", stored("group_orders", free.getOrder_id()).get("payment").getAsString());
        assertEquals(200, user().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void resultPagesShowCouponAndLeadOn() throws Exception {
        PayActivity p = open(pay(1).putExtra("orderPayInfo", unpaidOrder()));
        submit(p, 0);
        Intent done = next(p, OrderPaySuccessActivity.class);
        OrderPaySuccessActivity s = open(done);
        // The success page shows the coupon from the pay answer: amount "5" and a store's name.
        assertEquals("5", text(s, R.id.item_voucher_txt_money));
        assertEquals("川味小馆", text(s, R.id.item_voucher_txt_name));
        click(s, R.id.paySuccess_tv_lookOrder);
        Intent details = next(s, OrderDetailsActivity.class);
        assertEquals(done.getIntExtra("oid", 0), details.getIntExtra("oid", 0));
        // Each button is tried on a freshly opened copy of the page.
        s = open(done);
        click(s, R.id.paySuccess_tv_my_coupon);
        next(s, MyVoucherActivity.class);
        s = open(done);
        click(s, R.id.paySuccess_tv_home);
        Intent home = next(s, MainActivity.class);
        // The mask keeps only the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PayInfo.CouponBean none = new PayInfo.CouponBean();
        none.setMoney("");
        // With type "group_order", the look-order button opens the group order details, carrying
        // the order id as a string.
        s = open(new Intent(done).putExtra("coupon", none).putExtra("type", "group_order"));
        assertEquals(android.view.View.VISIBLE, s.findViewById(R.id.paySuccess_linear_no_coupon).getVisibility());
        click(s, R.id.paySuccess_tv_lookOrder);
        Intent group = next(s, GroupOrderDetailsActivity.class);
        assertEquals("" + done.getIntExtra("oid", 0), group.getStringExtra("id"));
        s = open(new Intent(done).putExtra("coupon", (Serializable) null)); // the pay answer had no coupon
        assertEquals(android.view.View.VISIBLE, s.findViewById(R.id.paySuccess_linear_no_coupon).getVisibility());

        // Type 4 and type 2 show different text; type 4's look button opens the ticket list, while
        // type 2's finishes the page.
        PaySuccessPeActivity pe = open(PaySuccessPeActivity.class, new Intent().putExtra("type", 4));
        assertEquals("团购券购买成功了", text(pe, R.id.success_ge_desc));
        click(pe, R.id.success_ge_look);
        next(pe, MyBuyingTicketActivity.class);
        pe = open(PaySuccessPeActivity.class, new Intent().putExtra("type", 2));
        assertEquals("包邮卡购买成功了", text(pe, R.id.success_ge_desc));
        click(pe, R.id.success_ge_look);
        assertTrue(pe.isFinishing());
    }
}
