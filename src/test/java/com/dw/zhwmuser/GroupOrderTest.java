package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dw.zhwmuser.adapter.GroupOrderListAdapter;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.customview.QRCodeDialog;
import com.dw.zhwmuser.ui.activity.BuyGroupActivity;
import com.dw.zhwmuser.ui.activity.GroupBuyActivity;
import com.dw.zhwmuser.ui.activity.GroupCommentActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MyBuyingTicketActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.PaySuccessPeActivity;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.dw.zhwmuser.ui.activity.group.GroupOrderDetailsActivity;
import com.dw.zhwmuser.ui.fragment.OrderFragment;
import com.dw.zhwmuser.ui.fragment.OrderGroupListFragment;
import com.jauker.widget.BadgeView;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.dw.zhwmuser.GroupBuyTest.alert;
import static com.dw.zhwmuser.GroupBuyTest.alertDialog;
import static com.dw.zhwmuser.GroupBuyTest.call;
import static com.dw.zhwmuser.Backend.click;
import static com.dw.zhwmuser.GroupBuyTest.intent;
import static com.dw.zhwmuser.GroupBuyTest.next;
import static com.dw.zhwmuser.GroupBuyTest.open;
import static com.dw.zhwmuser.GroupBuyTest.recycler;
import static com.dw.zhwmuser.GroupBuyTest.row;
import static com.dw.zhwmuser.Backend.text;
import static com.dw.zhwmuser.GroupBuyTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J5: group-buy orders and vouchers, against the backend replacement (the seeded user has a group order in each state 1-5). */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void login() throws Exception {
        Backend.start();
        GroupBuyTest.login(Backend.PHONE);
    }

    static String badges(View v) {
        if (v instanceof BadgeView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(badges(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static int at(GroupOrderListAdapter a, String id) {
        for (int i = 0; i < a.getCount(); i++) if (a.getItem(i).getId().equals(id)) return i;
        return -1;
    }

    static String step(String id) throws Exception {
        return call("group/orderDetail", "order_id", id).getJSONObject("data").getString("step");
    }

    static void confirm(String message) {
        assertEquals(message, alert());
        click(alertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void j1_groupOrderTabsWithBadgesAndRowActions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_order));
        click(main.findViewById(R.id.radio_tuangou));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_tuangou).getVisibility());
        RecyclerView[] lists = new RecyclerView[4];
        for (Fragment f : OrderFragment.getThis().getChildFragmentManager().getFragments())
            if (f instanceof OrderGroupListFragment) lists[f.getArguments().getInt("type")] = recycler(f.getView());
        GroupOrderListAdapter all = (GroupOrderListAdapter) lists[0].getAdapter();
        assertTrue(Backend.waitFor(() -> all.getCount() == 5 && ((GroupOrderListAdapter) lists[1].getAdapter()).getCount() == 1));
        assertEquals("111", badges(main.findViewById(R.id.tuangou_tableLayout)));
        assertEquals("1", ((GroupOrderListAdapter) lists[1].getAdapter()).getItem(0).getId());

        View unpaid = row(lists[0], at(all, "1"));
        assertEquals("待支付 取消订单 立即支付", ((TextView) unpaid.findViewById(R.id.item_groupOrder_status)).getText() + " "
                + ((TextView) unpaid.findViewById(R.id.item_groupOrder_btn1)).getText() + " " + ((TextView) unpaid.findViewById(R.id.item_groupOrder_btn2)).getText());
        click(unpaid.findViewById(R.id.item_groupOrder_content));
        assertEquals("1", next(main, GroupOrderDetailsActivity.class).getStringExtra("id"));
        click(unpaid.findViewById(R.id.item_groupOrder_btn2));
        Intent pay = next(main, PayActivity.class);
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals(3, ((java.util.List<?>) pay.getSerializableExtra("payment")).size());
        click(row(lists[0], at(all, "2")).findViewById(R.id.item_groupOrder_btn2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QRCodeDialog);
        ShadowDialog.getLatestDialog().dismiss();
        click(row(lists[0], at(all, "3")).findViewById(R.id.item_groupOrder_btn2));
        assertEquals("3", next(main, GroupCommentActivity.class).getStringExtra("oid"));
        click(row(lists[0], at(all, "5")).findViewById(R.id.item_groupOrder_btn2));
        assertEquals("1", next(main, GroupGoodsDetailsActivity.class).getStringExtra("id"));

        click(row(lists[0], at(all, "4")).findViewById(R.id.item_groupOrder_btn2));
        confirm("是否确认删除该订单？");
        assertTrue(Backend.waitFor(() -> all.getCount() == 4 && at(all, "4") < 0));
        click(row(lists[0], at(all, "1")).findViewById(R.id.item_groupOrder_btn1));
        confirm("是否确认取消该订单？");
        assertTrue(Backend.waitFor(() -> "取消订单成功".equals(toast())));
        assertTrue(Backend.waitFor(() -> all.getItem(at(all, "1")).getStatus() == 4));
        assertEquals("已取消", step("1"));
    }

    @Test
    public void j2_orderDetailsButtonsFollowTheStatus() throws Exception {
        GroupOrderDetailsActivity unpaid = details("1");
        assertEquals("取消订单 立即支付 用户没有填写备注", text(unpaid, R.id.btn_btn_1) + " " + text(unpaid, R.id.btn_btn_2) + " " + text(unpaid, R.id.tv_remark));
        click(unpaid.findViewById(R.id.btn_btn_2));
        assertEquals(5, next(unpaid, PayActivity.class).getIntExtra("type", 0));
        click(unpaid.findViewById(R.id.btn_btn_1));
        confirm("是否确认取消该订单？");
        assertTrue(Backend.waitFor(() -> text(unpaid, R.id.btn_btn_2).equals("删除订单")));
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_btn_1).getVisibility());
        click(unpaid.findViewById(R.id.btn_btn_2));
        confirm("是否确认删除该订单？");
        assertTrue(Backend.waitFor(unpaid::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(unpaid).getResultCode());
        assertEquals(0, call("group/orderDetail", "order_id", "1").getInt("status"));

        GroupOrderDetailsActivity toRedeem = details("2");
        assertEquals("联系客服 核销码", text(toRedeem, R.id.btn_btn_1) + " " + text(toRedeem, R.id.btn_btn_2));
        click(toRedeem.findViewById(R.id.btn_btn_1));
        confirm("是否确认联系客服？");
        assertEquals("tel:400-800-1234", shadowOf(toRedeem).getNextStartedActivity().getDataString());
        click(toRedeem.findViewById(R.id.btn_btn_2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QRCodeDialog);

        GroupOrderDetailsActivity toReview = details("3");
        assertEquals(View.GONE, toReview.findViewById(R.id.btn_btn_1).getVisibility());
        click(toReview.findViewById(R.id.btn_btn_2));
        assertEquals("3", next(toReview, GroupCommentActivity.class).getStringExtra("oid"));

        GroupOrderDetailsActivity done = details("5");
        assertEquals(View.GONE, done.findViewById(R.id.btn_btn_2).getVisibility());
        click(done.findViewById(R.id.btn_btn_1));
        assertEquals("1", next(done, GroupGoodsDetailsActivity.class).getStringExtra("id"));
    }

    static GroupOrderDetailsActivity details(String id) throws Exception {
        GroupOrderDetailsActivity d = open(GroupOrderDetailsActivity.class, intent(GroupOrderDetailsActivity.class).putExtra("id", id));
        assertTrue(Backend.waitFor(() -> d.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE));
        return d;
    }

    @Test
    public void j3_reviewWithRatingTextAndThreePhotos() throws Exception {
        GroupCommentActivity comment = open(GroupCommentActivity.class, intent(GroupCommentActivity.class).putExtra("oid", "3"));
        click(comment.findViewById(R.id.comment_btn_submit));
        assertEquals("评分最少为1分哟", toast());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < 4; i++) try (FileOutputStream out = new FileOutputStream(new File(pictures, "dish" + i + ".png"))) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView photos = comment.findViewById(R.id.comment_myGridView);
        click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_gridview_img));
        Intent toPicker = next(comment, ImgSelActivity.class);
        ImgSelActivity picker = open(ImgSelActivity.class, toPicker);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 4; i++) shadowOf((GridView) root.getChildAt(1)).performItemClick(i);
        assertEquals("最多选择3张图片", toast());
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        shadowOf(comment).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(4, photos.getAdapter().getCount());
        click(photos.getAdapter().getView(3, null, photos).findViewById(R.id.img_gridview_img));
        assertEquals("最多只能添加3张图片", toast());

        View stars = comment.findViewById(R.id.comment_starBar_store);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 5, 0));
        ((TextView) comment.findViewById(R.id.comment_edit_comment)).setText("牛肉很多，面很筋道");
        click(comment.findViewById(R.id.comment_btn_submit));
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn) != null));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn));
        assertTrue(comment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals("已完成", step("3"));
        JSONObject review = call("group/getCommentList", "id", "2").getJSONObject("data").getJSONArray("comment").getJSONObject(0);
        assertEquals("牛肉很多，面很筋道 5 3", review.getString("content") + " " + review.getInt("score") + " " + review.getJSONArray("img").length());
    }

    @Test
    public void j4_buyVoucherFromMyVouchersPaysWithBalance() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_my));
        click(main.findViewById(R.id.my_txt_tuangouquan));
        MyBuyingTicketActivity mine = open(MyBuyingTicketActivity.class, next(main, MyBuyingTicketActivity.class));
        click(mine.findViewById(R.id.title_menu));
        GroupBuyActivity onSale = open(GroupBuyActivity.class, next(mine, GroupBuyActivity.class));
        RecyclerView list = recycler(onSale.findViewById(R.id.groupBuy_easyRecyclerView));
        assertTrue(Backend.waitFor(() -> list.getAdapter().getItemCount() == 2));
        click(row(list, 0));
        BuyGroupActivity buy = open(BuyGroupActivity.class, next(onSale, BuyGroupActivity.class));
        assertEquals("10元团购券 ￥10 8", text(buy, R.id.groupbuy_tv_name) + " " + text(buy, R.id.groupbuy_tv_money) + " " + text(buy, R.id.groupbuy_tv_price));
        click(buy.findViewById(R.id.addOrCut_txt_add));
        click(buy.findViewById(R.id.groupbuy_btn_submit));
        assertTrue(Backend.waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null));
        Intent toPay = next(buy, PayActivity.class);
        assertEquals(4, toPay.getIntExtra("type", 0));
        assertEquals("1 2", ((GroupByInfo) toPay.getSerializableExtra("group")).getId() + " " + toPay.getIntExtra("number", 0));
        PayActivity pay = open(PayActivity.class, toPay);
        assertEquals("￥16.0", text(pay, R.id.pay_tv_payPrice));
        shadowOf((android.widget.ListView) pay.findViewById(R.id.pay_listView_ment)).performItemClick(0);
        click(pay.findViewById(R.id.pay_btn_submit));
        assertTrue(Backend.waitFor(pay::isFinishing));
        assertEquals(4, next(pay, PaySuccessPeActivity.class).getIntExtra("type", 0));
        assertEquals(3, call("users/myGroupBuy", "type", "0").getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void j5_myVouchersShowPickUpCodeAndSwitchToUsed() throws Exception {
        MyBuyingTicketActivity mine = open(MyBuyingTicketActivity.class, intent(MyBuyingTicketActivity.class));
        RecyclerView list = recycler(mine.findViewById(R.id.ticket_EasyRecyclerView));
        assertTrue(Backend.waitFor(() -> list.getAdapter().getItemCount() == 1));
        click(row(list, 0));
        assertEquals("52013140", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.code_txt)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        click(((ViewGroup) mine.findViewById(R.id.ticket_segmentView)).getChildAt(1));
        assertTrue(Backend.waitFor(() -> list.getAdapter().getItemCount() == 0));
    }
}
