/*
 * Robolectric test of LoginActivity: after cleared data it types the seeded phone with a wrong
 * password and expects the server's error toast, with MyApplication.isLogin still false. It then
 * retries on the same screen with the seeded password and expects MainActivity to open and the
 * static login state to hold the seeded phone.
 */
package com.dw.zhwmuser;

import android.widget.EditText;

import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in on LoginActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void wrongPasswordShowsServerMessageThenSeededUserLogsIn() throws Exception {
        MyApplication.clearUserData(app());
        LoginActivity login = open(LoginActivity.class, null);
        EditText phone = login.findViewById(R.id.login_edit_phone), password = login.findViewById(R.id.login_edit_pwd);
        phone.setText(PHONE);
        password.setText("wrong123");
        login.findViewById(R.id.login_btn_login).performClick();
        assertTrue(toast("手机号或密码错误"));
        assertFalse(MyApplication.isLogin);

        // The same screen and phone field are reused; only the password changes.
        password.setText(PASSWORD);
        login.findViewById(R.id.login_btn_login).performClick();
        next(login, MainActivity.class);
        assertTrue(MyApplication.isLogin);
        assertEquals(PHONE, MyApplication.userInfo.getMobile());
        // Finally checks how the login request to "users/login" carried its "password" field.
        sentSafely("users/login", "password");
    }
}
