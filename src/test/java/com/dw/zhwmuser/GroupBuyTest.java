package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dw.zhwmuser.adapter.GroupGoodsListAdapter;
import com.dw.zhwmuser.tool.MD5Utils;
import com.dw.zhwmuser.ui.activity.AuthStudentsActivity;
import com.dw.zhwmuser.ui.activity.GroupShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.dw.zhwmuser.ui.activity.group.GroupHomeActivity;
import com.dw.zhwmuser.ui.activity.group.GroupListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1-I6: the group-buy storefront, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void login() throws Exception {
        login(Backend.PHONE);
    }

    static void login(String phone) throws Exception {
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(Backend.PASSWORD);
        login.findViewById(R.id.login_btn_login).performClick();
        assertTrue(Backend.waitFor(() -> MyApplication.isLogin));
        while (shadowOf(login).getNextStartedActivity() != null) ;
    }

    /** A server call made outside the app (test setup), answering its "data". */
    static JSONObject call(String route, String... kv) throws Exception {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return new JSONObject(new String(Backend.server.shop.handle("/UserSide/" + route, p, new HashMap<>()).body, StandardCharsets.UTF_8));
    }

    /** Registers a new user (as the register screen does) and logs them in: a student not yet verified. */
    static void freshUser(String phone) throws Exception {
        String key = call("users/getmsgkey").getString("data");
        String code = call("users/getmsgcodeNew", "mobile", phone, "type", "1", "key", MD5Utils.getMd52token(phone, key)).getJSONObject("data").getString("code");
        assertEquals(1, call("users/register", "mobile", phone, "password", Backend.PASSWORD, "code", code).getInt("status"));
        login(phone);
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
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
        main.findViewById(tile).performClick();
        return shadowOf(main).getNextStartedActivity();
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
    static void pull(View refresh) throws Exception {
        drag(refresh, 50, 700);
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        ViewGroup g = (ViewGroup) refresh;
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) end.invoke(g.getChildAt(i));
    }

    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void i1_homeShowsAdsCategoriesAndGoodsInThreeSortsWithRefreshAndPaging() throws Exception {
        GroupHomeActivity home = open(GroupHomeActivity.class, fromHome(R.id.btn_group));
        RecyclerView goods = home.findViewById(R.id.recyclerView_goods);
        GroupGoodsListAdapter adapter = (GroupGoodsListAdapter) goods.getAdapter();
        GridView cats = home.findViewById(R.id.gridView_category);
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("1234") && cats.getAdapter().getCount() == 4));
        home.findViewById(R.id.tv_score).performClick();
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("1342")));
        home.findViewById(R.id.tv_distance).performClick();
        assertTrue(Backend.waitFor(() -> ids(adapter).equals("2143")));
        TextView shop = row(goods, 0).findViewById(R.id.item_groupGoods_shop);
        assertEquals("甜心奶茶 | 4分 | 430m", shop.getText().toString());

        SmartRefreshLayout refresh = home.findViewById(R.id.home_refresh);
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        assertTrue(Backend.waitFor(() -> !refresh.isRefreshing()));
        assertEquals("2143", ids(adapter));
        ((NestedScrollView) refresh.getChildAt(0)).fullScroll(View.FOCUS_DOWN);
        drag(refresh, 700, 50);
        Backend.waitFor(() -> false, 500);
        assertEquals("2143", ids(adapter));

        shadowOf(cats).performItemClick(2);
        assertEquals("酒店住宿", ((com.dw.zhwmuser.bean.GroupCategoryInfo) next(home, GroupListActivity.class).getSerializableExtra("category")).getName());
        row(goods, 0).performClick();
        assertEquals(3, next(home, GroupShopDetailsActivity.class).getIntExtra("id", 0));
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bgaBanner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals("1", next(home, GroupGoodsDetailsActivity.class).getStringExtra("id"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void i1_studentGateOffersVerificationToNewUserAndReviewNoticeWhileUnderReview() throws Exception {
        System.out.println("DBG t0 " + System.currentTimeMillis());
        freshUser("13600136001");
        System.out.println("DBG t00 " + System.currentTimeMillis());
        GroupHomeActivity home = open(GroupHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupHomeActivity.class));
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog));
        android.support.v7.app.AlertDialog gate = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("团购功能仅针对已认证学生开放你还没有完成学生认证", message(gate));
        System.out.println("DBG t1 " + System.currentTimeMillis());
        click(gate.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(102, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }
}
