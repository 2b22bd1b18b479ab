package com.dw.zhwmuser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.dw.zhwmuser.Backend.text;
import static com.dw.zhwmuser.OrderingTest.click;
import static com.dw.zhwmuser.OrderingTest.next;
import static com.dw.zhwmuser.OrderingTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1-F7: the takeout orders tab, the orders' buttons, details, share, review, after-sale and courier. */
@RunWith(RobolectricTestRunner.class)
public class TakeoutOrderTest {
    private final OrderingTest plumbing = new OrderingTest();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        plumbing.reset();
    }

    @After
    public void close() {
        plumbing.close();
    }

    /** The first view under `v` showing exactly `text` (the buttons the server names). */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** The takeout list of tab `tab` in the orders tab of a main screen. */
    static Fragment tab(MainActivity m, int tab) {
        OrderFragment orders = (OrderFragment) m.getSupportFragmentManager().findFragmentByTag("1");
        return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) orders.getView().findViewById(R.id.order_viewPager)).getAdapter()).getItem(tab);
    }

    static OrderListAdapter list(Fragment f) {
        return (OrderListAdapter) Backend.recycler(f.getView()).getAdapter();
    }

    static OrderListInfo order(Fragment f, String id) {
        for (OrderListInfo o : list(f).getAllData()) if (o.getId().equals(id)) return o;
        return null;
    }

    /** Taps button `lang` on the row of order `id`. */
    static void tap(Fragment f, String id, String lang) {
        find(Backend.row(f.getView(), list(f).getAllData().indexOf(order(f, id))), lang).performClick();
    }

    static MainActivity ordersTab() throws Exception {
        MainActivity m = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(m, R.id.main_tab_order);
        assertTrue(Backend.waitFor(() -> list(tab(m, 0)).getCount() >= 8));
        return m;
    }

    static OrderDetailsActivity details(int oid) throws Exception {
        OrderDetailsActivity d = open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("oid", oid).putExtra("title", "店"));
        assertTrue(Backend.waitFor(() -> !text(d, R.id.orderDetail_tv_order_num).isEmpty()));
        return d;
    }

    static JsonObject stored(String table, String id) {
        return Backend.server.shop.find(table, "id", id);
    }

    @Test
    public void f1_takeoutTabsShowBadgesAndPageTheList() throws Exception {
        for (int k = 0; k < 3; k++)
            Backend.call("goods/done", "shang_id", "2", "goods_ids", "6", "numbers", "2", "goods_attr_ids", "", "attributes", "", "address_id", "1");
        MainActivity m = ordersTab();
        Fragment all = tab(m, 0);
        assertEquals(10, list(all).getCount());
        List<String> badges = new ArrayList<>();
        collect(m.findViewById(R.id.order_tableLayout), badges);
        assertEquals("[4, 1, 2, 1]", badges.toString());
        View first = Backend.row(all.getView(), 0);
        assertEquals("一碗好面", text(first, R.id.item_order_txt_name));
        assertEquals("葱油拌面，共计28.00元", text(first, R.id.item_order_txt_price));
        assertEquals("待支付", text(first, R.id.item_order_txt_status));
        Backend.row(all.getView(), 10).performClick(); // the "more" footer
        assertTrue(Backend.waitFor(() -> list(all).getCount() == 11));

        ((TabLayout) m.findViewById(R.id.order_tableLayout)).getTabAt(1).select();
        assertTrue(Backend.waitFor(() -> list(tab(m, 1)).getCount() == 4));
        for (OrderListInfo o : list(tab(m, 1)).getAllData()) assertEquals("待支付", o.getStep());

        first.findViewById(R.id.item_order_content).performClick();
        Intent opened = next(m);
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(11, opened.getIntExtra("oid", 0));
        assertEquals("一碗好面", opened.getStringExtra("title"));
    }

    static void collect(View v, List<String> badges) {
        if (v instanceof BadgeView) badges.add(v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "0");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), badges);
    }

    @Test
    public void f2_listButtonsCancelRemindConfirmAndDeleteOnServer() throws Exception {
        MainActivity m = ordersTab();
        Fragment all = tab(m, 0);
        tap(all, "1", "取消订单");
        assertEquals("您确定要取消该订单吗？", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.waitFor(() -> "已取消".equals(order(all, "1").getStep())));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, stored("orders", "1").get("status").getAsInt());

        tap(all, "2", "提醒商家");
        assertTrue(Backend.waitFor(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, stored("orders", "2").get("status").getAsInt());

        tap(all, "4", "确认收货");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.waitFor(() -> "待评价".equals(order(all, "4").getStep())));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());

        tap(all, "6", "删除订单");
        assertTrue(message(dialog()).startsWith("订单删除后将无法查看"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.waitFor(() -> order(all, "6") == null));
        assertEquals(1, stored("orders", "6").get("deleted").getAsInt());
    }

    @Test
    public void f2_listButtonsOpenPayReviewAfterSaleAndReorder() throws Exception {
        MainActivity m = ordersTab();
        Fragment all = tab(m, 0);
        tap(all, "1", "去支付");
        Intent pay = next(m);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        OrderPayInfo info = (OrderPayInfo) pay.getSerializableExtra("orderPayInfo");
        assertEquals("1", info.getOrder_id());
        assertEquals(Double.parseDouble(order(all, "1").getPaying_amount()), info.getPaying_amount(), 0.001);

        tap(all, "5", "评价");
        Intent review = next(m);
        assertEquals(CommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(5, review.getIntExtra("oid", 0));

        tap(all, "3", "申请退款");
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message(dialog()).endsWith("您确认要申请退款吗？")));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("tel:0571-88001003", next(m).getDataString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent after = next(m);
        assertEquals(AfterSaleActivity.class.getName(), after.getComponent().getClassName());
        assertEquals(3, after.getIntExtra("oid", 0));

        tap(all, "7", "再来一单");
        Intent again = next(m);
        assertEquals(ShopDetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("id", 0));
        assertEquals(7, again.getIntExtra("oid", 0));
    }

    @Test
    public void f2_detailsButtonsRemindConfirmAndDelete() throws Exception {
        OrderDetailsActivity d = details(2);
        find(d.getWindow().getDecorView(), "提醒商家").performClick();
        assertTrue(Backend.waitFor(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast())));

        OrderDetailsActivity c = details(4);
        find(c.getWindow().getDecorView(), "确认收货").performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.waitFor(() -> find(c.getWindow().getDecorView(), "评价") != null));
        assertEquals(2, ((ListView) c.findViewById(R.id.orderDetails_listView_goods)).getAdapter().getCount());

        OrderDetailsActivity x = details(7);
        find(x.getWindow().getDecorView(), "删除订单").performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.waitFor(x::isFinishing));
        assertEquals(OrderDetailsActivity.NEED_FINISH, shadowOf(x).getResultCode());
    }

    @Test
    public void f3_detailsShowProgressTotalsDiscountsCourierAndCallTheStore() throws Exception {
        OrderDetailsActivity d = details(4); // delivering: 宫保鸡丁 (大份) and two rice at 川味小馆
        assertEquals("店", text(d, R.id.title_name));
        assertEquals(View.VISIBLE, d.findViewById(R.id.plan_iv_t_planing).getVisibility());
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
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals("13700001001", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("tel:13700001001", next(d).getDataString());
    }

    /** Sharing ends at the share stand-in: no share app. */
    @Test
    public void f4_shareEndsAtShareStandInWithNoShareApp() throws Exception {
        OrderDetailsActivity d = details(6);
        click(d, R.id.title_menu);
        assertTrue(Backend.waitFor(() -> "分享失败:没有可用的分享应用".equals(ShadowToast.getTextOfLatestToast())));
    }

    static void rate(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void f5_reviewRefusesMissingRatingsThenPostsTagsTextAndPhoto() throws Exception {
        CommentActivity c = open(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("oid", 5).putExtra("title", "一碗好面"));
        ViewGroup storeTags = c.findViewById(R.id.comment_tag_store);
        assertTrue(Backend.waitFor(() -> storeTags.getChildCount() == 3));
        click(c, R.id.comment_btn_submit);
        assertEquals("店铺评分最少为1分哟", ShadowToast.getTextOfLatestToast());
        View store = c.findViewById(R.id.comment_starBar_store);
        rate(store, store.getWidth() - 1);
        click(c, R.id.comment_btn_submit);
        assertEquals("商品评分最少为1分哟", ShadowToast.getTextOfLatestToast());
        rate(c.findViewById(R.id.comment_starBar_food), 0);
        click(c, R.id.comment_btn_submit);
        assertEquals("配送评分最少为1分哟", ShadowToast.getTextOfLatestToast());
        rate(c.findViewById(R.id.comment_starBar_run), 0);
        find(storeTags, "包装精美").performClick();
        find(c.findViewById(R.id.comment_tag_run), "准时").performClick();
        ((TextView) c.findViewById(R.id.comment_edit_comment)).setText("面很筋道");

        android.widget.GridView photos = c.findViewById(R.id.comment_myGridView);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_gridview_img).performClick();
        Intent picker = next(c);
        File img = File.createTempFile("dish", ".png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(img.getPath());
        shadowOf(c).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        assertEquals(2, photos.getAdapter().getCount());

        click(c, R.id.comment_btn_submit);
        assertTrue(Backend.waitFor(() -> stored("orders", "5").get("status").getAsInt() == 5));
        JsonObject posted = stored("comments", "4");
        assertEquals(5, posted.get("store_score").getAsInt());
        assertEquals(1, posted.get("food_score").getAsInt());
        assertEquals("包装精美", posted.get("store_tags").getAsString());
        assertEquals("准时", posted.get("run_tags").getAsString());
        assertEquals("面很筋道", posted.get("content").getAsString());
        assertEquals(1, posted.getAsJsonArray("img").size());
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn).performClick();
        assertEquals(7648, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());
    }

    @Test
    public void f6_afterSaleRefusesEmptyTextAndNoReasonThenSubmitsAndDetailsReload() throws Exception {
        OrderDetailsActivity d = details(2);
        find(d.getWindow().getDecorView(), "申请退款").performClick();
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message(dialog()).endsWith("您确认要申请退款吗？")));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent request = next(d);
        AfterSaleActivity a = open(request);
        ListView reasons = a.findViewById(R.id.afterSale_listView);
        assertTrue(Backend.waitFor(() -> reasons.getAdapter().getCount() == 4));
        click(a, R.id.afterSale_btn_submit);
        assertEquals("请输入投诉类容", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.afterSale_edit_content)).setText("少送了一份卤蛋");
        click(a, R.id.afterSale_btn_submit);
        assertEquals("请选择投诉类别", ShadowToast.getTextOfLatestToast());
        reasons.getAdapter().getView(2, null, reasons).findViewById(R.id.item_afterSale_parent).performClick();
        click(a, R.id.afterSale_btn_submit);
        assertTrue(Backend.waitFor(a::isFinishing));
        assertEquals("提交成功，我们会认真处理您反馈的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(7648, shadowOf(a).getResultCode());
        assertEquals(7, stored("orders", "2").get("status").getAsInt());

        shadowOf(d).receiveResult(request, 7648, null);
        assertTrue(Backend.waitFor(() -> find(d.getWindow().getDecorView(), "申请退款") == null));
    }

    @Test
    public void f7_courierRowOpensCourierInfoAndCall() throws Exception {
        OrderDetailsActivity d = details(4);
        click(d, R.id.orderDetail_linear_diliveryman);
        Intent courier = next(d);
        assertEquals(1, courier.getIntExtra("run_id", 0));
        DiliverymanInfoActivity r = open(courier);
        assertTrue(Backend.waitFor(() -> "李师傅".equals(text(r, R.id.diliveryman_tv_name))));
        assertEquals("评分 4.9 | 已配送3单", text(r, R.id.diliveryman_tv_desc));
        click(r, R.id.diliveryman_btn_call);
        assertEquals("13700137000", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("tel:13700137000", next(r).getDataString());
    }
}
