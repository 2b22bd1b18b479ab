/*
 * Exercises group-buy orders and vouchers under Robolectric. It covers the order tabs in
 * MainActivity with their badges and row buttons, an order details screen whose buttons follow the
 * status, the review screen with photos and a star rating, and buying and listing group vouchers.
 * Each test acts through the screens, then reads the backend back with call() or ask() to confirm
 * the change landed. Every test restarts the backend and logs in, so orders 1 to 5 always begin in
 * their seeded states.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group-buy orders and vouchers, against the backend replacement (the seeded user has a group order in each state 1-5). */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void fresh() throws Exception {
        Backend.start();
        login();
    }

    /**
     * Walks the view tree depth first and joins the text of every visible BadgeView, so three tabs
     * each showing 1 give "111"; hidden badges add nothing.
     */
    static String badges(View v) {
        if (v instanceof BadgeView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(badges(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Finds the position of the order with the given id, or -1 when it is absent; rows move after
     * a delete, so tests look positions up by id rather than keeping them.
     */
    static int at(GroupOrderListAdapter a, String id) {
        for (int i = 0; i < a.getCount(); i++) if (a.getItem(i).getId().equals(id)) return i;
        return -1;
    }

    /**
     * Reads an order's status text straight from the backend, independent of what any screen
     * shows.
     */
    static String step(String id) throws Exception {
        return call("group/orderDetail", "order_id", id).getAsJsonObject().get("step").getAsString();
    }

    /**
     * Checks the message of the dialog that is showing, then confirms it.
     */
    static void confirm(String message) {
        assertEquals(message, message(dialog()));
        press(Dialog.BUTTON_POSITIVE);
    }

    @Test
    public void groupOrderTabsWithBadgesAndRowActions() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The order lists are child fragments of OrderFragment. Each one is indexed by its type
        // argument, so lists[0] holds all orders and lists[1] those awaiting payment.
        click(main, R.id.main_tab_order);
        click(main, R.id.radio_tuangou);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_tuangou).getVisibility());
        RecyclerView[] lists = new RecyclerView[4];
        for (Fragment f : OrderFragment.getThis().getChildFragmentManager().getFragments())
            if (f instanceof OrderGroupListFragment) lists[f.getArguments().getInt("type")] = recycler(f.getView());
        GroupOrderListAdapter all = (GroupOrderListAdapter) lists[0].getAdapter();
        assertTrue(waitFor(() -> all.getCount() == 5 && ((GroupOrderListAdapter) lists[1].getAdapter()).getCount() == 1));
        // Each of three order tabs shows a badge of 1.
        assertEquals("111", badges(main.findViewById(R.id.tuangou_tableLayout)));
        assertEquals("1", ((GroupOrderListAdapter) lists[1].getAdapter()).getItem(0).getId());

        // Order 1 is unpaid: btn1 cancels and btn2 pays.
        View unpaid = row(lists[0], at(all, "1"));
        assertEquals("待支付 取消订单 立即支付", text(unpaid, R.id.item_groupOrder_status) + " "
                + text(unpaid, R.id.item_groupOrder_btn1) + " " + text(unpaid, R.id.item_groupOrder_btn2));
        click(unpaid, R.id.item_groupOrder_content);
        assertEquals("1", next(main, GroupOrderDetailsActivity.class).getStringExtra("id"));
        click(unpaid, R.id.item_groupOrder_btn2);
        Intent pay = next(main, PayActivity.class);
        assertEquals(5, pay.getIntExtra("type", 0));
        // PayActivity receives type 5 and a list of three payment methods.
        assertEquals(3, ((java.util.List<?>) pay.getSerializableExtra("payment")).size());
        // btn2 acts by status: order 2 shows the redemption QR code, 3 opens the review, 5 reopens
        // the goods page, and 4 deletes after confirmation.
        click(row(lists[0], at(all, "2")), R.id.item_groupOrder_btn2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QRCodeDialog);
        ShadowDialog.getLatestDialog().dismiss();
        click(row(lists[0], at(all, "3")), R.id.item_groupOrder_btn2);
        assertEquals("3", next(main, GroupCommentActivity.class).getStringExtra("oid"));
        click(row(lists[0], at(all, "5")), R.id.item_groupOrder_btn2);
        assertEquals("1", next(main, GroupGoodsDetailsActivity.class).getStringExtra("id"));

        click(row(lists[0], at(all, "4")), R.id.item_groupOrder_btn2);
        confirm("是否确认删除该订单？");
        // Deleting removes the row from the all-orders list, leaving four.
        assertTrue(waitFor(() -> all.getCount() == 4 && at(all, "4") < 0));
        click(row(lists[0], at(all, "1")), R.id.item_groupOrder_btn1);
        confirm("是否确认取消该订单？");
        assertTrue(toast("取消订单成功"));
        // Cancelling keeps the row but sets its status to 4, and the backend step becomes 已取消.
        assertTrue(waitFor(() -> all.getItem(at(all, "1")).getStatus() == 4));
        assertEquals("已取消", step("1"));
    }

    @Test
    public void orderDetailsButtonsFollowTheStatus() throws Exception {
        GroupOrderDetailsActivity unpaid = details("1");
        // An order without a remark shows the placeholder remark text.
        assertEquals("取消订单 立即支付 用户没有填写备注", text(unpaid, R.id.btn_btn_1) + " " + text(unpaid, R.id.btn_btn_2) + " " + text(unpaid, R.id.tv_remark));
        click(unpaid, R.id.btn_btn_2);
        assertEquals(5, next(unpaid, PayActivity.class).getIntExtra("type", 0));
        click(unpaid, R.id.btn_btn_1);
        confirm("是否确认取消该订单？");
        // After cancelling, btn1 is hidden and btn2 turns into delete.
        assertTrue(waitFor(() -> text(unpaid, R.id.btn_btn_2).equals("删除订单")));
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_btn_1).getVisibility());
        click(unpaid, R.id.btn_btn_2);
        confirm("是否确认删除该订单？");
        // Deleting finishes the screen with RESULT_OK, and the backend then reports status 0 for
        // the order.
        assertTrue(waitFor(unpaid::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(unpaid).getResultCode());
        assertEquals(0, ask("group/orderDetail", "order_id", "1").get("status").getAsInt());

        GroupOrderDetailsActivity toRedeem = details("2");
        // Order 2 awaits redemption: btn1 confirms and then dials support through a tel: intent,
        // while btn2 shows the QR code.
        assertEquals("联系客服 核销码", text(toRedeem, R.id.btn_btn_1) + " " + text(toRedeem, R.id.btn_btn_2));
        click(toRedeem, R.id.btn_btn_1);
        confirm("是否确认联系客服？");
        assertEquals("tel:400-800-1234", next(toRedeem).getDataString());
        click(toRedeem, R.id.btn_btn_2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QRCodeDialog);

        GroupOrderDetailsActivity toReview = details("3");
        // Order 3 awaits review and shows only btn2, which opens the review screen.
        assertEquals(View.GONE, toReview.findViewById(R.id.btn_btn_1).getVisibility());
        click(toReview, R.id.btn_btn_2);
        assertEquals("3", next(toReview, GroupCommentActivity.class).getStringExtra("oid"));

        GroupOrderDetailsActivity done = details("5");
        // Order 5 is finished and shows only btn1, which reopens the goods page.
        assertEquals(View.GONE, done.findViewById(R.id.btn_btn_2).getVisibility());
        click(done, R.id.btn_btn_1);
        assertEquals("1", next(done, GroupGoodsDetailsActivity.class).getStringExtra("id"));
    }

    /**
     * Opens an order's details and waits until linear_content is visible, meaning the order has
     * loaded.
     */
    static GroupOrderDetailsActivity details(String id) throws Exception {
        GroupOrderDetailsActivity d = open(GroupOrderDetailsActivity.class, new Intent().putExtra("id", id));
        assertTrue(waitFor(() -> d.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE));
        return d;
    }

    @Test
    public void reviewWithRatingTextAndThreePhotos() throws Exception {
        GroupCommentActivity comment = open(GroupCommentActivity.class, new Intent().putExtra("oid", "3"));
        // Submitting without a rating is refused.
        refused(comment, R.id.comment_btn_submit, "评分最少为1分哟");

        // Four pictures are offered so that the picker's limit of three can be hit.
        for (int i = 0; i < 4; i++) picture("dish" + i + ".png");
        GridView photos = comment.findViewById(R.id.comment_myGridView);
        click(row(photos, 0), R.id.img_gridview_img);
        Intent toPicker = next(comment, ImgSelActivity.class);
        ImgSelActivity picker = open(ImgSelActivity.class, toPicker);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // All four are tapped; the fourth is refused with a toast, leaving three selected.
        for (int i = 0; i < 4; i++) shadowOf((GridView) root.getChildAt(1)).performItemClick(i);
        assertEquals("最多选择3张图片", toast());
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        shadowOf(comment).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Three photos plus the add tile make four grid cells, and tapping the add tile again is
        // refused.
        assertEquals(4, photos.getAdapter().getCount());
        click(row(photos, 3), R.id.img_gridview_img);
        assertEquals("最多只能添加3张图片", toast());

        View stars = comment.findViewById(R.id.comment_starBar_store);
        // An ACTION_UP at the right end of the star bar sets the full score of 5.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 5, 0));
        type(comment, R.id.comment_edit_comment, "牛肉很多，面很筋道");
        click(comment, R.id.comment_btn_submit);
        // Success shows a dialog whose button finishes the screen with RESULT_OK.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn) != null));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commentSuccess_btn));
        assertTrue(comment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // Reviewing moves order 3 to 已完成, and the comment appears under id 2 with its text, score
        // 5 and three images.
        assertEquals("已完成", step("3"));
        JsonObject review = call("group/getCommentList", "id", "2").getAsJsonObject().getAsJsonArray("comment").get(0).getAsJsonObject();
        assertEquals("牛肉很多，面很筋道 5 3", review.get("content").getAsString() + " " + review.get("score").getAsInt() + " " + review.getAsJsonArray("img").size());
    }

    @Test
    public void buyVoucherFromMyVouchersPaysWithBalance() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_tab_my);
        click(main, R.id.my_txt_tuangouquan);
        // Goes from the my tab to my vouchers, whose title menu opens the vouchers on sale (two of
        // them).
        MyBuyingTicketActivity mine = open(MyBuyingTicketActivity.class, next(main, MyBuyingTicketActivity.class));
        click(mine, R.id.title_menu);
        GroupBuyActivity onSale = open(GroupBuyActivity.class, next(mine, GroupBuyActivity.class));
        RecyclerView list = recycler(onSale.findViewById(R.id.groupBuy_easyRecyclerView));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        click(row(list, 0));
        BuyGroupActivity buy = open(BuyGroupActivity.class, next(onSale, BuyGroupActivity.class));
        // Voucher 1 has a face value of 10 and sells for 8.
        assertEquals("10元团购券 ￥10 8", text(buy, R.id.groupbuy_tv_name) + " " + text(buy, R.id.groupbuy_tv_money) + " " + text(buy, R.id.groupbuy_tv_price));
        // Adding one makes two vouchers, so the amount to pay is 2 × 8 = 16.
        click(buy, R.id.addOrCut_txt_add);
        click(buy, R.id.groupbuy_btn_submit);
        Intent toPay = next(buy, PayActivity.class);
        // Voucher purchases pay with type 4, carrying the voucher and the count.
        assertEquals(4, toPay.getIntExtra("type", 0));
        assertEquals("1 2", ((GroupByInfo) toPay.getSerializableExtra("group")).getId() + " " + toPay.getIntExtra("number", 0));
        PayActivity pay = open(PayActivity.class, toPay);
        assertEquals("￥16.0", text(pay, R.id.pay_tv_payPrice));
        // Picks the first payment method before submitting.
        shadowOf((android.widget.ListView) pay.findViewById(R.id.pay_listView_ment)).performItemClick(0);
        click(pay, R.id.pay_btn_submit);
        assertTrue(waitFor(pay::isFinishing));
        assertEquals(4, next(pay, PaySuccessPeActivity.class).getIntExtra("type", 0));
        // The user now holds three unused vouchers: the seeded one plus the two just bought.
        assertEquals(3, call("users/myGroupBuy", "type", "0").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void myVouchersShowPickUpCodeAndSwitchToUsed() throws Exception {
        MyBuyingTicketActivity mine = open(MyBuyingTicketActivity.class, null);
        RecyclerView list = recycler(mine.findViewById(R.id.ticket_EasyRecyclerView));
        // One unused voucher is seeded; tapping it shows its pick-up code in a dialog.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        click(row(list, 0));
        assertEquals("52013140", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.code_txt)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Segment 1 switches to used vouchers, of which there are none.
        click(((ViewGroup) mine.findViewById(R.id.ticket_segmentView)).getChildAt(1));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
    }
}
