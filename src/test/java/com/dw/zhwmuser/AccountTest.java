/*
 * Robolectric tests that drive the account screens through real clicks and typed text against the
 * Backend helper, then check toasts, screen results and what the backend stored. Activities are
 * created with open(). When a click starts another screen for a result, child() or next() hands
 * its intent to the next screen. receiveResult() delivers a finished screen's result back by hand,
 * since Robolectric does not pass it on. sms() reads by reflection the verification code a screen
 * received, so tests can type either the right code or a deliberately wrong one.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Intent;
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
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, reset and change the password, the "Me" tab, the profile with avatar, nickname and sex, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * Called again before every test as well as once per class. Later tests still log in with
     * PASSWORD after other tests have changed it, which depends on this call.
     */
    @Before
    public void freshState() throws Exception {
        Backend.start();
    }

    /** The code the SMS brings: the screen got it from getmsgcodeNew. */
    static String sms(Activity a) throws Exception {
        // Reads the activity's private field named code by reflection and polls through waitFor
        // until it differs from the empty string. A screen without that field fails with
        // NoSuchFieldException, and a code that never arrives fails the assertion.
        Field f = a.getClass().getDeclaredField("code");
        f.setAccessible(true);
        assertTrue(waitFor(() -> {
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
        // Pops the next intent started for a result from the shadow's queue, so each call consumes
        // one. If the click started nothing, next is null and the test fails with a
        // NullPointerException.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(c.getName(), next.intent.getComponent().getClassName());
        return open(c, next.intent);
    }

    /**
     * Walks registration from the login screen: the agreement link, then each refusal in order (no
     * phone, phone already taken, wrong code, no agreement, mismatched passwords), then success
     * with the phone handed back to login.
     */
    @Test
    public void registerWithSmsCodeAndAgreement_phoneGoesBackToLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_txt_register);
        RegisterActivity reg = child(login, RegisterActivity.class);
        click(reg, R.id.register_tv_deal);
        assertEquals("http://www.shop.example/UserSide/index/agreement", next(reg).getStringExtra("url"));

        refused(reg, R.id.register_btn_submit, "请输入电话号码");
        type(reg, R.id.register_edit_phone, PHONE);
        click(reg, R.id.register_tv_getCode);
        assertTrue(toast("该手机号已注册"));
        type(reg, R.id.register_edit_phone, "13900000001");
        click(reg, R.id.register_tv_getCode);
        assertTrue(toast("验证码已发送"));
        assertEquals("60秒", text(reg, R.id.register_tv_getCode));
        String code = sms(reg);
        // Picks a code certain to be wrong: if the real code is 111111 it types 222222, otherwise
        // 111111.
        type(reg, R.id.register_edit_code, code.equals("111111") ? "222222" : "111111");
        refused(reg, R.id.register_btn_submit, "验证码不正确，请重新输入");
        // The screen is expected to empty the code field after rejecting it.
        assertEquals("", text(reg, R.id.register_edit_code));
        type(reg, R.id.register_edit_code, code);
        refused(reg, R.id.register_btn_submit, "请阅读并同意《示例用户注册协议》");
        click(reg, R.id.register_btn_agree);
        click(reg, R.id.register_btn_submit);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.register_linear_two).getVisibility());

        type(reg, R.id.register_edit_pwd, "new123");
        type(reg, R.id.register_edit_repwd, "new124");
        refused(reg, R.id.register_btn_submit, "两次输入的密码不一致");
        // Back from step two shows step one again. The next submit returns to step two with the
        // first password still typed, so only the repeat field is corrected.
        click(reg, R.id.title_back);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.register_linear_one).getVisibility());
        click(reg, R.id.register_btn_submit);
        type(reg, R.id.register_edit_repwd, "new123");
        click(reg, R.id.register_btn_submit);
        assertTrue(waitFor(reg::isFinishing));
        assertEquals("注册成功", toast());
        assertEquals(RegisterActivity.REGISTER_OK, shadowOf(reg).getResultCode());
        // The registration screen's result code and intent are handed to the login screen here,
        // which should then show the new phone.
        shadowOf(login).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13900000001", text(login, R.id.login_edit_phone));
        sentSafely("users/register", "password", "code");
        call("users/login", "mobile", "13900000001", "password", "new123"); // status 1: the new password logs in
    }

    @Test
    public void numberBlockedBy253CheckIsNotRegistered() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class, null);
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
        // The backend refuses a login with this number and password, showing that no account was
        // created.
        assertEquals("手机号或密码错误", ask("users/login", "mobile", "17000000000", "password", "new123").get("message").getAsString());
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_txt_find_pwd);
        ResetPwdActivity reset = child(login, ResetPwdActivity.class);
        type(reset, R.id.reserPwd_edit_phone, "13900000002");
        click(reset, R.id.reserPwd_tv_getCode);
        assertTrue(toast("该手机号未注册"));
        type(reset, R.id.reserPwd_edit_phone, PHONE);
        click(reset, R.id.reserPwd_tv_getCode);
        type(reset, R.id.reserPwd_edit_code, sms(reset));
        click(reset, R.id.reserPwd_btn_submit);
        type(reset, R.id.reserPwd_edit_pwd, "new456");
        type(reset, R.id.reserPwd_edit_repwd, "new456");
        click(reset, R.id.reserPwd_btn_submit);
        assertTrue(waitFor(reset::isFinishing));
        assertEquals("密码修改成功，请重新登录", toast());
        sentSafely("users/reset", "password", "code");
        call("users/login", "mobile", PHONE, "password", "new456"); // status 1: the new password logs in
    }

    /**
     * Looks among the siblings of the given view for a visible BadgeView and returns its text.
     * With none visible it returns "0", so a hidden badge and a zero count read the same.
     */
    static String badge(Activity a, int target) {
        ViewGroup box = (ViewGroup) a.findViewById(target).getParent();
        for (int i = 0; i < box.getChildCount(); i++)
            if (box.getChildAt(i) instanceof BadgeView && box.getChildAt(i).getVisibility() == View.VISIBLE)
                return ((TextView) box.getChildAt(i)).getText().toString();
        return "0";
    }

    /**
     * ENTRIES and TARGETS are parallel: the entry at index e should open the screen named at
     * TARGETS[e], so both arrays must keep the same order and length (seventeen each).
     */
    static final int[] ENTRIES = {R.id.title_message, R.id.my_img_head, R.id.my_txt_name, R.id.my_superText_collect, R.id.my_superText_address,
            R.id.my_superText_wallet, R.id.my_superText_redWallet, R.id.my_superText_checkVersion, R.id.my_superText_fankui,
            R.id.my_superText_aboutUs, R.id.my_superText_kefu, R.id.my_superText_jiameng, R.id.my_superText_service,
            R.id.my_superText_privacy, R.id.my_txt_baoyouka, R.id.my_txt_daijinquan, R.id.my_txt_tuangouquan};
    static final String[] TARGETS = {"MessageActivity", "MyInfoActivity", "MyInfoActivity", "MyCollectActivity", "ReceiptAddressActivity",
            "MyWalletActivity", "MyRedWalletActivity", "CheckVersionActivity", "FeedBackActivity",
            "WebActivity users/aboutUs", "WebActivity users/service_tel 800012345", "WebActivity users/join_us", "WebActivity index/serviceAgreement",
            "WebActivity index/privacyAgreement", "ShippingFreeActivity", "MyVoucherActivity", "MyBuyingTicketActivity"};

    /**
     * Describes the next screen started for a result as its class name without the ui.activity
     * package, plus the url extra with its site prefix removed and the qq extra if present. A
     * service-phone intent thus reads "WebActivity users/service_tel 800012345".
     */
    static String target(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        String s = i.getComponent().getShortClassName().replace(".ui.activity.", "");
        if (i.hasExtra("url")) s += " " + i.getStringExtra("url").replace("http://www.takeout-app.example/UserSide/", "");
        return i.hasExtra("qq") ? s + " " + i.getStringExtra("qq") : s;
    }

    @Test
    public void meTabShowsUserAndBadgesAndOpensEveryEntry_loggedOutOnlyOpenPages() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_tab_my);
        JsonObject user = me();
        // Badge data arrives asynchronously, so the test waits until the daijinquan badge leaves
        // "0". This assumes the test user has a non-zero cash_number.
        assertTrue(waitFor(() -> !badge(main, R.id.my_txt_daijinquan).equals("0")));
        assertEquals(user.get("cash_number").getAsString(), badge(main, R.id.my_txt_daijinquan));
        assertEquals(user.get("free_number").getAsString(), badge(main, R.id.my_txt_baoyouka));
        assertEquals(user.get("msg_num").getAsString(), badge(main, R.id.title_message));
        assertEquals("小明", text(main, R.id.my_txt_name));
        assertTrue(waitFor(() -> ShellTest.imageIn(main.findViewById(R.id.my_img_head))));
        // Each click consumes one started intent through target(), so an entry that opens nothing
        // fails the loop.
        for (int e = 0; e < ENTRIES.length; e++) {
            click(main, ENTRIES[e]);
            assertEquals(TARGETS[e], target(main));
        }
        click(main, R.id.my_superText_share);
        assertTrue(toast("分享失败:没有可用的分享应用"));

        // After the stored user is cleared, a fresh MainActivity asks the user to log in when the
        // Me tab opens.
        MyApplication.clearUserData(app());
        MainActivity out = open(MainActivity.class, null);
        click(out, R.id.main_tab_my);
        assertEquals("您还未登录，是否立即登录", message(dialog()));
        dialog().dismiss();
        for (int e = 0; e < ENTRIES.length; e++) {
            click(out, ENTRIES[e]);
            // Logged out, only check-version, about-us and the two agreement pages still open.
            // Every other entry must lead to LoginActivity, compared by class name alone because
            // split keeps only the first word.
            boolean open = TARGETS[e].startsWith("CheckVersion") || TARGETS[e].contains("aboutUs") || TARGETS[e].contains("Agreement");
            assertEquals(open ? TARGETS[e] : "LoginActivity", open ? target(out) : target(out).split(" ")[0]);
        }
    }

    @Test
    public void avatarPickedFromPicturesIsUploaded() throws Exception {
        picture("face.png");
        login();
        MyInfoActivity info = open(MyInfoActivity.class, null);
        assertEquals(PHONE, text(info, R.id.info_tv_phone));
        assertEquals("小明", text(info, R.id.info_tv_name));
        assertEquals("男", text(info, R.id.info_text_sex));
        click(info, R.id.info_circleImage_head);
        // Peeks rather than pops, so the request code can be checked while child() still finds
        // this intent in the queue.
        ShadowActivity.IntentForResult pick = shadowOf(info).peekNextStartedActivityForResult();
        assertEquals(MyInfoActivity.REQUEST_CODE, pick.requestCode);
        ImgSelActivity picker = child(info, ImgSelActivity.class);
        // The image grid is taken as the second child of the picker's root layout, so a change to
        // that layout breaks this lookup.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(toast("修改成功"));
        // MyInfoActivity is expected to set result code 3366 after a successful upload; the stored
        // head_portrait path should then start with Uploads/head/.
        assertEquals(3366, shadowOf(info).getResultCode());
        assertTrue(me().get("head_portrait").getAsString().startsWith("Uploads/head/"));
    }

    @Test
    public void editNicknameAndSex() throws Exception {
        login();
        MyInfoActivity info = open(MyInfoActivity.class, null);
        waitFor(() -> true);
        click(info, R.id.info_tv_name);
        EditInfoActivity edit = child(info, EditInfoActivity.class);
        assertEquals("小明", text(edit, R.id.editInfo_edit_name));
        // A lone space is expected to count as empty and be refused.
        type(edit, R.id.editInfo_edit_name, " ");
        refused(edit, R.id.title_menu, "请输入昵称");
        type(edit, R.id.editInfo_edit_name, "大明");
        click(edit, R.id.title_menu);
        assertTrue(waitFor(edit::isFinishing));
        // Nickname edits finish with 5550 and the sex edit below with 5551; both codes are passed
        // to receiveResult by hand.
        assertEquals(5550, shadowOf(edit).getResultCode());
        shadowOf(info).receiveResult(edit.getIntent(), 5550, shadowOf(edit).getResultIntent());
        assertEquals("大明", text(info, R.id.info_tv_name));
        assertEquals("大明", me().get("nickname").getAsString());

        click(info, R.id.info_text_sex);
        edit = child(info, EditInfoActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.editInfo_radio_man)).isChecked());
        click(edit, R.id.editInfo_radio_woman);
        click(edit, R.id.title_menu);
        EditInfoActivity sex = edit;
        assertTrue(waitFor(sex::isFinishing));
        assertEquals(5551, shadowOf(edit).getResultCode());
        shadowOf(info).receiveResult(edit.getIntent(), 5551, shadowOf(edit).getResultIntent());
        assertEquals("女", text(info, R.id.info_text_sex));
        // Picking woman is stored as sex 1 in the backend.
        assertEquals(1, me().get("sex").getAsInt());
    }

    @Test
    public void changePasswordThenLogInAgain() throws Exception {
        login();
        MyInfoActivity info = open(MyInfoActivity.class, null);
        click(info, R.id.info_superTextView_updatePwd);
        UpdatePwdActivity pwd = open(UpdatePwdActivity.class, next(info));
        refused(pwd, R.id.updatePwd_btn_submit, "请输入原密码");
        // The wrong old password fails only after the new passwords are entered and submitted, as
        // the toast check shows.
        type(pwd, R.id.updatePwd_edit_pwd, "wrong1");
        click(pwd, R.id.updatePwd_btn_submit);
        type(pwd, R.id.updatePwd_edit_newpwd, "new789");
        type(pwd, R.id.updatePwd_edit_repwd, "new789");
        click(pwd, R.id.updatePwd_btn_submit);
        assertTrue(toast("原密码错误"));
        // Back returns to the old-password step. With the right password typed, two submits are
        // needed, one per step, and the new passwords typed earlier are reused.
        click(pwd, R.id.title_back);
        type(pwd, R.id.updatePwd_edit_pwd, PASSWORD);
        click(pwd, R.id.updatePwd_btn_submit);
        click(pwd, R.id.updatePwd_btn_submit);
        assertTrue(toast("密码修改成功，请重新登录"));
        Intent next = next(pwd, LoginActivity.class);
        // Success must open login with CLEAR_TOP, clear the login flag and finish both the
        // password screen and the profile screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(MyApplication.isLogin);
        assertTrue(pwd.isFinishing() && info.isFinishing());
        sentSafely("users/editPassword", "old_password", "new_password");
        call("users/login", "mobile", PHONE, "password", "new789"); // status 1: the new password logs in
    }

    @Test
    public void logOutOpensLoginWhichForgetsTheUser() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        MyInfoActivity info = open(MyInfoActivity.class, null);
        click(info, R.id.info_text_loginOut);
        // Logging out is expected to finish both the profile and the main screen, erase the stored
        // user and stop push delivery before login opens.
        assertTrue(info.isFinishing() && main.isFinishing());
        open(LoginActivity.class, next(info));
        assertFalse(MyApplication.isLogin);
        assertNull(SharedPreferencesUtils.readObject(app(), "user"));
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(app()));
    }
}
