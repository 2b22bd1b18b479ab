/*
 * Exercises the takeout orders tab of the main screen, the order buttons on list rows and on the
 * details page, the review form, the after-sale form and the courier page. Assertions cover both
 * the UI and the rows the server stored. Backend is started for the class and again, with a login,
 * before every test, and closeAll ends each test. ordersTab opens the tab and waits for the first
 * page; tab and list reach each pager fragment's adapter. tap finds an order's row by id and
 * clicks the child whose text matches, because buttons are identified by the text the server
 * sends. details waits until the order number shows.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.zhwmuser.adapter.OrderListAdapter;
import com.dw.zhwmuser.bean.OrderListInfo;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.ui.activity.AfterSaleActivity;
import com.dw.zhwmuser.ui.activity.CommentActivity;
import com.dw.zhwmuser.ui.activity.DiliverymanInfoActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.OrderDetailsActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.dw.zhwmuser.ui.fragment.OrderFragment;
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The takeout orders tab, the orders' buttons, details, share, review, after-sale and courier. */
@RunWith(RobolectricTestRunner.class)
public class TakeoutOrderTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        Backend.start();
        // Every test begins logged in.
        login();
    }

    @After
    public void close() {
        closeAll();
    }

    /** The first view under `v` showing exactly `text` (the buttons the server names). */
    static View find(View v, String text) {
        // Depth-first, in child order, by exact text; any TextView subclass such as a button
        // matches, and null comes back when nothing does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The instanceof test in the loop condition ends the search at once on leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The takeout list of tab `tab` in the orders tab of a main screen. */
    static Fragment tab(MainActivity m, int tab) {
        // The orders fragment is looked up by tag "1", then the pager adapter's getItem gives the
        // list at that position.
        OrderFragment orders = (OrderFragment) m.getSupportFragmentManager().findFragmentByTag("1");
        return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) orders.getView().findViewById(R.id.order_viewPager)).getAdapter()).getItem(tab);
    }

    static OrderListAdapter list(Fragment f) {
        return (OrderListAdapter) recycler(f.getView()).getAdapter();
    }

    static OrderListInfo order(Fragment f, String id) {
        // A linear search by id string that returns null when the order is no longer listed, which
        // the delete check relies on.
        for (OrderListInfo o : list(f).getAllData()) if (o.getId().equals(id)) return o;
        return null;
    }

    /** Taps button `lang` on the row of order `id`. */
    static void tap(Fragment f, String id, String lang) {
        // The row position is the order's index in the adapter's data, so the view row and the
        // data row line up.
        find(row(f.getView(), list(f).getAllData().indexOf(order(f, id))), lang).performClick();
    }

    static MainActivity ordersTab() throws Exception {
        MainActivity m = open(MainActivity.class, null);
        click(m, R.id.main_tab_order);
        // At least eight rows means the first page of all orders has loaded.
        assertTrue(waitFor(() -> list(tab(m, 0)).getCount() >= 8));
        return m;
    }

    static OrderDetailsActivity details(int oid) throws Exception {
        OrderDetailsActivity d = open(OrderDetailsActivity.class, new Intent().putExtra("oid", oid).putExtra("title", "店"));
        // An empty order number means the details have not arrived yet.
        assertTrue(waitFor(() -> !text(d, R.id.orderDetail_tv_order_num).isEmpty()));
        return d;
    }

    @Test
    public void takeoutTabsShowBadgesAndPageTheList() throws Exception {
        // Three new unpaid orders at store 2 are placed directly on the server before the tab
        // opens, so the newest rows come from them.
        for (int k = 0; k < 3; k++)
            call("goods/done", "shang_id", "2", "goods_ids", "6", "numbers", "2", "goods_attr_ids", "", "attributes", "", "address_id", "1");
        MainActivity m = ordersTab();
        Fragment all = tab(m, 0);
        // Ten rows fill the first page, so the list is paged.
        assertEquals(10, list(all).getCount());
        List<String> badges = new ArrayList<>();
        collect(m.findViewById(R.id.order_tableLayout), badges);
        // Badges are read in view order, one per tab; hidden ones count as "0".
        assertEquals("[4, 1, 2, 1]", badges.toString());
        View first = row(all.getView(), 0);
        assertEquals("一碗好面", text(first, R.id.item_order_txt_name));
        assertEquals("葱油拌面，共计28.00元", text(first, R.id.item_order_txt_price));
        assertEquals("待支付", text(first, R.id.item_order_txt_status));
        // Position 10 is the footer after ten orders; tapping it loads the next page, which holds
        // one more order.
        row(all.getView(), 10).performClick(); // the "more" footer
        assertTrue(waitFor(() -> list(all).getCount() == 11));

        ((TabLayout) m.findViewById(R.id.order_tableLayout)).getTabAt(1).select();
        // Tab 1 lists only unpaid orders, and its four rows match the first badge.
        assertTrue(waitFor(() -> list(tab(m, 1)).getCount() == 4));
        for (OrderListInfo o : list(tab(m, 1)).getAllData()) assertEquals("待支付", o.getStep());

        first.findViewById(R.id.item_order_content).performClick();
        Intent opened = next(m, OrderDetailsActivity.class);
        // The first row is the newest order, id 11, and the store name becomes the details title.
        assertEquals(11, opened.getIntExtra("oid", 0));
        assertEquals("一碗好面", opened.getStringExtra("title"));
    }

    @Test
    public void recreatedOrdersTabKeepsEachListsKind() throws Exception {
        ordersTab();
        // the system recreates the main screen (a rotation, say) and restores the order lists
        MainActivity m = (MainActivity) opened.get(opened.size() - 1).recreate().get();
        OrderFragment orders = (OrderFragment) m.getSupportFragmentManager().findFragmentByTag("1");
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the restored fragment for position 1.
        Fragment unpaid = orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_viewPager + ":1");
        assertTrue(waitFor(() -> list(unpaid).getCount() == 1));
        assertEquals("待支付", list(unpaid).getItem(0).getStep());
        // a tab tap reloads the restored list it shows
        ((TabLayout) m.findViewById(R.id.order_tableLayout)).getTabAt(1).select();
        assertTrue(waitFor(() -> list(unpaid).getCount() == 1));
    }

    static void collect(View v, List<String> badges) {
        // Recording hidden badges as "0" keeps one entry per badge, so the list always lines up
        // with the tabs.
        if (v instanceof BadgeView) badges.add(v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "0");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), badges);
    }

    @Test
    public void listButtonsCancelRemindConfirmAndDeleteOnServer() throws Exception {
        MainActivity m = ordersTab();
        Fragment all = tab(m, 0);
        tap(all, "1", "取消订单");
        assertEquals("您确定要取消该订单吗？", message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> "已取消".equals(order(all, "1").getStep())));
        assertEquals("取消订单成功", toast());
        // Cancelling stores status 6 for order 1 on the server.
        assertEquals(6, stored("orders", "1").get("status").getAsInt());

        tap(all, "2", "提醒商家");
        assertTrue(toast("提醒发货成功"));
        // A reminder shows its toast and leaves the stored status at 2.
        assertEquals(2, stored("orders", "2").get("status").getAsInt());

        tap(all, "4", "确认收货");
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming receipt moves the order to awaiting review in the list.
        assertTrue(waitFor(() -> "待评价".equals(order(all, "4").getStep())));
        assertEquals("确认收货成功", toast());

        tap(all, "6", "删除订单");
        assertTrue(message(dialog()).startsWith("订单删除后将无法查看"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> order(all, "6") == null));
        // Deletion sets deleted to 1 on the stored row, which still exists, while the list drops
        // the order.
        assertEquals(1, stored("orders", "6").get("deleted").getAsInt());
    }

    @Test
    public void listButtonsOpenPayReviewAfterSaleAndReorder() throws Exception {
        MainActivity m = ordersTab();
        Fragment all = tab(m, 0);
        tap(all, "1", "去支付");
        Intent pay = next(m, PayActivity.class);
        OrderPayInfo info = (OrderPayInfo) pay.getSerializableExtra("orderPayInfo");
        assertEquals("1", info.getOrder_id());
        // The list's amount is a string, so it is parsed and compared with the payment info within
        // 0.001.
        assertEquals(Double.parseDouble(order(all, "1").getPaying_amount()), info.getPaying_amount(), 0.001);

        tap(all, "5", "评价");
        Intent review = next(m, CommentActivity.class);
        assertEquals(5, review.getIntExtra("oid", 0));

        tap(all, "3", "申请退款");
        assertTrue(waitFor(() -> message(dialog()).endsWith("您确认要申请退款吗？")));
        // The dialog is kept because both of its buttons are used in turn.
        AlertDialog refund = dialog();
        // The negative button dials the store instead of cancelling; the positive one then opens
        // after-sale.
        click(refund.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("tel:0571-88001003", next(m).getDataString());
        click(refund.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent after = next(m, AfterSaleActivity.class);
        assertEquals(3, after.getIntExtra("oid", 0));

        tap(all, "7", "再来一单");
        Intent again = next(m, ShopDetailsActivity.class);
        assertEquals(1, again.getIntExtra("id", 0));
        // The reorder passes both the store id and the order id, which turns the store page into a
        // reorder.
        assertEquals(7, again.getIntExtra("oid", 0));
    }

    @Test
    public void detailsButtonsRemindConfirmAndDelete() throws Exception {
        OrderDetailsActivity d = details(2);
        find(d.getWindow().getDecorView(), "提醒商家").performClick();
        assertTrue(toast("提醒发货成功"));

        OrderDetailsActivity c = details(4);
        find(c.getWindow().getDecorView(), "确认收货").performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // After confirmation the details reload and offer the review button.
        assertTrue(waitFor(() -> find(c.getWindow().getDecorView(), "评价") != null));
        assertEquals(2, ((ListView) c.findViewById(R.id.orderDetails_listView_goods)).getAdapter().getCount());

        OrderDetailsActivity x = details(7);
        find(x.getWindow().getDecorView(), "删除订单").performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(x::isFinishing));
        // A deleted order finishes the details page with NEED_FINISH as its result.
        assertEquals(OrderDetailsActivity.NEED_FINISH, shadowOf(x).getResultCode());
    }

    @Test
    public void detailsShowProgressTotalsDiscountsCourierAndCallTheStore() throws Exception {
        OrderDetailsActivity d = details(4); // delivering: 宫保鸡丁 (大份) and two rice at 川味小馆
        assertEquals("店", text(d, R.id.title_name));
        assertEquals(View.VISIBLE, d.findViewById(R.id.plan_iv_t_planing).getVisibility());
        // The total of 34.00 less the 8.00 discount gives the 26.0 paid, and 8 = 5 from 满减 + 3
        // first-order.
        assertEquals("总计 ￥34.00", text(d, R.id.orderDetail_tv_sumPrice));
        assertEquals("优惠 ￥8.00", text(d, R.id.orderDetail_tv_cutPrice));
        assertEquals("￥26.0", text(d, R.id.orderDetail_tv_payPrice));
        assertEquals("-￥5.00", text(d, R.id.orderDetails_tv_manjian));
        assertEquals("-￥3.00", text(d, R.id.orderDetails_tv_firstYouhui));
        assertEquals(View.GONE, d.findViewById(R.id.orderDetails_linear_baoyouka).getVisibility());
        assertEquals("微信支付", text(d, R.id.orderDetail_tv_order_payWay));
        assertEquals("没有备注信息", text(d, R.id.orderDetail_tv_user_remark));
        assertEquals("未备注", text(d, R.id.orderDetails_tv_person));
        assertEquals("李师傅 13700137000", text(d, R.id.orderDetail_tv_diliveryman));
        assertEquals(2, ((ListView) d.findViewById(R.id.orderDetails_listView_goods)).getAdapter().getCount());

        d.findViewById(R.id.orderDetails_stv_phone).performClick(); // the store has a second number: a choice first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("13700001001", message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        // The number picked from the list is confirmed in a dialog and then dialed.
        assertEquals("tel:13700001001", next(d).getDataString());
    }

    /** Sharing ends at the share stand-in: no share app. A tap before the order has arrived does nothing. */
    @Test
    public void shareEndsAtShareStandInWithNoShareApp() throws Exception {
        // Holding server.shop's monitor keeps the order's answer back, so the share tap happens
        // before any order has loaded.
        synchronized (server.shop) { // the order's answer waits until the tap is done
            click(open(OrderDetailsActivity.class, new Intent().putExtra("oid", 6)), R.id.title_menu);
        }
        // A second page for the same order, now loaded, is the one that shares.
        OrderDetailsActivity d = details(6);
        click(d, R.id.title_menu);
        assertTrue(toast("分享失败:没有可用的分享应用"));
    }

    static void rate(View bar, float x) {
        // DOWN and UP at the same instant and position make a single tap at x on the star bar.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void reviewRefusesMissingRatingsThenPostsTagsTextAndPhoto() throws Exception {
        CommentActivity c = open(CommentActivity.class, new Intent().putExtra("oid", 5).putExtra("title", "一碗好面"));
        ViewGroup storeTags = c.findViewById(R.id.comment_tag_store);
        // Submission checks run once the three store tags have loaded.
        assertTrue(waitFor(() -> storeTags.getChildCount() == 3));
        // Ratings are required in order store, food, delivery; each refusal names the next missing
        // one.
        refused(c, R.id.comment_btn_submit, "店铺评分最少为1分哟");
        View store = c.findViewById(R.id.comment_starBar_store);
        // A tap at the bar's right edge gives 5, at x = 0 gives 1, as the stored scores show.
        rate(store, store.getWidth() - 1);
        refused(c, R.id.comment_btn_submit, "商品评分最少为1分哟");
        rate(c.findViewById(R.id.comment_starBar_food), 0);
        refused(c, R.id.comment_btn_submit, "配送评分最少为1分哟");
        rate(c.findViewById(R.id.comment_starBar_run), 0);
        find(storeTags, "包装精美").performClick();
        find(c.findViewById(R.id.comment_tag_run), "准时").performClick();
        type(c, R.id.comment_edit_comment, "面很筋道");

        android.widget.GridView photos = c.findViewById(R.id.comment_myGridView);
        row(photos, 0).findViewById(R.id.img_gridview_img).performClick();
        Intent picker = next(c);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("dish.png"));
        // The picker's result carries one picture path under "result".
        shadowOf(c).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // The grid grows from one cell to two after one picture is picked.
        assertEquals(2, photos.getAdapter().getCount());

        click(c, R.id.comment_btn_submit);
        // A posted review moves order 5 to status 5.
        assertTrue(waitFor(() -> stored("orders", "5").get("status").getAsInt() == 5));
        // The new comment is stored with id 4, holding the scores, one tag per group, the text and
        // one image.
        JsonObject posted = stored("comments", "4");
        assertEquals(5, posted.get("store_score").getAsInt());
        assertEquals(1, posted.get("food_score").getAsInt());
        assertEquals("包装精美", posted.get("store_tags").getAsString());
        assertEquals("准时", posted.get("run_tags").getAsString());
        assertEquals("面很筋道", posted.get("content").getAsString());
        assertEquals(1, posted.getAsJsonArray("img").size());
        sentSafely("users/addComment");
        // The success dialog is built after the server answers, so it is polled.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn).performClick();
        // Its button sets the result code and finishes the form.
        assertEquals(7648, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());
    }

    @Test
    public void afterSaleRefusesEmptyTextAndNoReasonThenSubmitsAndDetailsReload() throws Exception {
        OrderDetailsActivity d = details(2);
        find(d.getWindow().getDecorView(), "申请退款").performClick();
        assertTrue(waitFor(() -> message(dialog()).endsWith("您确认要申请退款吗？")));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent request = next(d, AfterSaleActivity.class);
        AfterSaleActivity a = open(request);
        ListView reasons = a.findViewById(R.id.afterSale_listView);
        // Four reasons are loaded before the form is checked.
        assertTrue(waitFor(() -> reasons.getAdapter().getCount() == 4));
        // Text is checked before the reason, so the refusals come in this order.
        refused(a, R.id.afterSale_btn_submit, "请输入投诉类容");
        type(a, R.id.afterSale_edit_content, "少送了一份卤蛋");
        refused(a, R.id.afterSale_btn_submit, "请选择投诉类别");
        row(reasons, 2).findViewById(R.id.item_afterSale_parent).performClick();
        // scrolled away and back, the row is bound anew and still shows its pick
        assertEquals(R.mipmap.ic_select_focus, shadowOf(((ImageView) row(reasons, 2).findViewById(R.id.item_afterSale_choice)).getDrawable()).getCreatedFromResId());
        click(a, R.id.afterSale_btn_submit);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("提交成功，我们会认真处理您反馈的内容", toast());
        assertEquals(7648, shadowOf(a).getResultCode());
        // Submission stores status 7 for order 2.
        assertEquals(7, stored("orders", "2").get("status").getAsInt());

        // Passing the result back to the details page makes it reload, after which the refund
        // button is gone.
        shadowOf(d).receiveResult(request, 7648, null);
        assertTrue(waitFor(() -> find(d.getWindow().getDecorView(), "申请退款") == null));
    }

    @Test
    public void courierRowOpensCourierInfoAndCall() throws Exception {
        OrderDetailsActivity d = details(4);
        click(d, R.id.orderDetail_linear_diliveryman);
        Intent courier = next(d);
        // The courier's id goes to the info page as run_id.
        assertEquals(1, courier.getIntExtra("run_id", 0));
        DiliverymanInfoActivity r = open(courier);
        assertTrue(waitFor(() -> "李师傅".equals(text(r, R.id.diliveryman_tv_name))));
        // The description joins the score and the delivered count in one line.
        assertEquals("评分 4.9 | 已配送3单", text(r, R.id.diliveryman_tv_desc));
        click(r, R.id.diliveryman_btn_call);
        assertEquals("13700137000", message(dialog()));
        // As with the store's phone, the courier's number is confirmed in a dialog and then
        // dialed.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:13700137000", next(r).getDataString());
    }
}
