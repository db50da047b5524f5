/*
 * Drives the login screen through its SMS-code flow and its form checks. The code it types in is
 * read from the test server's record for the phone number. One test follows the path up to a
 * stored uid and the main screen. The other walks the refusals in the order the form checks them.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.talvalor.carstore.activity.mine.AgreementActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ShopTest {

    @Test
    public void smsCodeThenLoginStoresUidAndOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        TextView getMessage = login.findViewById(R.id.getMessage);
        String phone = newPhone();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        getMessage.performClick();
        // The countdown label looks like "59s". Stripping the s and requiring more than 50 shows
        // that it started near a minute and was read soon after.
        waitFor(() -> getMessage.getText().toString().matches("\\d+s"));
        assertTrue(Integer.parseInt(getMessage.getText().toString().replace("s", "")) > 50);
        // While the countdown runs, the label cannot be clicked again.
        assertFalse(getMessage.isClickable());
        assertEquals("验证码已发送", toast());

        ((EditText) login.findViewById(R.id.etCode)).setText(server.lastCode(phone));
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("登录成功", toast());
        assertFalse(SPUtils.getUid().isEmpty());
    }

    @Test
    public void formChecksAndAgreement() {
        LoginActivity login = start(LoginActivity.class);
        TextView getMessage = login.findViewById(R.id.getMessage);
        EditText phone = login.findViewById(R.id.etPhone), code = login.findViewById(R.id.etCode);

        getMessage.performClick();
        assertEquals("请输入手机号", toast());
        // Clears the recorded toasts so that the next assertion cannot pass on the toast from the
        // first click.
        ShadowToast.reset();
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入手机号", toast());

        // a number the server refuses: its message, no countdown
        phone.setText("12345");
        // The server refuses "12345". Its message comes back as a toast, and the label keeps its
        // initial text because no countdown starts.
        getMessage.performClick();
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertEquals("获取验证码", getMessage.getText().toString());

        phone.setText(newPhone());
        // A code of only spaces counts as empty and is refused at once, without waiting on the
        // server.
        code.setText("  ");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入验证码", toast());

        code.setText("0");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code keeps the screen open, starts nothing and leaves the stored uid empty.
        assertFalse(login.isFinishing());
        assertNull(next(login));
        assertEquals("", SPUtils.getUid());

        // The agreement link works without logging in.
        login.findViewById(R.id.tv_agreement).performClick();
        assertEquals(AgreementActivity.class.getName(), next(login));
    }
}
