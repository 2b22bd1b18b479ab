/*
 * Robolectric tests that open the main tabs, the store lists, the search and address screens and
 * the recommended-stores pager, then check what they show and which screens they start. Before
 * each test, fresh() restarts the server and gives the shadow geocoder three places. home()
 * locates the device, opens MainActivity and waits until the feed has started its recommendation
 * screen, keeping that intent in a field. Store lists outside the home tab read the static
 * MyApplication.bdLocation, so tests that open them call located() first. moreStores() reseeds the
 * server so lists reach a second page, and must run before the screen under test opens.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.NearShopActivity;
import com.dw.zhwmuser.ui.activity.RecommendStoreActivity;
import com.dw.zhwmuser.ui.activity.SearchActivity;
import com.dw.zhwmuser.ui.activity.ShippingFreeActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.dw.zhwmuser.ui.activity.group.GroupHomeActivity;
import com.dw.zhwmuser.ui.activity.group.GroupListActivity;
import com.dw.zhwmuser.ui.fragment.HomeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, the screens it opens and the store lists, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Starts the server once for the class as well, so it is up before the first per-test start in
     * fresh().
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    MainActivity main;
    HomeFragment home;
    /** The recommended stores' pager that the first page of the feed starts. */
    Intent recommend;

    @After
    public void lastFrame() {
        // Runs whatever the main looper still has queued, so callbacks posted during the test
        // execute before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void fresh() throws Exception {
        // Restarted before every test, so banner clicks counted and stores reseeded by one test do
        // not carry into the next.
        Backend.start();
        // The device's geocoder names the place where it stands, and a second place without a point.
        Address here = new Address(Locale.CHINA), bad = new Address(Locale.CHINA), other = new Address(Locale.CHINA);
        here.setFeatureName("武林广场");
        here.setLocality("杭州市");
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        bad.setFeatureName("无名之地");
        other.setFeatureName("文三路口");
        other.setLatitude(30.2780);
        other.setLongitude(120.1520);
        shadowOf(SDKInitializer.getGeocoder(app())).setFromLocation(Arrays.asList(here, bad, other));
    }

    /** Opens the main tabs with the device located; waits for the feed and the recommendation it starts. */
    View home() throws Exception {
        locate();
        main = open(MainActivity.class, null);
        // The home tab's fragment is found by the tag "0"; if no fragment carries that tag, home
        // stays null and home.getView() below throws.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // recommend is a field because a lambda cannot assign a local variable; the wait ends only
        // once next(main) returns an intent, which then stays in the field for the tests.
        assertTrue(waitFor(() -> (recommend = next(main)) != null));
        return home.getView();
    }

    static String name(ListView list, int i) {
        return text(row(list, i), R.id.item_shop_name);
    }

    /** Twelve more open stores, farther away than the seeded ones, so that the lists have a second page. */
    static void moreStores() {
        reseed(seed -> {
            JsonArray stores = seed.getAsJsonArray("stores");
            for (int i = 0; i < 12; i++) {
                // deepCopy() makes each new store an independent object, so changing its id and
                // lat leaves the seed's store at index 4 as it was.
                JsonObject s = stores.get(4).getAsJsonObject().deepCopy();
                s.addProperty("id", 100 + i);
                // String concatenation: for i from 0 to 11 the latitudes run "30.310" to "30.321",
                // and the ids run 100 to 111.
                s.addProperty("lat", "30.3" + (10 + i));
                stores.add(s);
            }
        });
    }

    @Test
    public void homeFeedFromDeviceLocation() throws Exception {
        View v = home();
        assertEquals("武林广场", text(v, R.id.home_tv_address));
        ListView list = v.findViewById(R.id.home_listView);
        // Without moreStores() the seed's five stores all fit on the first page.
        assertEquals(5, list.getCount());
        assertEquals("甜心奶茶", name(list, 0));
        assertEquals("邻里便利店", name(list, 3));
        assertEquals(2, ((ViewPager) ((ViewGroup) v.findViewById(R.id.home_banner)).getChildAt(0)).getAdapter().getCount());
        ViewPager channels = (ViewPager) ((ViewGroup) v.findViewById(R.id.home_gridViewGallery)).getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) channels.getAdapter().instantiateItem(channels, 0);
        assertEquals(4, grid.getCount());

        // Row 3 is a closed store: the click with a null view only shows a toast and starts no
        // screen.
        list.performItemClick(null, 3, 3);
        assertEquals("抱歉，商家正在休息", toast());
        assertNull(next(main));
        list.performItemClick(null, 0, 0);
        Intent shop = next(main, ShopDetailsActivity.class);
        assertEquals(3, shop.getIntExtra("id", 0));
    }

    @Test
    public void homeStoreListPagesOnAndRefreshesToFirstPage() throws Exception {
        moreStores();
        View v = home();
        ListView list = v.findViewById(R.id.home_listView);
        // 5 seeded plus 12 added stores make 17, of which the first page shows 10.
        assertEquals(10, list.getCount());
        ScrollView scroll = v.findViewById(R.id.home_gradationScrollView);
        // Scrolled to the bottom, the upward drag from 300 to 50 brings the second page, adding
        // the other 7 stores for 10 + 7 = 17, and starts no screen.
        scroll.fullScroll(View.FOCUS_DOWN);
        drag(v.findViewById(R.id.home_refresh), 300, 50);
        assertTrue(waitFor(() -> list.getCount() == 17));
        assertNull(next(main));

        // Back at the top, a pull refreshes, and the list drops to the first 10 stores again.
        scroll.fullScroll(View.FOCUS_UP);
        pull(v.findViewById(R.id.home_refresh));
        assertTrue(waitFor(() -> list.getCount() == 10));
    }

    @Test
    public void bannersChannelsAndTilesOpenTheirScreens() throws Exception {
        // without a location fix there is no feed, and the tiles only ask for a refresh
        main = open(MainActivity.class, null);
        refused(main, R.id.home_img_food, "网络无连接，请刷新重试");

        // home() opens a second MainActivity, this time located, and main now refers to it.
        View v = home();
        ViewPager banner = (ViewPager) ((ViewGroup) v.findViewById(R.id.home_banner)).getChildAt(0);
        // The banner pages are the pager's children: page 0 leads to store 1, page 1 to a web
        // page.
        banner.getChildAt(0).performClick();
        Intent shop = next(main, ShopDetailsActivity.class);
        assertEquals(1, shop.getIntExtra("id", 0));
        // Each banner click is also reported to the server; the wait is needed because the banner
        // record's clicks reach 1 only after that request completes.
        assertTrue(waitFor(() -> server.shop.find("banners", "id", "1").get("clicks").getAsInt() == 1));
        banner.getChildAt(1).performClick();
        Intent web = next(main, WebActivity.class);
        // The URL ends with the current place's coordinates; in the picked-place test the same
        // banner carries the picked point instead.
        assertEquals("http://www.takeaway-host.example/UserSide/index/activity/lat/30.2741/lng/120.1551", web.getStringExtra("url"));
        assertTrue(waitFor(() -> server.shop.find("banners", "id", "2").get("clicks").getAsInt() == 1));

        ViewPager channels = (ViewPager) ((ViewGroup) v.findViewById(R.id.home_gridViewGallery)).getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) channels.getAdapter().instantiateItem(channels, 0);
        // Item 1 of the first channel page opens the near-shop list for category 2; the null check
        // after it shows the click started only that one screen.
        grid.performItemClick(null, 1, 1);
        Intent near = next(main, NearShopActivity.class);
        assertEquals(2, near.getIntExtra("cat_id", 0));
        assertEquals("快餐", near.getStringExtra("cat_name"));
        assertNull(next(main));

        // Each pair is a tile's view id and the activity its click must start; the food tile and
        // the group button both lead to GroupHomeActivity.
        Object[][] tiles = {{R.id.home_img_food, GroupHomeActivity.class}, {R.id.btn_group, GroupHomeActivity.class},
                {R.id.home_img_package, GroupListActivity.class}, {R.id.home_img_bonus, ShippingFreeActivity.class},
                {R.id.home_img_shop_more, NearShopActivity.class}};
        for (Object[] tile : tiles) {
            click(v.findViewById((Integer) tile[0]));
            assertEquals(((Class<?>) tile[1]).getName(), next(main).getComponent().getClassName());
        }
        // The package tile is clicked again to read its extra, a GroupCategoryInfo whose id is
        // "3".
        click(v, R.id.home_img_package);
        assertEquals("3", ((GroupCategoryInfo) next(main).getSerializableExtra("category")).getId());
    }

    @Test
    public void pickedSuggestionBecomesTheHomeAddress() throws Exception {
        View v = home();
        click(v, R.id.home_tv_address);
        // pick is kept so the picker's result can later be handed back to main.
        Intent pick = next(main);
        Activity select = open(pick);
        // The query brings back all three geocoder places, hence three suggestions.
        type(select, R.id.location_edit, "广场");
        RecyclerView suggestions = recycler(select.findViewById(R.id.location_EasyRecyclerView));
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) suggestions.getAdapter();
        assertTrue(waitFor(() -> adapter.getCount() == 3));
        // the place without a point is refused and the screen stays
        row(suggestions, 1).performClick();
        assertEquals("选中地址无效，请重新选择", toast());
        assertFalse(select.isFinishing());

        row(suggestions, 2).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not deliver a finished activity's result to its caller by itself, so
        // the picker's result code 7648 and its intent are handed to main by hand.
        assertEquals(7648, shadowOf(select).getResultCode());
        shadowOf(main).receiveResult(pick, 7648, shadowOf(select).getResultIntent());
        assertEquals("文三路口", text(v, R.id.home_tv_address));
        // the feed is asked again for the picked place, where another store is the nearest
        ListView list = v.findViewById(R.id.home_listView);
        assertTrue(waitFor(() -> "川味小馆".equals(name(list, 0))));
        // and the banner's page is told the picked place
        ((ViewPager) ((ViewGroup) v.findViewById(R.id.home_banner)).getChildAt(0)).getChildAt(1).performClick();
        // The picked point's 30.2780 and 120.1520 appear as 30.278 and 120.152.
        assertEquals("http://www.takeaway-host.example/UserSide/index/activity/lat/30.278/lng/120.152", next(main).getStringExtra("url"));
    }

    @Test
    public void searchByNameListsMatchingStores() throws Exception {
        Activity search = open(SearchActivity.class, null);
        // An empty name is refused with a toast, and the search screen stays open.
        refused(search, R.id.search_tv_submit, "请输入店铺名称");
        assertFalse(search.isFinishing());

        type(search, R.id.search_edit, "奶茶");
        click(search, R.id.search_tv_submit);
        assertTrue(search.isFinishing());
        Intent near = next(search);
        // The typed name reaches the list screen as its "search" extra.
        assertEquals("奶茶", near.getStringExtra("search"));
        // The list screen reads the shared location, so it is set before the screen opens.
        located();
        assertEquals(Arrays.asList("甜心奶茶"), shows(open(near), "甜心奶茶"));
    }

    /** Waits until the store list begins with these names; true when it then holds exactly them. */
    static List<String> shows(Activity near, String first) throws Exception {
        RecyclerArrayAdapter<StoreListInfo> adapter = adapter(near);
        // The wait's result is not checked: if the first name never appears, whatever has loaded
        // is still returned, and the caller's assertion fails instead.
        waitFor(() -> adapter.getCount() > 0 && adapter.getItem(0).getShang_name().equals(first));
        // Names in adapter order, every loaded page included.
        return adapter.getAllData().stream().map(StoreListInfo::getShang_name).collect(Collectors.toList());
    }

    /** The location fix the home feed leaves behind, which the store lists read. */
    static void located() {
        // Replaces the static fix that MyApplication holds; nothing here clears it again.
        MyApplication.bdLocation = new BDLocation();
        MyApplication.bdLocation.setLatitude(LAT);
        MyApplication.bdLocation.setLongitude(LNG);
    }

    @SuppressWarnings("unchecked")
    static RecyclerArrayAdapter<StoreListInfo> adapter(Activity near) {
        // The unchecked cast holds only for screens whose recycler lists StoreListInfo items.
        return (RecyclerArrayAdapter<StoreListInfo>) recycler(near).getAdapter();
    }

    @Test
    public void nearbyStoresSortBothWaysAndFilterByCategory() throws Exception {
        located();
        Activity near = open(NearShopActivity.class, null);
        // The starting order is the one the distance tab gives on its first click.
        assertEquals(Arrays.asList("甜心奶茶", "川味小馆", "一碗好面", "邻里便利店", "悦来客栈"), shows(near, "甜心奶茶"));
        // Each row holds a tab's view id, the store expected first after one click and the store
        // first after a second click on the same tab, which turns the order around.
        Object[][] tabs = {{R.id.nearShop_linear_sales, "甜心奶茶", "悦来客栈"}, {R.id.nearShop_linear_price, "悦来客栈", "邻里便利店"},
                {R.id.nearShop_linear_distance, "甜心奶茶", "悦来客栈"}};
        for (Object[] tab : tabs) {
            // twice doubles as the index into the row: 1 for the first click, 2 for the second.
            for (int twice = 1; twice <= 2; twice++) {
                click(near.findViewById((Integer) tab[0]));
                assertEquals(tab[twice], shows(near, (String) tab[twice]).get(0));
            }
        }

        click(near, R.id.nearShop_linear_classify);
        // The category filter opens as a popup window, which the shadow application records.
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView parents = popup.findViewById(R.id.category_listView_parent), sons = popup.findViewById(R.id.category_listView_son);
        assertEquals(4, parents.getCount());
        // Parent 1 has two children; picking child 1 both retitles the screen and narrows the list
        // to one store.
        parents.performItemClick(null, 1, 1);
        assertEquals(2, sons.getCount());
        sons.performItemClick(null, 1, 1);
        assertEquals("面食", text(near, R.id.title_name));
        assertEquals(Arrays.asList("一碗好面"), shows(near, "一碗好面"));

        row(near, 0).performClick();
        // That store's row opens store 2.
        assertEquals(2, next(near).getIntExtra("id", 0));
    }

    @Test
    public void nearbyStoresPageOnRefreshAndRefuseClosedStores() throws Exception {
        moreStores();
        located();
        Activity near = open(NearShopActivity.class, null);
        RecyclerArrayAdapter<StoreListInfo> adapter = adapter(near);
        shows(near, "甜心奶茶");
        // The first page of the 17 stores.
        assertEquals(10, adapter.getCount());
        RecyclerView rv = recycler(near);
        // Row 3 is the closed seeded store; the tap shows a toast and starts nothing.
        row(rv, 3).performClick();
        assertEquals("抱歉，商家正在休息", toast());
        assertNull(next(near));
        // Position 10 lies past the ten loaded stores; tapping it loads the next page of 7.
        row(rv, 10).performClick();
        assertTrue(waitFor(() -> adapter.getCount() == 17));
        // The swipe layout is the EasyRecyclerView's first child; pulling it reloads only page 1.
        pull((SwipeRefreshLayout) ((ViewGroup) near.findViewById(R.id.nearShop_easyRecyclerView)).getChildAt(0));
        assertTrue(waitFor(() -> adapter.getCount() == 10));
    }

    @Test
    public void recommendedStoresPagerOpensAStore() throws Exception {
        home();
        assertEquals(RecommendStoreActivity.class.getName(), recommend.getComponent().getClassName());
        Activity pager = open(recommend);
        ViewPager vp = pager.findViewById(R.id.recommend_store_view_pager);
        assertEquals(5, vp.getAdapter().getCount());
        // The dot row has one dot per page.
        assertEquals(5, ((ViewGroup) pager.findViewById(R.id.dot_layout)).getChildCount());
        // recreated by the system (a rotation, say), the pages keep their stores
        Activity again = opened.get(opened.size() - 1).recreate().get();
        assertEquals("甜心奶茶", text(again, R.id.item_recommend_shop_name));
        again.findViewById(R.id.item_recommend_shop_logo).performClick();
        assertEquals(3, next(again).getIntExtra("id", 0));
        // Opening a store from the pager also finishes the pager.
        assertTrue(again.isFinishing());
    }

    @Test
    public void inviteShareNeedsLoginThenEndsAtTheShareStandIn() throws Exception {
        // Clearing user data logs the user out, so the invite tile must ask for a login first.
        MyApplication.clearUserData(app());
        View v = home();
        click(v, R.id.home_img_shipping);
        assertEquals("您还未登录，是否立即登录", message(dialog()));
        dialog().dismiss();

        // After the dialog is dismissed the screen is still logged out; login() signs in the
        // seeded user before the second tap.
        login();
        click(v, R.id.home_img_shipping);
        // no share app is there: the stand-in reports an error, which the screen shows
        assertTrue(toast("分享失败:没有可用的分享应用"));
    }
}
