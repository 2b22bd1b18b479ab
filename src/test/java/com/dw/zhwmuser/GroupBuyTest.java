/*
 * Drives the group-buy screens end to end under Robolectric. Each test opens activities through
 * the shared helpers, waits for backend data to arrive, and then checks what the screens show or
 * which intent they start. The helpers chain: fromHome reaches a group screen through
 * MainActivity's tiles, product opens a goods page and waits for its content, and buy taps 购买
 * there to get the settlement intent that several tests hand to GroupDoneOrderActivity.
 * Robolectric does not pass results between activities, so tests return them by hand with
 * receiveResult. Tests that change seeded data reseed and then log in again before opening
 * screens.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dw.zhwmuser.adapter.GroupGoodsListAdapter;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.ui.activity.AuthStudentsActivity;
import com.dw.zhwmuser.ui.activity.GroupShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MyRedWalletActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.group.GroupDoneOrderActivity;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.dw.zhwmuser.ui.activity.group.GroupHomeActivity;
import com.dw.zhwmuser.ui.activity.group.GroupListActivity;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group-buy storefront, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    /**
     * The login the tests use for a user whose student verification is still under review;
     * wherever it is logged in, the 审核中 notice is expected instead of settlement.
     */
    static final String REVIEWED = "13900139000";

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the backend once for the class; fresh() below starts it again for every test.
        Backend.start();
    }

    @Before
    public void fresh() throws Exception {
        // Started again before each test so that every test begins from the same seeded data. The
        // ids, counts and favourites asserted below assume that no orders, reseeds or toggles
        // remain from an earlier test.
        Backend.start();
        // Logs in the default user, whom the tests treat as a verified student who can buy.
        login();
    }

    /** The home tab after its location fix, with one of its group tiles tapped: the intent it starts. */
    static Intent fromHome(int tile) throws Exception {
        // The home screen loads its group data only once a location is known, so a fix is supplied
        // before MainActivity opens.
        locate();
        MainActivity main = open(MainActivity.class, null);
        // Waits until the fix reaches the application. The following loop then drains intents
        // MainActivity has already started, so the tile click is the only one left for next() to
        // return.
        assertTrue(waitFor(() -> MyApplication.bdLocation.getLatitude() > 0));
        while (next(main) != null) ;
        // the tiles answer once the home's data has arrived
        assertTrue(waitFor(() -> {
            // The click is retried inside the wait because a tile tapped before the home data
            // arrives starts nothing; the loop stops at the first click that starts an activity.
            click(main.findViewById(tile));
            return shadowOf(main).peekNextStartedActivity() != null;
        }));
        // btn_group leads to GroupHomeActivity and any other tile, such as home_img_package, to
        // GroupListActivity; next() is given the expected class and returns the started intent.
        return next(main, tile == R.id.btn_group ? GroupHomeActivity.class : GroupListActivity.class);
    }

    /**
     * Joins the adapter's product ids in display order; for example, rows for products 2, 1, 4, 3
     * read "2143", which lets one equals() check both contents and order.
     */
    static String ids(GroupGoodsListAdapter a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) b.append(a.getItem(i).getId());
        return b.toString();
    }

    /** A product's page, once it shows the product. */
    static GroupGoodsDetailsActivity product(String id) throws Exception {
        // The goods page takes its id as a String extra, and linear_content turns VISIBLE only
        // once the product has loaded, which is what the wait checks.
        GroupGoodsDetailsActivity details = open(GroupGoodsDetailsActivity.class, new Intent().putExtra("id", id));
        assertTrue(waitFor(() -> details.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE));
        return details;
    }

    /** Taps 购买 on a product's page and answers the settlement intent it leads to. */
    static Intent buy(String id) throws Exception {
        GroupGoodsDetailsActivity details = product(id);
        click(details, R.id.btn_to_buy);
        return next(details, GroupDoneOrderActivity.class);
    }

    @Test
    public void homeShowsAdsCategoriesAndGoodsInThreeSortsWithRefreshAndPaging() throws Exception {
        // Before the wait, the default order is by id ("1234") and the category grid holds four
        // entries.
        GroupHomeActivity home = open(GroupHomeActivity.class, fromHome(R.id.btn_group));
        RecyclerView goods = home.findViewById(R.id.recyclerView_goods);
        GroupGoodsListAdapter adapter = (GroupGoodsListAdapter) goods.getAdapter();
        GridView cats = home.findViewById(R.id.gridView_category);
        assertTrue(waitFor(() -> ids(adapter).equals("1234") && cats.getAdapter().getCount() == 4));
        // Each sort tap reloads the list, hence a wait after each: by score the order is 1342, by
        // distance 2143.
        click(home, R.id.tv_score);
        assertTrue(waitFor(() -> ids(adapter).equals("1342")));
        click(home, R.id.tv_distance);
        assertTrue(waitFor(() -> ids(adapter).equals("2143")));
        // After the distance sort, row 0 is product 2, and its store line joins name, rating and
        // distance with bars.
        assertEquals("甜心奶茶 | 4分 | 430m", text(row(goods, 0), R.id.item_groupGoods_shop));

        SwipeRefreshLayout refresh = home.findViewById(R.id.home_refresh);
        // A pull-to-refresh reloads the list but keeps the distance sort rather than falling back
        // to the default order.
        pull(refresh);
        assertTrue(waitFor(() -> !refresh.isRefreshing()));
        assertEquals("2143", ids(adapter));
        // load more at the end of the list: the next page (the four products fill page 1) adds nothing
        ((NestedScrollView) home.findViewById(R.id.recyclerView_goods).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        // The list sits two levels inside a NestedScrollView. Scrolling that to the bottom and
        // then dragging the refresh layout upward asks for the next page.
        drag(refresh, 700, 50);
        // A condition that is never true turns waitFor into a half-second pause, giving a late
        // page time to land before the ids are read again.
        waitFor(() -> false, 500);
        assertEquals("2143", ids(adapter));

        // Grid position 2 is 酒店住宿, and the whole GroupCategoryInfo travels in the intent rather
        // than just an id.
        shadowOf(cats).performItemClick(2);
        assertEquals("酒店住宿", ((GroupCategoryInfo) next(home, GroupListActivity.class).getSerializableExtra("category")).getName());
        click(row(goods, 0));
        // Row 0 after the distance sort is product 2, whose store id 3 goes to the store page as
        // an int extra.
        assertEquals(3, next(home, GroupShopDetailsActivity.class).getIntExtra("id", 0));
        // The banner's first page view opens product 1's page.
        click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.bgaBanner)).getChildAt(0)).getChildAt(0));
        assertEquals("1", next(home, GroupGoodsDetailsActivity.class).getStringExtra("id"));
        // The default user is verified, so whatever dialog is showing is not the
        // student-verification prompt.
        assertFalse(message(dialog()).contains("学生认证"));
    }

    @Test
    public void studentGateOffersVerificationToNewUserAndReviewNoticeWhileUnderReview() throws Exception {
        // A freshly registered number has no student record, so the group home shows the
        // verification prompt as soon as it opens.
        freshUser("13600136001");
        GroupHomeActivity home = open(GroupHomeActivity.class, null);
        assertTrue(waitFor(() -> message(dialog()).equals("团购功能仅针对已认证学生开放你还没有完成学生认证")));
        press(Dialog.BUTTON_POSITIVE);
        // The positive button starts verification for a result with request code 102, so its
        // outcome comes back to the home screen.
        assertEquals(102, shadowOf(home).getNextStartedActivityForResult().requestCode);

        login(REVIEWED);
        open(GroupHomeActivity.class, null);
        assertTrue(waitFor(() -> message(dialog()).equals("您的信息正在审核中，请耐心等待...")));
    }

    @Test
    public void categoryListFromHotelTileSwitchesCategory() throws Exception {
        // The hotel tile opens the list already filtered to 酒店住宿, which holds only product 3.
        GroupListActivity list = open(GroupListActivity.class, fromHome(R.id.home_img_package));
        GroupGoodsListAdapter adapter = (GroupGoodsListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView_goods)).getAdapter();
        assertTrue(waitFor(() -> ids(adapter).equals("3")));
        TextView category = list.findViewById(R.id.btn_category);
        assertEquals("酒店住宿", category.getText().toString());
        // A short pause lets the first load settle before the category picker is opened.
        waitFor(() -> false, 300);
        click(category);
        // The category picker is an AlertDialog list; item 0 is 美食团购, which holds products 1 and
        // 4.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(waitFor(() -> ids(adapter).equals("14")));
        assertEquals("美食团购", category.getText().toString());
        click(row(list.findViewById(R.id.recyclerView_goods), 1));
        // Row 1 is product 4, whose store id is 2.
        assertEquals(2, next(list, GroupShopDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void storePageTabsCollectAndShareUpToNoShareApp() throws Exception {
        // The store page takes its id as an int extra, unlike the String id of goods pages.
        GroupShopDetailsActivity store = open(GroupShopDetailsActivity.class, new Intent().putExtra("id", 1));
        TabLayout tabs = store.findViewById(R.id.shopDetails_tabLayout);
        // the tab shows the store's rating, as the takeout store page does
        assertTrue(waitFor(() -> "评论（4.5）".equals(tabs.getTabAt(2).getText().toString())));
        assertEquals("川味小馆", text(store, R.id.shopDetails_tv_name));
        RecyclerView goods = recycler(store.findViewById(R.id.shopDetails_frame));
        assertTrue(waitFor(() -> goods.getAdapter().getItemCount() >= 1));
        View product = row(goods, 0);
        assertEquals("川味双人套餐", text(product, R.id.item_groupStoreGoods_name));
        click(product);
        assertEquals("1", next(store, GroupGoodsDetailsActivity.class).getStringExtra("id"));
        // The row's own buy button skips the goods page and goes straight to settlement, carrying
        // the product in a GroupOrderDoneBean whose price is the String "68".
        click(product, R.id.item_groupStoreGoods_buy);
        assertEquals("68", ((GroupOrderDoneBean) next(store, GroupDoneOrderActivity.class).getSerializableExtra("data")).getProduct().getPrice());

        // Tab 1 shows store info and tab 2 comments. Each one swaps the frame's content, so views
        // are looked up afresh inside the waits rather than kept from earlier.
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> store.findViewById(R.id.shopInfo_tv_address) != null
                && text(store, R.id.shopInfo_tv_address).equals("地址：文三路188号")));
        tabs.getTabAt(2).select();
        assertTrue(waitFor(() -> recycler(store.findViewById(R.id.shopDetails_frame)) != null
                && recycler(store.findViewById(R.id.shopDetails_frame)).getAdapter().getItemCount() >= 1));
        assertEquals("套餐很划算，两个人吃得很饱", text(row(recycler(store.findViewById(R.id.shopDetails_frame)), 0), R.id.item_shopComment_content));

        // Store 1 starts as a favourite: the first tap removes it and the second adds it back.
        click(store, R.id.shopDetails_img_concern);
        assertTrue(toast("取消收藏成功"));
        click(store, R.id.shopDetails_img_concern);
        assertTrue(toast("收藏成功"));
        // The favourite change is reported to the caller through result code 7648.
        assertEquals(7648, shadowOf(store).getResultCode());
        click(store, R.id.shopDetails_img_share);
        // With no app able to take the share, the attempt ends in a failure toast.
        assertTrue(toast("分享失败:没有可用的分享应用"));
    }

    @Test
    public void productDetailAsksGuestToLogInShowsReviewNoticeAndLetsStudentBuy() throws Exception {
        // Clearing user data makes this a guest, so 购买 asks to log in instead of opening
        // settlement.
        MyApplication.clearUserData(app());
        GroupGoodsDetailsActivity details = product("4");
        // Name, sales, stock and price of product 4 are joined into one string, so a single
        // assertion covers the whole header.
        assertEquals("牛肉面单人餐 销量：13 库存：49 ￥18", text(details, R.id.tv_name) + " "
                + text(details, R.id.tv_sale_quantity) + " " + text(details, R.id.tv_quantity)
                + " " + text(details, R.id.tv_price));
        assertEquals("1份", text(row(details.findViewById(R.id.recyclerView_details), 0), R.id.item_groupDetail_number));
        click(details, R.id.btn_to_buy);
        assertEquals("您还未登录，是否立即登录", message(dialog()));
        click(details, R.id.btn_to_store);
        // Product 4 belongs to store 2.
        assertEquals(2, next(details, GroupShopDetailsActivity.class).getIntExtra("id", 0));

        login(REVIEWED);
        GroupGoodsDetailsActivity reviewed = product("1");
        click(reviewed, R.id.btn_to_buy);
        assertEquals("您的信息正在审核中，请耐心等待...", message(dialog()));

        login();
        // Back as the default user the purchase goes through, and the bean carries both the
        // product and its store's name.
        GroupOrderDoneBean done = (GroupOrderDoneBean) buy("4").getSerializableExtra("data");
        assertEquals("牛肉面单人餐 一碗好面", done.getProduct().getName() + " " + done.getAddress().getShang_name());
    }

    @Test
    public void buyOnAProductThatHasNotArrivedDoesNothing() throws Exception {
        // With the network off the page never loads, so 购买 starts nothing and next() yields null.
        offline(() -> {
            GroupGoodsDetailsActivity details = open(GroupGoodsDetailsActivity.class, new Intent().putExtra("id", "1"));
            assertTrue(toast("当前无网络连接，请在设置中开启数据流量"));
            click(details, R.id.btn_to_buy);
            assertEquals(null, next(details));
        });
    }

    @Test
    public void studentVerificationWithPhotoYearAndSchoolThenBuys() throws Exception {
        // A fresh user hits the verification prompt; its positive button leads to
        // AuthStudentsActivity, whose result is handed back by hand further down.
        freshUser("13600136005");
        GroupGoodsDetailsActivity details = product("2");
        click(details, R.id.btn_to_buy);
        assertEquals("团购功能仅针对已认证学生开放你还没有完成学生认证", message(dialog()));
        press(Dialog.BUTTON_POSITIVE);
        Intent toAuth = next(details, AuthStudentsActivity.class);
        AuthStudentsActivity auth = open(AuthStudentsActivity.class, toAuth);
        assertTrue(waitFor(() -> text(auth, R.id.iv_auth_desc).startsWith("在校学生上传学生证")));
        // Submit is refused in a fixed order until each field is filled: first the card photo,
        // then the entry year, then the college.
        refused(auth, R.id.btn_submit, "请选择学生证照片");

        picture("card.png");
        click(auth, R.id.iv_students_photo);
        Intent toPicker = next(auth, ImgSelActivity.class);
        ImgSelActivity picker = open(ImgSelActivity.class, toPicker);
        // In the picker's layout, child 1 of the root is the image grid and child 2 of child 0 is
        // the confirm control.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((GridView) root.getChildAt(1)).performItemClick(0);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is delivered to the auth screen by hand, paired with the intent that
        // started the picker.
        shadowOf(auth).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        refused(auth, R.id.btn_submit, "请输入入学年份");
        type(auth, R.id.et_year, "2024");
        refused(auth, R.id.btn_submit, "请输入所属学院");
        type(auth, R.id.edit_student, "医学院");
        click(auth, R.id.btn_submit);
        // Successful verification finishes the screen with RESULT_OK and a success toast.
        assertTrue(waitFor(auth::isFinishing));
        assertEquals("认证通过，赶紧下单吧！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        // Handing RESULT_OK back to the goods page lets 购买 reach settlement after a short pause.
        shadowOf(details).receiveResult(toAuth, Activity.RESULT_OK, null);
        waitFor(() -> false, 300);
        click(details, R.id.btn_to_buy);
        next(details, GroupDoneOrderActivity.class);
    }

    @Test
    public void settlementWithQuantityRedPacketVoucherAndRemarksSubmitsToPayment() throws Exception {
        GroupDoneOrderActivity order = open(GroupDoneOrderActivity.class, buy("1"));
        // 68 less the store's 5 voucher and its 10 full cut (from 50)
        assertEquals("-￥5.00 -￥10 ￥53", text(order, R.id.tv_daijinquan) + " " + text(order, R.id.tv_full_cut) + " " + text(order, R.id.tv_pay_price));
        // Child 2 of the quantity view adds one set: for two sets, 136 - 5 - 10 = 121.
        click(((ViewGroup) order.findViewById(R.id.editQuantityView)).getChildAt(2));
        assertTrue(waitFor(() -> text(order, R.id.tv_pay_price).equals("￥121")));
        click(order, R.id.tv_hongbao);
        // The wallet opens for a result; picking a packet ends it with code 5354 and the chosen
        // packet in the result intent.
        Intent toBonus = next(order, MyRedWalletActivity.class);
        MyRedWalletActivity wallet = open(MyRedWalletActivity.class, toBonus);
        RecyclerView packets = recycler(wallet);
        assertTrue(waitFor(() -> packets.getAdapter().getItemCount() > 0));
        click(row(packets, 0));
        assertEquals(5354, shadowOf(wallet).getResultCode());
        shadowOf(order).receiveResult(toBonus, 5354, shadowOf(wallet).getResultIntent());
        // A 5 packet on 121 leaves 116, and the total saving shown is 5 + 10 + 5 = 20.
        assertEquals("-￥5 ￥116 （已优惠￥20）", text(order, R.id.tv_hongbao) + " " + text(order, R.id.tv_pay_price) + " " + text(order, R.id.tv_discounts));
        type(order, R.id.et_remarks, "两位，晚上到店");

        // the store's location: MapPop's Amap navigation ends at its stand-in answer (no map app here: its market page)
        click(order, R.id.btn_store_location);
        // The map chooser is a popup window. tv_gd picks that navigation app, which is absent
        // here, so a toast shows and its market page is opened instead.
        View map = shadowOf(app()).getLatestPopupWindow().getContentView();
        click(map, R.id.tv_gd);
        assertEquals("您尚未安装高德地图", toast());
        assertEquals("market://details?id=com.autonavi.minimap", next(order).getDataString());

        // Submitting places the order, finishes the screen and hands PayActivity type 5 together
        // with the amount to pay.
        click(order, R.id.btn_to_buy);
        assertTrue(waitFor(order::isFinishing));
        Intent pay = next(order, PayActivity.class);
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals(116, ((OrderPayInfo) pay.getSerializableExtra("orderPayInfo")).getPaying_amount(), 0.001);
        // The placed order is read back from the backend to confirm its quantity, remarks and
        // status.
        JsonObject placed = call("group/orderDetail", "order_id", ((OrderPayInfo) pay.getSerializableExtra("orderPayInfo")).getOrder_id()).getAsJsonObject();
        assertEquals("2 两位，晚上到店 待支付", placed.get("number").getAsInt() + " " + placed.get("remarks").getAsString() + " " + placed.get("step").getAsString());
    }

    @Test
    public void nothingLeftToPayDisablesRedPacket() throws Exception {
        // Product 3's discounts already bring the price to 0.0, so the red-packet row is disabled
        // and tapping it starts nothing.
        GroupDoneOrderActivity order = open(GroupDoneOrderActivity.class, buy("3"));
        assertEquals("当前已是最大优惠，无法再使用红包 ￥0.0", text(order, R.id.tv_hongbao) + " " + text(order, R.id.tv_pay_price));
        click(order, R.id.tv_hongbao);
        assertEquals(null, next(order));

        // a 60 voucher and the 10 cut cover one 68 set but not two: two enable the row again
        reseed(db -> db.getAsJsonArray("cash").get(0).getAsJsonObject().addProperty("money", "60"));
        // Logs in again after reseeding, as fresh() does.
        login();
        GroupDoneOrderActivity more = open(GroupDoneOrderActivity.class, buy("1"));
        TextView packet = more.findViewById(R.id.tv_hongbao);
        ViewGroup quantity = more.findViewById(R.id.editQuantityView);
        // One set pays 0.0, since 68 - 60 - 10 falls below zero. Each pass taps + (child 2) for
        // ￥66, which is 136 - 60 - 10, or - (child 0) back to ￥0.0. The packet row should be
        // clickable and red only while something is left to pay.
        for (String price : new String[]{"￥66", "￥0.0", "￥66"}) {
            click(quantity.getChildAt(price.equals("￥66") ? 2 : 0));
            assertTrue(waitFor(() -> text(more, R.id.tv_pay_price).equals(price)));
            assertEquals(price.equals("￥66"), packet.isClickable());
            assertEquals(more.getResources().getColor(price.equals("￥66") ? R.color.red_yellow : R.color.colorTextGary), packet.getCurrentTextColor());
        }
    }

    @Test
    public void aVoucherThatNoLongerAppliesIsNotSent() throws Exception {
        // Raising the voucher minimum to 100 makes the 5 voucher apply to two sets (136) but not
        // to one (68).
        reseed(db -> db.getAsJsonArray("cash").get(0).getAsJsonObject().addProperty("min_money", "100"));
        login();
        GroupDoneOrderActivity order = open(GroupDoneOrderActivity.class, buy("1"));
        ViewGroup quantity = order.findViewById(R.id.editQuantityView);
        click(quantity.getChildAt(2));
        assertTrue(waitFor(() -> text(order, R.id.tv_daijinquan).equals("-￥5.00")));
        click(quantity.getChildAt(0));
        // Back at one set the voucher no longer applies and only the 10 cut remains: 68 - 10 = 58.
        assertTrue(waitFor(() -> text(order, R.id.tv_pay_price).equals("￥58")));
        click(order, R.id.btn_to_buy);
        // Submitting after the voucher has dropped still reaches payment.
        next(order, PayActivity.class);
    }
}
