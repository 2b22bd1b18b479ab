/*
 * Drives the store page, ShopDetailsActivity, under Robolectric against the in-process server that
 * Backend starts. It checks the header, collecting, cart arithmetic, spec popups, the extras
 * handed to checkout, the info and review tabs, and reorders. The static helpers shop, dish, popup
 * and tab are the shared way into the page. Each test first logs in or clears the user, then opens
 * a page through shop, which returns only once the header has loaded. Tests that synchronize on
 * server.shop do so to see the page before the store's answer arrives, as their own comments
 * state.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.ui.activity.GoodsInfoActivity;
import com.dw.zhwmuser.ui.activity.ImageViewerActivity;
import com.dw.zhwmuser.ui.activity.OrderInfoActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import backend.Shop;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's page, its menu and cart, goods, info and reviews, and a reorder, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void fresh() throws Exception {
        // Runs before every test rather than once per class, so each test gets whatever
        // Backend.start sets up anew; the location is set only after that.
        Backend.start();
        HomeTest.located();
    }

    @After
    public void lastFrame() {
        // Drains the main looper after each test, so UI work still posted by the test runs before
        // the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a store's page as the lists do (id, and oid for a reorder), and waits for its header. */
    static ShopDetailsActivity shop(int id, int oid) throws Exception {
        // The oid extra is added only when positive, so shop(id, 0) is a plain visit and any
        // positive oid opens the page as a reorder of that order.
        Intent intent = new Intent().putExtra("id", id);
        if (oid > 0) intent.putExtra("oid", oid);
        ShopDetailsActivity shop = open(ShopDetailsActivity.class, intent);
        // Waiting for the name to become visible ties the return to the store's answer having been
        // applied; the first test shows the header stays hidden until then.
        assertTrue(waitFor(() -> shop.findViewById(R.id.shopDetails_tv_name).getVisibility() == View.VISIBLE));
        return shop;
    }

    /** A row of the menu, as the list shows it. */
    static View dish(Activity shop, int i) {
        // The index is a list position, which the tests pair with dishes in their comments; in
        // store 1, 1 is 水煮鱼 and 4 is 米饭.
        return row(shop.findViewById(R.id.shopGoods_goodsListView), i);
    }

    static View popup() {
        // Always reads the application's latest popup window, so callers look it up again after
        // each step instead of keeping an older content view.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** The server's -1 shows the dialog that offers the login. */
    static boolean askedToLogIn() {
        // Exact match on the dialog's message, so any other dialog yields false; callers poll it
        // with waitFor because the dialog follows a server answer.
        return "您还未登录，是否立即登录".equals(message(dialog()));
    }

    static void tab(ShopDetailsActivity shop, int i) {
        ((TabLayout) shop.findViewById(R.id.shopDetails_tabLayout)).getTabAt(i).select();
        click(shop, R.id.shopDetails_frame);
    }

    @Test
    public void storeHeaderCollectToggleAndShare() throws Exception {
        login();
        // Holding server.shop's monitor keeps the store's answer back, so the page is seen before
        // its data; the early page stays open after the block.
        synchronized (server.shop) { // until the store's answer, the share icon is hidden with the rest of the header
            ShopDetailsActivity early = open(ShopDetailsActivity.class, new Intent().putExtra("id", 2));
            assertEquals(View.INVISIBLE, early.findViewById(R.id.shopDetails_img_share).getVisibility());
        }
        ShopDetailsActivity shop = shop(2, 0);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.shopDetails_img_share).getVisibility());
        assertEquals("一碗好面", text(shop, R.id.shopDetails_tv_name));
        assertEquals("暂不支持团购券优惠", text(shop, R.id.shopDetails_tv_remark));
        assertEquals("新店开业，全场包邮卡可用", ((TextView) ((TextSwitcher) shop.findViewById(R.id.shopDetails_switcher_ad)).getCurrentView()).getText().toString());
        assertEquals("评论（5.0）", ((TabLayout) shop.findViewById(R.id.shopDetails_tabLayout)).getTabAt(2).getText().toString());

        click(shop, R.id.shopDetails_img_concern);
        assertTrue(toast("收藏成功"));
        // Collecting also sets the page's result code, which is checked here as a bare number.
        assertEquals(7648, shadowOf(shop).getResultCode());
        // The server's collects table is searched by store_id; after the second tap the same
        // lookup must return null.
        assertNotNull(server.shop.find("collects", "store_id", "2"));
        click(shop, R.id.shopDetails_img_concern);
        assertTrue(toast("取消收藏成功"));
        assertNull(server.shop.find("collects", "store_id", "2"));

        // WeChat is the only target and no share app is there: the stand-in's error is shown
        click(shop, R.id.shopDetails_img_share);
        assertTrue(toast("分享失败:没有可用的分享应用"));
    }

    @Test
    public void cartWithSpecsAndPopupReachesCheckout() throws Exception {
        login();
        ShopDetailsActivity shop = shop(1, 0);
        // The minimum is 15 yuan: 米饭 alone makes 2.00, so the button keeps its threshold text and
        // stays disabled.
        assertEquals("￥15起送", text(shop, R.id.shopGoods_tv_submit));
        dish(shop, 4).findViewById(R.id.item_shopGoods_add).performClick(); // 米饭 ¥2
        assertEquals("￥2.00", text(shop, R.id.shopGoods_tv_priceSum));
        assertEquals("￥15起送", text(shop, R.id.shopGoods_tv_submit));
        assertFalse(shop.findViewById(R.id.shopGoods_tv_submit).isEnabled());
        dish(shop, 1).findViewById(R.id.item_shopGoods_add).performClick(); // 水煮鱼 ¥38, box ¥1
        assertEquals("2", text(shop, R.id.shopGoods_tv_carNum));
        // Adding 水煮鱼 brings the sum to 2 + 38 = 40, which clears the 15 minimum and switches the
        // button to checkout.
        assertEquals("去结算", text(shop, R.id.shopGoods_tv_submit));
        // Only 水煮鱼 carries a box fee, so the fee line reads 1 yuan, beside the 3 yuan delivery
        // fee.
        assertEquals("另需餐盒费1元，配送费3元", text(shop, R.id.shopGoods_free));

        dish(shop, 2).findViewById(R.id.item_shopGoods_spec).performClick(); // 宫保鸡丁: 小份 ¥18 / 大份 ¥26
        ((AdapterView<?>) popup().findViewById(R.id.goodsSpec_gridView)).performItemClick(null, 1, 1);
        // The grid click above picks position 1, 大份 at 26, so the sum becomes 2 + 38 + 26 = 66.00.
        popup().findViewById(R.id.goodsSpec_addCar).performClick();
        assertEquals("￥66.00", text(shop, R.id.shopGoods_tv_priceSum));

        click(shop, R.id.shopGoods_relative_car);
        ListView cart = popup().findViewById(R.id.shoppingCart_listview);
        assertEquals(3, cart.getCount());
        // Cart rows follow the order of adding: 0 is 米饭, 1 is 水煮鱼, 2 is the 大份 dish with its spec
        // in the title.
        assertEquals("宫保鸡丁（大份）", text(row(cart, 2), R.id.item_cart_name));
        row(cart, 0).findViewById(R.id.item_cart_add).performClick();
        row(cart, 2).findViewById(R.id.item_cart_cut).performClick();
        // A second rice adds 2 (68), and cutting the single 大份 drops its whole row, so the cart
        // has 2 rows and totals 68 − 26 = 42.00.
        assertEquals(2, cart.getCount());
        assertEquals("￥42.00", text(shop, R.id.shopGoods_tv_priceSum));

        click(shop, R.id.shopGoods_tv_submit);
        Intent order = next(shop, OrderInfoActivity.class);
        assertEquals(1, order.getIntExtra("store", 0));
        assertEquals("川味小馆", order.getStringExtra("storeName"));
        // The price handed on is the goods sum alone; the box fee travels separately as lunch_box.
        assertEquals("42.00", order.getStringExtra("price"));
        assertEquals(1.0, order.getDoubleExtra("lunch_box", 0), 0);
        assertEquals(2, ((List<?>) order.getSerializableExtra("cart")).size());
        assertNotNull((OrderDoneInfo) order.getSerializableExtra("doneInfo"));

        // the store opened anew (from the order's page, say) while this page still stands keeps a cart of its own
        ShopDetailsActivity again = shop(1, 0);
        // A second page for the same store starts with an empty cart: one rice here gives one cart
        // row, not the first page's two.
        dish(again, 4).findViewById(R.id.item_shopGoods_add).performClick();
        click(again, R.id.shopGoods_relative_car);
        assertEquals(1, ((ListView) popup().findViewById(R.id.shoppingCart_listview)).getCount());
    }

    @Test
    public void goodsWithOneAndWithTwoAttributeRowsBothGoInTheCart() throws Exception {
        login();
        ShopDetailsActivity shop = shop(3, 0);
        dish(shop, 4).findViewById(R.id.item_shopGoods_spec).performClick(); // 提拉米苏: 温度 冷
        row(popup().findViewById(R.id.list_new_spec), 0);
        // 提拉米苏 has one attribute with the single value 冷, so it is added without a pick.
        popup().findViewById(R.id.goodsSpec_addCar).performClick();
        dish(shop, 1).findViewById(R.id.item_shopGoods_spec).performClick(); // 珍珠奶茶: 温度 冷, 甜度 全糖
        ((AdapterView<?>) row(popup().findViewById(R.id.list_new_spec), 0).findViewById(R.id.goodsSpec_gridView)).performItemClick(null, 1, 1);
        row(popup().findViewById(R.id.list_new_spec), 1);
        // With two attribute rows, the cart title joins the chosen values with a comma inside the
        // parentheses, as checked below.
        popup().findViewById(R.id.goodsSpec_addCar).performClick();
        assertEquals("2", text(shop, R.id.shopGoods_tv_carNum));
        click(shop, R.id.shopGoods_tv_submit);
        List<?> cart = (List<?>) next(shop, OrderInfoActivity.class).getSerializableExtra("cart");
        assertEquals("提拉米苏（冷）", ((StoreDetailsInfo.CatListBean.GoodsListBean) cart.get(0)).getTitle());
        assertEquals("珍珠奶茶（冷,全糖）", ((StoreDetailsInfo.CatListBean.GoodsListBean) cart.get(1)).getTitle());
    }

    @Test
    public void guestIsAskedToLogInAndAnEmptyMenuSaysSo() throws Exception {
        // Clearing user data makes the app a guest for this test.
        MyApplication.clearUserData(app());
        ShopDetailsActivity shop = shop(1, 0);
        click(shop, R.id.shopDetails_img_concern);
        assertTrue(waitFor(StoreTest::askedToLogIn));
        dialog().dismiss();
        // A guest can still fill the cart; only checkout asks for the login.
        dish(shop, 1).findViewById(R.id.item_shopGoods_add).performClick();
        click(shop, R.id.shopGoods_tv_submit);
        assertTrue(waitFor(StoreTest::askedToLogIn));
        // No activity was started, so the login prompt stands in the way of checkout.
        assertNull(next(shop));

        ShopDetailsActivity empty = shop(5, 0);
        // Store 5 has no goods in the seed, so the menu's exception view appears instead of rows.
        assertTrue(waitFor(() -> empty.findViewById(R.id.shopGoods_exceptionView).isShown()));
        assertEquals("商品正在补充中", texts(empty.findViewById(R.id.shopGoods_exceptionView)));
    }

    @Test
    public void goodsDetailShowsTextAndImagesThatOpenTheViewer() throws Exception {
        ShopDetailsActivity shop = shop(1, 0);
        // Tapping a row itself, not its add button, opens the goods detail.
        dish(shop, 1).performClick();
        Activity info = open(next(shop));
        assertEquals(GoodsInfoActivity.class, info.getClass());
        assertEquals("水煮鱼", text(info, R.id.goodsInfo_name));
        // The description arrives after the screen opens, so it is polled rather than read once.
        assertTrue(waitFor(() -> "鲜活草鱼，麻辣鲜香".equals(text(info, R.id.goodsInfo_desc))));
        ListView images = info.findViewById(R.id.goodsInfo_listView);
        assertEquals(2, images.getCount());
        // Position 1 is the second image; its relative upload path is passed to the viewer
        // unchanged.
        images.performItemClick(null, 1, 1);
        Intent viewer = next(info, ImageViewerActivity.class);
        assertEquals("Uploads/goods/1b.jpg", viewer.getStringExtra("url"));
    }

    @Test
    public void storeInfoTab() throws Exception {
        ShopDetailsActivity shop = shop(1, 0);
        tab(shop, 1);
        // The info tab loads on selection, so the address is polled before the other lines are
        // read.
        assertTrue(waitFor(() -> "地址：文三路188号".equals(text(shop, R.id.shopInfo_tv_address))));
        assertEquals("营业时间：09:00-22:00", text(shop, R.id.shopInfo_tv_time));
        assertEquals("配送：约30分钟", text(shop, R.id.shopInfo_tv_distribution));
        click(shop, R.id.shopInfo_tv_phone);
        // Tapping the phone line shows a dialog with the number before any dialing.
        assertEquals("0571-88001001", message(dialog()));
        dialog().dismiss();
        AdapterView<?> photos = shop.findViewById(R.id.shopInfo_myGridView_image);
        assertEquals(2, photos.getCount());
        photos.performItemClick(null, 0, 0);
        assertEquals("Uploads/store/1a.jpg", next(shop).getStringExtra("url"));

        ShopDetailsActivity allDay = shop(2, 0);
        tab(allDay, 1);
        // Store 2's hours show as 全天 instead of a time range.
        assertTrue(waitFor(() -> "营业时间：全天".equals(text(allDay, R.id.shopInfo_tv_time))));
    }

    @Test
    public void reviewsTabAveragesTagsAndPages() throws Exception {
        ShopDetailsActivity shop = shop(1, 0);
        tab(shop, 2);
        ListView list = shop.findViewById(R.id.shopComment_listView);
        assertTrue(waitFor(() -> list.getCount() == 2));
        // The grade shows the average of the two reviews to one decimal.
        assertEquals("4.5", text(shop, R.id.shopComment_tv_grade));
        assertEquals("口味好x1包装精美x1分量足x1", texts(shop.findViewById(R.id.comment_tagView)));
        // pulling up at the end asks for the next page, which has nothing more
        drag(shop.findViewById(R.id.comment_pull_refresh_view), 300, 20);
        // The footer keeps its prompt after the pull, and the count stays 2 because the next page
        // is empty.
        assertTrue(waitFor(() -> texts(shop.findViewById(R.id.comment_pull_refresh_view)).contains("上拉加载更多")));
        assertEquals(2, list.getCount());

        ShopDetailsActivity none = shop(2, 0);
        tab(none, 2);
        assertTrue(waitFor(() -> "暂无评论哟".equals(texts(none.findViewById(R.id.shopComment_ExceptionView)))));
    }

    @Test
    public void reorderPutsTheOldGoodsInTheCartAndChecksOut() throws Exception {
        login();
        // the seeded order 4 from this store: 宫保鸡丁（大份）x1 and 米饭 x2
        ShopDetailsActivity shop = shop(1, 4);
        // A reorder page goes on to order info by itself, with no taps.
        Intent order = next(shop, OrderInfoActivity.class);
        // The old order's 大份 at 26 plus two rice at 2 each gives 30.00.
        assertEquals("30.00", order.getStringExtra("price"));
        List<?> cart = (List<?>) order.getSerializableExtra("cart");
        assertEquals("宫保鸡丁（大份）", ((StoreDetailsInfo.CatListBean.GoodsListBean) cart.get(0)).getTitle());
        assertEquals(2, ((StoreDetailsInfo.CatListBean.GoodsListBean) cart.get(1)).getNum());
    }

    @Test
    public void reorderWaitsForALateMenuAndTakesNoCategoryForAGood() throws Exception {
        // the first category's id is 3, as is 米饭's; the menu answers after the order
        reseed(seed -> {
            // The first category's id becomes 3, and goods in category 101 are moved to it, so a
            // category id equals a good's id.
            seed.getAsJsonArray("goods_cats").get(0).getAsJsonObject().addProperty("id", 3);
            for (JsonElement g : seed.getAsJsonArray("goods"))
                if (g.getAsJsonObject().get("cat_id").getAsInt() == 101) g.getAsJsonObject().addProperty("cat_id", 3);
        });
        Shop menu = server.shop;
        // The subclass delegates every request to the previous server, so the reseeded data still
        // answers; only the delay is added.
        server.shop = new Shop(Backend.class.getResourceAsStream("/seed.json")) {
            @Override
            public Reply handle(String path, Map<String, String> p, Map<String, byte[]> files) {
                // The store request is held half a second, so the order's goods arrive before the
                // menu.
                if (path.endsWith("index/store")) LockSupport.parkNanos(500_000_000L);
                return menu.handle(path, p, files);
            }
        };
        login();
        ShopDetailsActivity shop = shop(1, 4);
        Intent order = next(shop, OrderInfoActivity.class);
        // The same 30.00 and two cart entries show the late menu was waited for and no category
        // was taken for a good.
        assertEquals("30.00", order.getStringExtra("price"));
        assertEquals(2, ((List<?>) order.getSerializableExtra("cart")).size());
    }
}
