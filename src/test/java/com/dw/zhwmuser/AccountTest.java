package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dw.zhwmuser.tool.SharedPreferencesUtils;
import com.dw.zhwmuser.ui.activity.EditInfoActivity;
import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MyInfoActivity;
import com.dw.zhwmuser.ui.activity.RegisterActivity;
import com.dw.zhwmuser.ui.activity.ResetPwdActivity;
import com.dw.zhwmuser.ui.activity.UpdatePwdActivity;
import com.jauker.widget.BadgeView;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static com.dw.zhwmuser.ShellTest.app;
import static com.dw.zhwmuser.ShellTest.dialog;
import static com.dw.zhwmuser.ShellTest.open;
import static com.dw.zhwmuser.ShellTest.started;
import static com.dw.zhwmuser.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B2-B8: register, reset and change the password, the "Me" tab, the profile with avatar, nickname and sex, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void freshState() throws Exception {
        Backend.start();
    }

    /** Logs the seeded user in on the login screen. */
    static void login() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_edit_phone, Backend.PHONE);
        type(login, R.id.login_edit_pwd, Backend.PASSWORD);
        login.findViewById(R.id.login_btn_login).performClick();
        assertTrue(Backend.waitFor(() -> MyApplication.isLogin));
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks, then lets the looper run so the next click is taken (ButterKnife drops a second click in one frame). */
    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Backend.waitFor(() -> true);
    }

    static boolean toast(String s) throws Exception {
        return Backend.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The server's answer to a user's request (as another device would send it). */
    static JSONObject ask(String route, String... kv) throws Exception {
        Map<String, String> p = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) p.put(kv[k], kv[k + 1]);
        return new JSONObject(new String(Backend.server.shop.handle("/UserSide/" + route, p, new HashMap<>()).body, StandardCharsets.UTF_8));
    }

    /** What the server keeps of the logged-in user. */
    static JSONObject me() throws Exception {
        return ask("users/index", "user_id", MyApplication.userInfo.getId(), "key", MyApplication.userInfo.getKey()).getJSONObject("data").getJSONObject("userInfo");
    }

    /** The code the SMS brings: the screen got it from getmsgcodeNew. */
    static String sms(Activity a) throws Exception {
        Field f = a.getClass().getDeclaredField("code");
        f.setAccessible(true);
        assertTrue(Backend.waitFor(() -> {
            try {
                return !"".equals(f.get(a));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        return (String) f.get(a);
    }

    /** Opens the screen a click started for a result, with the intent it was given. */
    static <T extends Activity> T child(Activity from, Class<T> c) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(c.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, next.intent).setup().get();
    }

    @Test
    public void b2_registerWithSmsCodeAndAgreement_phoneGoesBackToLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_txt_register);
        RegisterActivity reg = child(login, RegisterActivity.class);
        click(reg, R.id.register_tv_deal);
        assertEquals("http://www.shop.example/UserSide/index/agreement", shadowOf(reg).getNextStartedActivity().getStringExtra("url"));

        click(reg, R.id.register_btn_submit);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_edit_phone, Backend.PHONE);
        click(reg, R.id.register_tv_getCode);
        assertTrue(toast("该手机号已注册"));
        type(reg, R.id.register_edit_phone, "13900000001");
        click(reg, R.id.register_tv_getCode);
        assertTrue(toast("验证码已发送"));
        assertEquals("60秒", text(reg, R.id.register_tv_getCode));
        String code = sms(reg);
        type(reg, R.id.register_edit_code, code.equals("111111") ? "222222" : "111111");
        click(reg, R.id.register_btn_submit);
        assertEquals("验证码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(reg, R.id.register_edit_code));
        type(reg, R.id.register_edit_code, code);
        click(reg, R.id.register_btn_submit);
        assertEquals("请阅读并同意《示例用户注册协议》", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.register_btn_agree);
        click(reg, R.id.register_btn_submit);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.register_linear_two).getVisibility());

        type(reg, R.id.register_edit_pwd, "new123");
        type(reg, R.id.register_edit_repwd, "new124");
        click(reg, R.id.register_btn_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.title_back);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.register_linear_one).getVisibility());
        click(reg, R.id.register_btn_submit);
        type(reg, R.id.register_edit_repwd, "new123");
        click(reg, R.id.register_btn_submit);
        assertTrue(Backend.waitFor(reg::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.REGISTER_OK, shadowOf(reg).getResultCode());
        shadowOf(login).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13900000001", text(login, R.id.login_edit_phone));
        assertEquals(1, ask("users/login", "mobile", "13900000001", "password", "new123").getInt("status"));
    }

    @Test
    public void b2_numberBlockedBy253CheckIsNotRegistered() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        type(reg, R.id.register_edit_phone, "17000000000");
        click(reg, R.id.register_tv_getCode);
        type(reg, R.id.register_edit_code, sms(reg));
        click(reg, R.id.register_btn_agree);
        click(reg, R.id.register_btn_submit);
        type(reg, R.id.register_edit_pwd, "new123");
        type(reg, R.id.register_edit_repwd, "new123");
        click(reg, R.id.register_btn_submit);
        assertTrue(toast("手机号验证未通过"));
        assertFalse(reg.isFinishing());
        assertEquals("手机号或密码错误", ask("users/login", "mobile", "17000000000", "password", "new123").getString("message"));
    }

    @Test
    public void b3_resetForgottenPasswordWithSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_txt_find_pwd);
        ResetPwdActivity reset = child(login, ResetPwdActivity.class);
        type(reset, R.id.reserPwd_edit_phone, "13900000002");
        click(reset, R.id.reserPwd_tv_getCode);
        assertTrue(toast("该手机号未注册"));
        type(reset, R.id.reserPwd_edit_phone, Backend.PHONE);
        click(reset, R.id.reserPwd_tv_getCode);
        type(reset, R.id.reserPwd_edit_code, sms(reset));
        click(reset, R.id.reserPwd_btn_submit);
        type(reset, R.id.reserPwd_edit_pwd, "new456");
        type(reset, R.id.reserPwd_edit_repwd, "new456");
        click(reset, R.id.reserPwd_btn_submit);
        assertTrue(Backend.waitFor(reset::isFinishing));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ask("users/login", "mobile", Backend.PHONE, "password", "new456").getInt("status"));
    }

    static String badge(Activity a, int target) {
        ViewGroup box = (ViewGroup) a.findViewById(target).getParent();
        for (int i = 0; i < box.getChildCount(); i++)
            if (box.getChildAt(i) instanceof BadgeView && box.getChildAt(i).getVisibility() == View.VISIBLE)
                return ((TextView) box.getChildAt(i)).getText().toString();
        return "0";
    }

    static final int[] ENTRIES = {R.id.title_message, R.id.my_img_head, R.id.my_txt_name, R.id.my_superText_collect, R.id.my_superText_address,
            R.id.my_superText_wallet, R.id.my_superText_redWallet, R.id.my_superText_checkVersion, R.id.my_superText_fankui,
            R.id.my_superText_aboutUs, R.id.my_superText_kefu, R.id.my_superText_jiameng, R.id.my_superText_service,
            R.id.my_superText_privacy, R.id.my_txt_baoyouka, R.id.my_txt_daijinquan, R.id.my_txt_tuangouquan};
    static final String[] TARGETS = {"MessageActivity", "MyInfoActivity", "MyInfoActivity", "MyCollectActivity", "ReceiptAddressActivity",
            "MyWalletActivity", "MyRedWalletActivity", "CheckVersionActivity", "FeedBackActivity",
            "WebActivity users/aboutUs", "WebActivity users/service_tel 800012345", "WebActivity users/join_us", "WebActivity index/serviceAgreement",
            "WebActivity index/privacyAgreement", "ShippingFreeActivity", "MyVoucherActivity", "MyBuyingTicketActivity"};

    static String target(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        String s = i.getComponent().getShortClassName().replace(".ui.activity.", "");
        if (i.hasExtra("url")) s += " " + i.getStringExtra("url").replace("http://www.takeout-app.example/UserSide/", "");
        return i.hasExtra("qq") ? s + " " + i.getStringExtra("qq") : s;
    }

    @Test
    public void b4_meTabShowsUserAndBadgesAndOpensEveryEntry_loggedOutOnlyOpenPages() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.main_tab_my);
        JSONObject user = me();
        assertTrue(Backend.waitFor(() -> !badge(main, R.id.my_txt_daijinquan).equals("0")));
        assertEquals(user.getString("cash_number"), badge(main, R.id.my_txt_daijinquan));
        assertEquals(user.getString("free_number"), badge(main, R.id.my_txt_baoyouka));
        assertEquals(user.getString("msg_num"), badge(main, R.id.title_message));
        assertEquals("小明", text(main, R.id.my_txt_name));
        assertTrue(Backend.waitFor(() -> ShellTest.imageIn(main.findViewById(R.id.my_img_head))));
        for (int e = 0; e < ENTRIES.length; e++) {
            click(main, ENTRIES[e]);
            assertEquals(TARGETS[e], target(main));
        }
        click(main, R.id.my_superText_share);
        assertTrue(toast("分享失败:没有可用的分享应用"));

        MyApplication.clearUserData(app());
        MainActivity out = open(MainActivity.class, new Intent());
        click(out, R.id.main_tab_my);
        assertEquals("您还未登录，是否立即登录", ShellTest.message(dialog()));
        dialog().dismiss();
        for (int e = 0; e < ENTRIES.length; e++) {
            click(out, ENTRIES[e]);
            boolean open = TARGETS[e].startsWith("CheckVersion") || TARGETS[e].contains("aboutUs") || TARGETS[e].contains("Agreement");
            assertEquals(open ? TARGETS[e] : "LoginActivity", open ? target(out) : target(out).split(" ")[0]);
        }
    }

    @Test
    public void b5_avatarPickedFromPicturesIsUploaded() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "face.png"))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        login();
        MyInfoActivity info = open(MyInfoActivity.class, new Intent());
        assertEquals(Backend.PHONE, text(info, R.id.info_tv_phone));
        assertEquals("小明", text(info, R.id.info_tv_name));
        assertEquals("男", text(info, R.id.info_text_sex));
        click(info, R.id.info_circleImage_head);
        ShadowActivity.IntentForResult pick = shadowOf(info).peekNextStartedActivityForResult();
        assertEquals(MyInfoActivity.REQUEST_CODE, pick.requestCode);
        ImgSelActivity picker = child(info, ImgSelActivity.class);
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(toast("修改成功"));
        assertEquals(3366, shadowOf(info).getResultCode());
        assertTrue(me().getString("head_portrait").startsWith("Uploads/head/"));
    }

    @Test
    public void b6_editNicknameAndSex() throws Exception {
        login();
        MyInfoActivity info = open(MyInfoActivity.class, new Intent());
        Backend.waitFor(() -> true);
        click(info, R.id.info_tv_name);
        EditInfoActivity edit = child(info, EditInfoActivity.class);
        assertEquals("小明", text(edit, R.id.editInfo_edit_name));
        type(edit, R.id.editInfo_edit_name, " ");
        click(edit, R.id.title_menu);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.editInfo_edit_name, "大明");
        click(edit, R.id.title_menu);
        assertTrue(Backend.waitFor(edit::isFinishing));
        assertEquals(5550, shadowOf(edit).getResultCode());
        shadowOf(info).receiveResult(edit.getIntent(), 5550, shadowOf(edit).getResultIntent());
        assertEquals("大明", text(info, R.id.info_tv_name));
        assertEquals("大明", me().getString("nickname"));

        click(info, R.id.info_text_sex);
        edit = child(info, EditInfoActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.editInfo_radio_man)).isChecked());
        click(edit, R.id.editInfo_radio_woman);
        click(edit, R.id.title_menu);
        EditInfoActivity sex = edit;
        assertTrue(Backend.waitFor(sex::isFinishing));
        assertEquals(5551, shadowOf(edit).getResultCode());
        shadowOf(info).receiveResult(edit.getIntent(), 5551, shadowOf(edit).getResultIntent());
        assertEquals("女", text(info, R.id.info_text_sex));
        assertEquals(1, me().getInt("sex"));
    }

    @Test
    public void b7_changePasswordThenLogInAgain() throws Exception {
        login();
        MyInfoActivity info = open(MyInfoActivity.class, new Intent());
        click(info, R.id.info_superTextView_updatePwd);
        UpdatePwdActivity pwd = open(UpdatePwdActivity.class, shadowOf(info).getNextStartedActivity());
        click(pwd, R.id.updatePwd_btn_submit);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.updatePwd_edit_pwd, "wrong1");
        click(pwd, R.id.updatePwd_btn_submit);
        type(pwd, R.id.updatePwd_edit_newpwd, "new789");
        type(pwd, R.id.updatePwd_edit_repwd, "new789");
        click(pwd, R.id.updatePwd_btn_submit);
        assertTrue(toast("原密码错误"));
        click(pwd, R.id.title_back);
        type(pwd, R.id.updatePwd_edit_pwd, Backend.PASSWORD);
        click(pwd, R.id.updatePwd_btn_submit);
        click(pwd, R.id.updatePwd_btn_submit);
        assertTrue(toast("密码修改成功，请重新登录"));
        Intent next = shadowOf(pwd).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(MyApplication.isLogin);
        assertTrue(pwd.isFinishing() && info.isFinishing());
        assertEquals(1, ask("users/login", "mobile", Backend.PHONE, "password", "new789").getInt("status"));
    }

    @Test
    public void b8_logOutOpensLoginWhichForgetsTheUser() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, new Intent());
        MyInfoActivity info = open(MyInfoActivity.class, new Intent());
        click(info, R.id.info_text_loginOut);
        assertTrue(info.isFinishing() && main.isFinishing());
        open(LoginActivity.class, shadowOf(info).getNextStartedActivity());
        assertFalse(MyApplication.isLogin);
        assertNull(SharedPreferencesUtils.readObject(app(), "user"));
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(app()));
    }
}
