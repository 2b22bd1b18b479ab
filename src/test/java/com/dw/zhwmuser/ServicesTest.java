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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.adapter.MessageAdapter;
import com.dw.zhwmuser.adapter.MyCollectAdapter;
import com.dw.zhwmuser.bean.MessageEvent;
import com.dw.zhwmuser.ui.activity.AboutUsActivity;
import com.dw.zhwmuser.ui.activity.FeedBackActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MessageActivity;
import com.dw.zhwmuser.ui.activity.MyCollectActivity;
import com.dw.zhwmuser.ui.activity.OrderDetailsActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.dw.zhwmuser.wxapi.WXEntryActivity;
import com.dw.zhwmuser.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.dw.zhwmuser.Backend.click;
import static com.dw.zhwmuser.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K1-K6: messages, favourite stores, feedback, customer service, information pages, sharing and the WeChat callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void login() throws Exception {
        Backend.locate();
        Backend.login();
    }

    static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The Me tab, as the user reaches it on the main screen. */
    static MainActivity me() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_my));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    static String unread() {
        return Backend.call("users/index").getAsJsonObject().getAsJsonObject("userInfo").get("msg_num").getAsString();
    }

    @Test
    public void messagesShowOrderAndSystemListsReadDeleteAndOpenTheOrder() throws Exception {
        Backend.call("group/checkPayment", "order_id", "1", "payment", "3"); // a group order paid: a system message
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = Backend.recycler(a.findViewById(R.id.message_EasyRecyclerView));
        MessageAdapter ad = (MessageAdapter) rv.getAdapter();
        assertTrue(Backend.waitFor(() -> ad.getCount() > 0));
        assertEquals(1, ad.getCount());
        View row = Backend.row(rv, 0);
        assertEquals("商家已接单", text(row, R.id.item_message_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(1716215400000L)), text(row, R.id.item_message_time));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_message_dian).getVisibility());
        assertEquals("3", unread());

        // an order message opens its order, which marks it read; back on the list it shows read
        click(row.findViewById(R.id.item_message_title));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra(OrderDetailsActivity.ORDER_ID, 0));
        assertEquals(2, order.getIntExtra(OrderDetailsActivity.MESSAGE_ID, 0));
        Robolectric.buildActivity(OrderDetailsActivity.class, order).setup();
        assertTrue(Backend.waitFor(() -> "2".equals(unread())));
        shadowOf(a).receiveResult(order, Activity.RESULT_CANCELED, null);
        assertTrue(Backend.waitFor(() -> "1".equals(ad.getItem(0).getIs_read())));
        assertEquals(View.GONE, Backend.row(rv, 0).findViewById(R.id.item_message_dian).getVisibility());

        // the system tab: reading shows the message, deleting asks first
        ((ViewGroup) a.findViewById(R.id.message_segmentView)).getChildAt(1).performClick();
        assertTrue(Backend.waitFor(() -> ad.getCount() == 2 && "团购订单支付成功".equals(ad.getItem(0).getTitle())));
        Backend.row(rv, 0).findViewById(R.id.item_message_time).performClick();
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "核销码已生成，到店出示即可使用".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
        AlertDialog read = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, Backend.row(rv, 0).findViewById(R.id.item_message_dian).getVisibility());
        assertEquals("1", unread());
        read.dismiss();

        Backend.row(rv, 0).findViewById(R.id.item_message_delete).performClick();
        confirm();
        assertTrue(Backend.waitFor(() -> ad.getCount() == 1));
        assertEquals(1, Backend.call("users/message", "type", "2").getAsJsonArray().size());
    }

    @Test
    public void favouritesPageOpenAStoreAndReloadWhenItsCollectStateChanges() throws Exception {
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView rv = Backend.recycler(a.findViewById(R.id.collect_EasyRecyclerView));
        MyCollectAdapter ad = (MyCollectAdapter) rv.getAdapter();
        assertTrue(Backend.waitFor(() -> ad.getCount() > 0));
        assertEquals(2, ad.getCount());
        assertEquals("1", ad.getItem(0).getId());
        assertEquals("3", ad.getItem(1).getId());
        assertEquals(ad.getItem(0).getShang_name(), text(Backend.row(rv, 0), R.id.item_shop_name));

        // the footer asks for the next page; it is empty, so the list stays and the footer no longer offers more
        assertEquals("点击加载更多", ((TextView) Backend.row(rv, 2)).getText().toString());
        Backend.row(rv, 2).performClick();
        assertTrue(Backend.waitFor(() -> !(Backend.row(rv, 2) instanceof TextView)));
        assertEquals(2, ad.getCount());

        Backend.row(rv, 0).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra(ShopDetailsActivity.EXTRA_SHOP_ID, 0));
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, store).setup().get();
        ImageView concern = shop.findViewById(R.id.shopDetails_img_concern);
        assertTrue(Backend.waitFor(() -> shadowOf(concern.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect_focus));
        click(concern);
        assertTrue(Backend.waitFor(() -> shadowOf(shop).getResultCode() == 7648));
        shadowOf(a).receiveResult(store, 7648, null);
        assertTrue(Backend.waitFor(() -> ad.getCount() == 1));
        assertEquals("3", ad.getItem(0).getId());
    }

    @Test
    public void feedbackRefusesEmptyTextThenIsSent() throws Exception {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(a.findViewById(R.id.feedBack_btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.feedBack_edit_content)).setText("配送很快，希望多些早餐店");
        click(a.findViewById(R.id.feedBack_btn_submit));
        assertTrue(Backend.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerServiceQqBarAsksThenOpensQqChatOnlyWhenQqIsInstalled() throws Exception {
        MainActivity main = me();
        click(main.findViewById(R.id.my_superText_kefu));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("800012345", intent.getStringExtra("qq"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_webview);
        assertEquals(intent.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        View bar = web.findViewById(R.id.web_web_qq);
        assertEquals(View.GONE, bar.getVisibility());
        // the WebView reports the page loaded (Robolectric's WebView loads nothing itself)
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, bar.getVisibility());

        click(bar);
        confirm();
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(web.getPackageManager()).installPackage(qq);
        click(bar);
        confirm();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void informationPagesOpenTheServersPagesAndAboutUsScreenWorksWhenStarted() throws Exception {
        MainActivity main = me();
        int[] entries = {R.id.my_superText_aboutUs, R.id.my_superText_jiameng, R.id.my_superText_service, R.id.my_superText_privacy};
        String[] titles = {"关于我们", "商家入驻", "服务协议", "隐私政策"};
        for (int k = 0; k < entries.length; k++) {
            click(main.findViewById(entries[k]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            String url = shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl();
            assertEquals(intent.getStringExtra("url"), url);
            assertTrue(url, page(url).contains("<h3>" + titles[k] + "</h3>"));
        }
        // the rule pages and the registration agreement, at the addresses their screens give
        String[][] rules = {{"users/bonus_declare", "红包说明"}, {"users/cash_declare", "代金券说明"}, {"users/shipping_free_declare", "包邮卡说明"},
                {"users/checkout_declare", "优惠说明"}, {"index/txDeclare", "提现说明"}, {"index/agreement", "用户注册协议"}};
        for (String[] r : rules) assertTrue(r[0], page("http://www.shop.example/UserSide/" + r[0]).contains("<h3>" + r[1] + "</h3>"));

        // nothing opens AboutUsActivity; it is still registered and works when started
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), AboutUsActivity.class), 0);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title_name)).getText().toString());
        click(about.findViewById(R.id.title_back));
        assertTrue(about.isFinishing());
    }

    /** A page as the WebView would fetch it (through the proxy settings, to the server replacement). */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Test
    public void shareEndsAtShareStandInWithNoShareAppAndWeChatCallbacksRelayTheAnswer() throws Exception {
        MainActivity main = me();
        click(main.findViewById(R.id.my_superText_share));
        assertTrue(Backend.waitFor(() -> "分享失败:没有可用的分享应用".equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());

        // the WeChat stand-in answers a pay request as cancelled: no "paid" event; only a test's own call makes it paid
        EventBus.getDefault().register(this);
        try {
            WXAPIFactory.createWXAPI(main, "YOUR_WX_APP_ID").sendReq(new PayReq());
            WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
            assertTrue(cancelled.isFinishing());
            assertTrue(events.isEmpty());

            WXAPIFactory.answerNextPayWith(BaseResp.ErrCode.ERR_OK);
            WXAPIFactory.createWXAPI(main, "YOUR_WX_APP_ID").sendReq(new PayReq());
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().isFinishing());
            assertEquals(List.of(MessageEvent.TYPE_CLOSE_PAYLINE), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
