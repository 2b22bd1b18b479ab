/*
 * Robolectric tests that drive the user's service screens against the shared Backend: the message
 * lists with read and delete, the favourite stores list, feedback, the customer-service web page
 * and its QQ bar, the information pages, sharing, and a WeChat payment through its callback
 * screen. Backend is started once for the class, and every test begins with a location set and a
 * user logged in. Tests open an activity, act on its views, take the intent it started with next,
 * and open that intent to follow the flow. Anything loaded from the server is checked through
 * waitFor rather than at once.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.adapter.MessageAdapter;
import com.dw.zhwmuser.adapter.MyCollectAdapter;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.ui.activity.AboutUsActivity;
import com.dw.zhwmuser.ui.activity.FeedBackActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MessageActivity;
import com.dw.zhwmuser.ui.activity.MyCollectActivity;
import com.dw.zhwmuser.ui.activity.OrderDetailsActivity;
import com.dw.zhwmuser.ui.activity.OrderPaySuccessActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.dw.zhwmuser.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, favourite stores, feedback, customer service, information pages, sharing, and a WeChat payment through its callback. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * One Backend serves every test in the class.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void login() throws Exception {
        // Location first, then login, before each test.
        locate();
        Backend.login();
    }

    /** The Me tab, as the user reaches it on the main screen. */
    static MainActivity me() {
        // Opening the main screen and switching to the Me tab starts intents of its own.
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_tab_my);
        while (next(main) != null) ;
        return main;
    }

    static String unread() {
        // The user's unread message count as the server reports it, kept as a string so tests
        // compare it with "3", "2" and "1" as messages get read.
        return Backend.me().get("msg_num").getAsString();
    }

    @Test
    public void messagesShowOrderAndSystemListsReadDeleteAndOpenTheOrder() throws Exception {
        // Adds one more message to the seeded ones; with it the unread count is 3.
        call("group/checkPayment", "order_id", "1", "payment", "3"); // a group order paid: a system message
        MessageActivity a = open(MessageActivity.class, null);
        RecyclerView rv = recycler(a.findViewById(R.id.message_EasyRecyclerView));
        MessageAdapter ad = (MessageAdapter) rv.getAdapter();
        assertTrue(waitFor(() -> ad.getCount() > 0));
        assertEquals(1, ad.getCount());
        View row = row(rv, 0);
        assertEquals("商家已接单", text(row, R.id.item_message_title));
        // The expected time is formatted from a fixed instant with the same pattern the row must
        // show.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(1716215400000L)), text(row, R.id.item_message_time));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_message_dian).getVisibility());
        assertEquals("3", unread());

        // an order message opens its order, which marks it read; back on the list it shows read
        click(row, R.id.item_message_title);
        // The first order message points at order 3 and carries message id 2; it is that message
        // id that lets the details screen mark it read, so unread drops from 3 to 2.
        Intent order = next(a, OrderDetailsActivity.class);
        assertEquals(3, order.getIntExtra(OrderDetailsActivity.ORDER_ID, 0));
        assertEquals(2, order.getIntExtra(OrderDetailsActivity.MESSAGE_ID, 0));
        open(order);
        assertTrue(waitFor(() -> "2".equals(unread())));
        // Even a cancelled return makes the list reload, which is how the row's read state and its
        // dot get refreshed.
        shadowOf(a).receiveResult(order, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> "1".equals(ad.getItem(0).getIs_read())));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.item_message_dian).getVisibility());

        // the system tab: reading shows the message, deleting asks first
        ((ViewGroup) a.findViewById(R.id.message_segmentView)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> ad.getCount() == 2 && "团购订单支付成功".equals(ad.getItem(0).getTitle())));
        // A system message has no screen to open: tapping it shows its body in a dialog and marks
        // it read, taking unread to 1.
        row(rv, 0).findViewById(R.id.item_message_time).performClick();
        assertTrue(waitFor(() -> "核销码已生成，到店出示即可使用".equals(message(dialog()))));
        AlertDialog read = dialog();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.item_message_dian).getVisibility());
        assertEquals("1", unread());
        read.dismiss();

        // Delete only asks first; the row goes once the positive button is pressed, and the server
        // then returns one system message.
        row(rv, 0).findViewById(R.id.item_message_delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> ad.getCount() == 1));
        assertEquals(1, call("users/message", "type", "2").getAsJsonArray().size());
    }

    @Test
    public void favouritesPageOpenAStoreAndReloadWhenItsCollectStateChanges() throws Exception {
        // The seeded favourites are stores 1 and 3, in that order.
        MyCollectActivity a = open(MyCollectActivity.class, null);
        RecyclerView rv = recycler(a.findViewById(R.id.collect_EasyRecyclerView));
        MyCollectAdapter ad = (MyCollectAdapter) rv.getAdapter();
        assertTrue(waitFor(() -> ad.getCount() > 0));
        assertEquals(2, ad.getCount());
        assertEquals("1", ad.getItem(0).getId());
        assertEquals("3", ad.getItem(1).getId());
        assertEquals(ad.getItem(0).getShang_name(), text(row(rv, 0), R.id.item_shop_name));

        // the footer asks for the next page; it is empty, so the list stays and the footer no longer offers more
        assertEquals("点击加载更多", texts(row(rv, 2)));
        row(rv, 2).performClick();
        // Once an empty page comes back, the footer is no longer the text view that offered more.
        assertTrue(waitFor(() -> !(row(rv, 2) instanceof TextView)));
        assertEquals(2, ad.getCount());

        row(rv, 0).performClick();
        Intent store = next(a, ShopDetailsActivity.class);
        assertEquals(1, store.getIntExtra(ShopDetailsActivity.EXTRA_SHOP_ID, 0));
        ShopDetailsActivity shop = open(ShopDetailsActivity.class, store);
        ImageView concern = shop.findViewById(R.id.shopDetails_img_concern);
        // The concern icon shows the focus image while the store is a favourite; the click is only
        // made after that, so it unfavourites.
        assertTrue(waitFor(() -> shadowOf(concern.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect_focus));
        click(concern);
        // Unfavouriting sets this result code on the store screen.
        assertTrue(waitFor(() -> shadowOf(shop).getResultCode() == 7648));
        // Delivering that code to the list makes it reload, so store 1 drops out and only store 3
        // is left.
        shadowOf(a).receiveResult(store, 7648, null);
        assertTrue(waitFor(() -> ad.getCount() == 1));
        assertEquals("3", ad.getItem(0).getId());
    }

    @Test
    public void feedbackRefusesEmptyTextThenIsSent() throws Exception {
        FeedBackActivity a = open(FeedBackActivity.class, null);
        // Submitting with empty content is refused with a toast and the screen stays open.
        refused(a, R.id.feedBack_btn_submit, "请输入反馈内容");
        assertFalse(a.isFinishing());

        type(a, R.id.feedBack_edit_content, "配送很快，希望多些早餐店");
        click(a, R.id.feedBack_btn_submit);
        assertTrue(toast("感谢您的反馈"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerServiceQqBarAsksThenOpensQqChatOnlyWhenQqIsInstalled() throws Exception {
        MainActivity main = me();
        // The customer-service entry opens the web screen with the QQ number as an extra.
        click(main, R.id.my_superText_kefu);
        Intent intent = next(main, WebActivity.class);
        assertEquals("800012345", intent.getStringExtra("qq"));
        WebActivity web = open(WebActivity.class, intent);
        WebView view = web.findViewById(R.id.web_webview);
        assertEquals(intent.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        View bar = web.findViewById(R.id.web_web_qq);
        // The QQ bar stays hidden until the page reports it has finished loading.
        assertEquals(View.GONE, bar.getVisibility());
        // the WebView reports the page loaded (Robolectric's WebView loads nothing itself)
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // First attempt without the QQ package installed: confirming only gives a toast.
        click(bar);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请先安装QQ应用", toast());
        // A package with this name in the shadow package manager is what the screen treats as an
        // installed QQ; the same tap then starts a chat intent for the number.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(web.getPackageManager()).installPackage(qq);
        click(bar);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", next(web).getDataString());
    }

    @Test
    public void informationPagesOpenTheServersPagesAndAboutUsScreenWorksWhenStarted() throws Exception {
        MainActivity main = me();
        // entries and titles are parallel arrays: entry k must open a page whose heading is
        // titles[k].
        int[] entries = {R.id.my_superText_aboutUs, R.id.my_superText_jiameng, R.id.my_superText_service, R.id.my_superText_privacy};
        String[] titles = {"关于我们", "商家入驻", "服务协议", "隐私政策"};
        for (int k = 0; k < entries.length; k++) {
            click(main, entries[k]);
            Intent intent = next(main);
            WebActivity web = open(WebActivity.class, intent);
            String url = shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl();
            assertEquals(intent.getStringExtra("url"), url);
            // The served page at the address the screen loaded must carry the matching heading.
            assertTrue(url, page(url).contains("<h3>" + titles[k] + "</h3>"));
        }
        // the rule pages and the registration agreement, at the addresses their screens give
        String[][] rules = {{"users/bonus_declare", "红包说明"}, {"users/cash_declare", "代金券说明"}, {"users/shipping_free_declare", "包邮卡说明"},
                {"users/checkout_declare", "优惠说明"}, {"index/txDeclare", "提现说明"}, {"index/agreement", "用户注册协议"}};
        // These pages are fetched straight from their addresses on the shop host.
        for (String[] r : rules) assertTrue(r[0], page("http://www.shop.example/UserSide/" + r[0]).contains("<h3>" + r[1] + "</h3>"));

        // nothing opens AboutUsActivity; it is still registered and works when started
        app().getPackageManager().getActivityInfo(new ComponentName(app(), AboutUsActivity.class), 0);
        AboutUsActivity about = open(AboutUsActivity.class, null);
        assertEquals("关于我们", text(about, R.id.title_name));
        click(about, R.id.title_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareEndsAtShareStandInWithNoShareAppAndWeChatCallbacksRelayTheAnswer() throws Exception {
        // a payment by WeChat, which the test's own call makes the stand-in answer paid: its callback screen hands that to the pay screen
        // (first, before the main tabs' feed can start its own screen among the ones looked at here)
        OrderPayInfo order = OrderingTest.unpaidOrder();
        // The pay screen for payment method 1, given the unpaid order.
        PayActivity p = open(OrderingTest.pay(1).putExtra("orderPayInfo", order));
        // The WXAPIFactory the app calls into is told to answer the next pay request with ERR_OK.
        WXAPIFactory.answerNextPayWith(BaseResp.ErrCode.ERR_OK);
        OrderingTest.submit(p, 1);
        // The callback screen relays the answer and finishes as soon as it opens.
        assertTrue(open(next(p, WXPayEntryActivity.class)).isFinishing());
        // The pay screen then opens the success screen with the order id as the int extra oid; the
        // order id is compared as a string, hence the concatenation.
        assertEquals(order.getOrder_id(), "" + next(p, OrderPaySuccessActivity.class).getIntExtra("oid", 0));
        assertTrue(p.isFinishing());

        // No app on the device can take the share, so it ends with a failure toast.
        click(me(), R.id.my_superText_share);
        assertTrue(toast("分享失败:没有可用的分享应用"));
    }
}
