package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dw.zhwmuser.adapter.GroupGoodsListAdapter;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.tool.MD5Utils;
import com.dw.zhwmuser.ui.activity.AuthStudentsActivity;
import com.dw.zhwmuser.ui.activity.GroupShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MyRedWalletActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.group.GroupDoneOrderActivity;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.dw.zhwmuser.ui.activity.group.GroupHomeActivity;
import com.dw.zhwmuser.ui.activity.group.GroupListActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dw.zhwmuser.Backend.click;
import static com.dw.zhwmuser.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1-I6: the group-buy storefront, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    static final String REVIEWED = "13900139000";

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void login() throws Exception {
        Backend.start();
        login(Backend.PHONE);
    }

    static void login(String phone) throws Exception {
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(Backend.PASSWORD);
        click(login.findViewById(R.id.login_btn_login));
        assertTrue(toast(), Backend.waitFor(() -> MyApplication.isLogin));
        while (shadowOf(login).getNextStartedActivity() != null) ;
    }

    /** A server call made outside the app (test setup and server state), as the logged-in user. */
    static JSONObject call(String route, String... kv) throws Exception {
        Map<String, String> p = new HashMap<>();
        if (MyApplication.isLogin) {
            p.put("user_id", MyApplication.userInfo.getId());
            p.put("key", MyApplication.userInfo.getKey());
        }
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return new JSONObject(new String(Backend.server.shop.handle("/UserSide/" + route, p, new HashMap<>()).body, StandardCharsets.UTF_8));
    }

    /** Registers a new user (as the register screen does) and logs them in: a student not yet verified. */
    static void freshUser(String phone) throws Exception {
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        String key = call("users/getmsgkey").getString("data");
        String code = call("users/getmsgcodeNew", "mobile", phone, "type", "1", "key", MD5Utils.getMd52token(phone, key)).getJSONObject("data").getString("code");
        assertEquals(1, call("users/register", "mobile", phone, "password", Backend.PASSWORD, "code", code).getInt("status"));
        login(phone);
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The home tab after its location fix, with one of its group tiles tapped: the intent it starts. */
    static Intent fromHome(int tile) throws Exception {
        Backend.locate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Backend.waitFor(() -> MyApplication.bdLocation.getLatitude() > 0));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // the tiles answer once the home's data has arrived
        assertTrue(Backend.waitFor(() -> {
            click(main.findViewById(tile));
            return shadowOf(main).peekNextStartedActivity() != null;
        }));
        return next(main, tile == R.id.btn_group ? GroupHomeActivity.class : GroupListActivity.class);
    }

    /** The first list on screen inside v. */
    static RecyclerView recycler(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String ids(GroupGoodsListAdapter a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) b.append(a.getItem(i).getId());
        return b.toString();
    }

    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int k = 1; k <= 10; k++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * k / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** A pull to refresh: the drag, then the end of the spinner's animation, which the host's frames don't report. */
    static void pull(ViewGroup refresh) throws Exception {
        drag(refresh, 50, 700);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) if (refresh.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) end.invoke(refresh.getChildAt(i));
    }

    /** The message of the newest alert on screen, "" without one. */
    static String alert() {
        Dialog d = alertDialog();
        return d == null ? "" : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static AlertDialog alertDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(android.R.id.message) != null) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps 购买 on a product's page and answers the settlement intent it leads to. */
    static Intent buy(String product) throws Exception {
        GroupGoodsDetailsActivity details = open(GroupGoodsDetailsActivity.class, intent(GroupGoodsDetailsActivity.class).putExtra("id", product));
        assertTrue(Backend.waitFor(() -> details.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE));
        click(details.findViewById(R.id.btn_to_buy));
        assertTrue(Backend.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        return next(details, GroupDoneOrderActivity.class);
    }

    @Test
    public void i1_homeShowsAdsCategoriesAndGoodsInThreeSortsWithRefreshAndPaging() throws Exception {
        GroupHomeActivity home = open(GroupHomeActivity.class, fromHome(R.id.btn_group));
        RecyclerView goods = home.findViewById(R.id.recyclerView_goods);
        GroupGoodsListAdapter adapter = (GroupGoodsListAdapter) goods.getAdapter();
        GridView cats = home.findViewById(R.id.gridView_category);
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("1234") && cats.getAdapter().getCount() == 4));
        click(home.findViewById(R.id.tv_score));
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("1342")));
        click(home.findViewById(R.id.tv_distance));
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("2143")));
        assertEquals("甜心奶茶 | 4分 | 430m", ((TextView) row(goods, 0).findViewById(R.id.item_groupGoods_shop)).getText().toString());

        ViewGroup refresh = home.findViewById(R.id.home_refresh);
        pull(refresh);
        assertTrue(((android.support.v4.widget.SwipeRefreshLayout) refresh).isRefreshing());
        assertTrue(Backend.waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) refresh).isRefreshing()));
        assertEquals("2143", ids(adapter));
        // load more at the end of the list: the next page (the four products fill page 1) adds nothing
        ((NestedScrollView) home.findViewById(R.id.recyclerView_goods).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        drag(refresh, 700, 50);
        Backend.waitFor(() -> false, 500);
        assertEquals("2143", ids(adapter));

        shadowOf(cats).performItemClick(2);
        assertEquals("酒店住宿", ((GroupCategoryInfo) next(home, GroupListActivity.class).getSerializableExtra("category")).getName());
        click(row(goods, 0));
        assertEquals(3, next(home, GroupShopDetailsActivity.class).getIntExtra("id", 0));
        click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.bgaBanner)).getChildAt(0)).getChildAt(0));
        assertEquals("1", next(home, GroupGoodsDetailsActivity.class).getStringExtra("id"));
        assertFalse(alert().contains("学生认证"));
    }

    @Test
    public void i1_studentGateOffersVerificationToNewUserAndReviewNoticeWhileUnderReview() throws Exception {
        freshUser("13600136001");
        GroupHomeActivity home = open(GroupHomeActivity.class, intent(GroupHomeActivity.class));
        assertTrue(Backend.waitFor(() -> alert().equals("团购功能仅针对已认证学生开放你还没有完成学生认证")));
        click(alertDialog().getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(102, shadowOf(home).getNextStartedActivityForResult().requestCode);

        login(REVIEWED);
        open(GroupHomeActivity.class, intent(GroupHomeActivity.class));
        assertTrue(Backend.waitFor(() -> alert().equals("您的信息正在审核中，请耐心等待...")));
    }

    @Test
    public void i2_categoryListFromHotelTileSwitchesCategory() throws Exception {
        GroupListActivity list = open(GroupListActivity.class, fromHome(R.id.home_img_package));
        GroupGoodsListAdapter adapter = (GroupGoodsListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView_goods)).getAdapter();
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("3")));
        TextView category = list.findViewById(R.id.btn_category);
        assertEquals("酒店住宿", category.getText().toString());
        Backend.waitFor(() -> false, 300);
        click(category);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("14")));
        assertEquals("美食团购", category.getText().toString());
        click(row(list.findViewById(R.id.recyclerView_goods), 1));
        assertEquals(2, next(list, GroupShopDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void i3_storePageTabsCollectAndShareUpToNoShareApp() throws Exception {
        GroupShopDetailsActivity store = open(GroupShopDetailsActivity.class, intent(GroupShopDetailsActivity.class).putExtra("id", 1));
        TabLayout tabs = store.findViewById(R.id.shopDetails_tabLayout);
        // the tab shows the store's rating, as the takeout store page does
        assertTrue(Backend.waitFor(() -> "评论（4.5）".equals(tabs.getTabAt(2).getText().toString())));
        assertEquals("川味小馆", ((TextView) store.findViewById(R.id.shopDetails_tv_name)).getText().toString());
        RecyclerView goods = recycler(store.findViewById(R.id.shopDetails_frame));
        assertTrue(Backend.waitFor(() -> goods.getAdapter().getItemCount() >= 1));
        View product = row(goods, 0);
        assertEquals("川味双人套餐", ((TextView) product.findViewById(R.id.item_groupStoreGoods_name)).getText().toString());
        click(product);
        assertEquals("1", next(store, GroupGoodsDetailsActivity.class).getStringExtra("id"));
        click(product.findViewById(R.id.item_groupStoreGoods_buy));
        assertTrue(Backend.waitFor(() -> shadowOf(store).peekNextStartedActivity() != null));
        assertEquals("68", ((GroupOrderDoneBean) next(store, GroupDoneOrderActivity.class).getSerializableExtra("data")).getProduct().getPrice());

        tabs.getTabAt(1).select();
        assertTrue(Backend.waitFor(() -> store.findViewById(R.id.shopInfo_tv_address) != null
                && ((TextView) store.findViewById(R.id.shopInfo_tv_address)).getText().toString().equals("地址：文三路188号")));
        tabs.getTabAt(2).select();
        assertTrue(Backend.waitFor(() -> recycler(store.findViewById(R.id.shopDetails_frame)) != null
                && recycler(store.findViewById(R.id.shopDetails_frame)).getAdapter().getItemCount() >= 1));
        assertEquals("套餐很划算，两个人吃得很饱", ((TextView) row(recycler(store.findViewById(R.id.shopDetails_frame)), 0)
                .findViewById(R.id.item_shopComment_content)).getText().toString());

        click(store.findViewById(R.id.shopDetails_img_concern));
        assertTrue(Backend.waitFor(() -> "取消收藏成功".equals(toast())));
        click(store.findViewById(R.id.shopDetails_img_concern));
        assertTrue(Backend.waitFor(() -> "收藏成功".equals(toast())));
        assertEquals(7648, shadowOf(store).getResultCode());
        click(store.findViewById(R.id.shopDetails_img_share));
        assertTrue(Backend.waitFor(() -> "分享失败:没有可用的分享应用".equals(toast())));
    }

    @Test
    public void i4_productDetailAsksGuestToLogInShowsReviewNoticeAndLetsStudentBuy() throws Exception {
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        GroupGoodsDetailsActivity details = open(GroupGoodsDetailsActivity.class, intent(GroupGoodsDetailsActivity.class).putExtra("id", "4"));
        assertTrue(Backend.waitFor(() -> details.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE));
        assertEquals("牛肉面单人餐 销量：13 库存：49 ￥18", ((TextView) details.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) details.findViewById(R.id.tv_sale_quantity)).getText() + " " + ((TextView) details.findViewById(R.id.tv_quantity)).getText()
                + " " + ((TextView) details.findViewById(R.id.tv_price)).getText());
        assertEquals("1份", text(row(details.findViewById(R.id.recyclerView_details), 0), R.id.item_groupDetail_number));
        click(details.findViewById(R.id.btn_to_buy));
        assertEquals("您还未登录，是否立即登录", alert());
        click(details.findViewById(R.id.btn_to_store));
        assertEquals(2, next(details, GroupShopDetailsActivity.class).getIntExtra("id", 0));

        login(REVIEWED);
        GroupGoodsDetailsActivity reviewed = open(GroupGoodsDetailsActivity.class, intent(GroupGoodsDetailsActivity.class).putExtra("id", "1"));
        assertTrue(Backend.waitFor(() -> reviewed.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE));
        click(reviewed.findViewById(R.id.btn_to_buy));
        assertEquals("您的信息正在审核中，请耐心等待...", alert());

        login(Backend.PHONE);
        GroupOrderDoneBean done = (GroupOrderDoneBean) buy("4").getSerializableExtra("data");
        assertEquals("牛肉面单人餐 一碗好面", done.getProduct().getName() + " " + done.getAddress().getShang_name());
    }

    @Test
    public void i5_studentVerificationWithPhotoYearAndSchoolThenBuys() throws Exception {
        freshUser("13600136005");
        GroupGoodsDetailsActivity details = open(GroupGoodsDetailsActivity.class, intent(GroupGoodsDetailsActivity.class).putExtra("id", "2"));
        assertTrue(Backend.waitFor(() -> details.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE));
        click(details.findViewById(R.id.btn_to_buy));
        assertEquals("团购功能仅针对已认证学生开放你还没有完成学生认证", alert());
        click(alertDialog().getButton(Dialog.BUTTON_POSITIVE));
        Intent toAuth = next(details, AuthStudentsActivity.class);
        AuthStudentsActivity auth = open(AuthStudentsActivity.class, toAuth);
        assertTrue(Backend.waitFor(() -> text(auth, R.id.iv_auth_desc).startsWith("在校学生上传学生证")));
        click(auth.findViewById(R.id.btn_submit));
        assertEquals("请选择学生证照片", toast());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "card.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(auth.findViewById(R.id.iv_students_photo));
        Intent toPicker = next(auth, ImgSelActivity.class);
        ImgSelActivity picker = open(ImgSelActivity.class, toPicker);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((GridView) root.getChildAt(1)).performItemClick(0);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(auth).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        click(auth.findViewById(R.id.btn_submit));
        assertEquals("请输入入学年份", toast());
        ((EditText) auth.findViewById(R.id.et_year)).setText("2024");
        click(auth.findViewById(R.id.btn_submit));
        assertEquals("请输入所属学院", toast());
        ((EditText) auth.findViewById(R.id.edit_student)).setText("医学院");
        click(auth.findViewById(R.id.btn_submit));
        assertTrue(Backend.waitFor(auth::isFinishing));
        assertEquals("认证通过，赶紧下单吧！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        shadowOf(details).receiveResult(toAuth, Activity.RESULT_OK, null);
        Backend.waitFor(() -> false, 300);
        click(details.findViewById(R.id.btn_to_buy));
        assertTrue(Backend.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        next(details, GroupDoneOrderActivity.class);
    }

    @Test
    public void i6_settlementWithQuantityRedPacketVoucherAndRemarksSubmitsToPayment() throws Exception {
        GroupDoneOrderActivity order = open(GroupDoneOrderActivity.class, buy("1"));
        // 68 less the store's 5 voucher and its 10 full cut (from 50)
        assertEquals("-￥5.00 -￥10 ￥53", text(order, R.id.tv_daijinquan) + " " + text(order, R.id.tv_full_cut) + " " + text(order, R.id.tv_pay_price));
        click(((ViewGroup) order.findViewById(R.id.editQuantityView)).getChildAt(2));
        assertTrue(Backend.waitFor(() -> text(order, R.id.tv_pay_price).equals("￥121")));
        click(order.findViewById(R.id.tv_hongbao));
        Intent toBonus = next(order, MyRedWalletActivity.class);
        MyRedWalletActivity wallet = open(MyRedWalletActivity.class, toBonus);
        RecyclerView packets = recycler(wallet.findViewById(android.R.id.content));
        assertTrue(Backend.waitFor(() -> packets.getAdapter().getItemCount() > 0));
        click(row(packets, 0));
        assertEquals(5354, shadowOf(wallet).getResultCode());
        shadowOf(order).receiveResult(toBonus, 5354, shadowOf(wallet).getResultIntent());
        assertEquals("-￥5 ￥116 （已优惠￥20）", text(order, R.id.tv_hongbao) + " " + text(order, R.id.tv_pay_price) + " " + text(order, R.id.tv_discounts));
        ((EditText) order.findViewById(R.id.et_remarks)).setText("两位，晚上到店");

        // the store's location: MapPop's Amap navigation ends at its stand-in answer (no map app here: its market page)
        click(order.findViewById(R.id.btn_store_location));
        View map = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(map.findViewById(R.id.tv_gd));
        assertEquals("您尚未安装高德地图", toast());
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(order).getNextStartedActivity().getDataString());

        click(order.findViewById(R.id.btn_to_buy));
        assertTrue(Backend.waitFor(order::isFinishing));
        Intent pay = next(order, PayActivity.class);
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals(116, ((OrderPayInfo) pay.getSerializableExtra("orderPayInfo")).getPaying_amount(), 0.001);
        JSONObject placed = call("group/orderDetail", "order_id", ((OrderPayInfo) pay.getSerializableExtra("orderPayInfo")).getOrder_id()).getJSONObject("data");
        assertEquals("2 两位，晚上到店 待支付", placed.getInt("number") + " " + placed.getString("remarks") + " " + placed.getString("step"));
    }

    @Test
    public void i6_nothingLeftToPayDisablesRedPacket() throws Exception {
        GroupDoneOrderActivity order = open(GroupDoneOrderActivity.class, buy("3"));
        assertEquals("当前已是最大优惠，无法再使用红包 ￥0.0", text(order, R.id.tv_hongbao) + " " + text(order, R.id.tv_pay_price));
        click(order.findViewById(R.id.tv_hongbao));
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
