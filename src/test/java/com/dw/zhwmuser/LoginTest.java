package com.dw.zhwmuser;

import android.widget.EditText;

import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on LoginActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void wrongPasswordShowsServerMessageThenSeededUserLogsIn() throws Exception {
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_edit_phone), password = login.findViewById(R.id.login_edit_pwd);
        phone.setText(Backend.PHONE);
        password.setText("wrong123");
        login.findViewById(R.id.login_btn_login).performClick();
        assertTrue(Backend.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(MyApplication.isLogin);

        password.setText(Backend.PASSWORD);
        login.findViewById(R.id.login_btn_login).performClick();
        assertTrue(Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyApplication.isLogin);
        assertEquals(Backend.PHONE, MyApplication.userInfo.getMobile());
    }
}
