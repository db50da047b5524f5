/*
 * Walks the wallet screens against the local server: the balance and its record, then adding a
 * bank card through number, phone and SMS-code steps and unbinding it. It also checks the input
 * rules of each step and the card-number check digit. Robolectric records each started intent
 * without opening it, so every step takes that intent with started(), checks its target and starts
 * the next screen from it by hand. Clicks go by visible text, as the layouts wire their rows with
 * android:onClick.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvalor.carstore.activity.wallet.AddCardActivity;
import com.talvalor.carstore.activity.wallet.CardCheckActivity;
import com.talvalor.carstore.activity.wallet.CardDetailActivity;
import com.talvalor.carstore.activity.wallet.CardListActivity;
import com.talvalor.carstore.activity.wallet.GetCodeActivity;
import com.talvalor.carstore.activity.wallet.MoneyDetailActivity;
import com.talvalor.carstore.activity.wallet.PayDetailActivity;
import com.talvalor.carstore.activity.wallet.WalletActivity;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends ShopTest {

    /** Clicks the nearest clickable view holding the given text (the layouts' android:onClick rows). */
    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first in child order, so the first match wins; contentEquals compares characters
        // whatever CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    private static Intent started(Activity screen, Class<?> type) {
        // Consumes the next intent the screen started, so a later call sees the one after it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void balanceMoneyDetailAndRecord() {
        String uid = login();
        // Pays 100 for order "VIP001" from the new user's balance, taking it from 5000 to 4900.
        Network.getInstance().payApi().getBalance(uid, "VIP001", "0", "0", "0", "100", "0").blockingFirst();
        // The wallet shows the balance stored in SPUtils, so the server's figure is stored first.
        SPUtils.setBalance(Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getBalance());
        WalletActivity wallet = start(WalletActivity.class);
        assertEquals("￥4900", text(wallet, R.id.tvBalance));

        click(root(wallet), "收支明细");
        MoneyDetailActivity detail = start(MoneyDetailActivity.class, started(wallet, MoneyDetailActivity.class));
        ListView list = detail.findViewById(R.id.money_list);
        // The adapter stays null until the records arrive, hence the null check before counting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("会员支付", ((TextView) row.findViewById(R.id.payName)).getText().toString());
        assertEquals("(订单VIP001)", ((TextView) row.findViewById(R.id.payOrder)).getText().toString());
        // The amount is shown with two decimals and the order number inside brackets.
        assertEquals("￥100.00", ((TextView) row.findViewById(R.id.payPrice)).getText().toString());

        shadowOf(list).performItemClick(0);
        PayDetailActivity record = start(PayDetailActivity.class, started(detail, PayDetailActivity.class));
        assertEquals("￥100.00", text(record, R.id.price));
        assertEquals("支付成功", text(record, R.id.status));
        assertEquals("会员支付", text(record, R.id.name));
        assertEquals("余额支付", text(record, R.id.way));
        assertEquals("VIP001", text(record, R.id.order));
    }

    @Test
    public void addCardListedThenUnbound() {
        String uid = login();
        WalletActivity wallet = start(WalletActivity.class);
        click(root(wallet), "银行卡");
        CardListActivity cards = start(CardListActivity.class, started(wallet, CardListActivity.class));
        // Held from the list screen so later steps can watch it gain and lose the new card after
        // the other screens close.
        LinearLayout rows = cards.findViewById(R.id.baseLL);
        click(root(cards), "+ 添加银行卡");
        AddCardActivity add = start(AddCardActivity.class, started(cards, AddCardActivity.class));
        ((TextView) add.findViewById(R.id.cardName)).setText("张三");
        ((EditText) add.findViewById(R.id.cardNum)).setText("6222020200112230 ");
        click(root(add), "下一步");
        Intent checkIntent = started(add, CardCheckActivity.class);
        // The trailing space typed with the number is gone from the extra handed to the check
        // step.
        assertEquals("6222020200112230", checkIntent.getStringExtra("card"));
        CardCheckActivity check = start(CardCheckActivity.class, checkIntent);
        assertEquals("工商银行储蓄卡", text(check, R.id.cardInfo));
        // Bank and card type come from the number, which is shown in groups of four.
        assertEquals("6222 0202 0011 2230", text(check, R.id.carNum));
        String phone = newPhone();
        ((EditText) check.findViewById(R.id.phoneNumber)).setText(phone);
        click(root(check), "下一步");

        GetCodeActivity code = start(GetCodeActivity.class, started(check, GetCodeActivity.class));
        // The phone is masked as its first three digits, four stars, then everything from index 7,
        // so 13900000001 reads 139****0001.
        assertEquals("请输入手机" + phone.substring(0, 3) + "****" + phone.substring(7) + "收到的短信验证码", text(code, R.id.phone));
        code.findViewById(R.id.getCode).performClick();
        // Waits both for the server to hold a code for this phone and for the button to show its
        // countdown ending in "s", so a code exists before it is typed.
        waitFor(() -> server.lastCode(phone) != null && text(code, R.id.getCode).endsWith("s"));
        ((EditText) code.findViewById(R.id.code)).setText(server.lastCode(phone));
        click(root(code), "确定");
        // Confirming closes the code screen and the card list gains its one row; the add and check
        // screens close as well.
        waitFor(() -> code.isFinishing() && rows.getChildCount() == 1);
        assertTrue(add.isFinishing() && check.isFinishing());
        View row = rows.getChildAt(0);
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.bankName)).getText().toString());
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.bankType)).getText().toString());
        // Only the last four digits of the card are shown.
        assertEquals("2230", ((TextView) row.findViewById(R.id.bankNum)).getText().toString());

        row.performClick();
        CardDetailActivity detail = start(CardDetailActivity.class, started(cards, CardDetailActivity.class));
        assertEquals("工商银行", text(detail, R.id.bankName));
        assertEquals("2230", text(detail, R.id.bankNum));
        detail.findViewById(R.id.rl_right).performClick();
        // rl_right opens a dialog, and its unbind row is clicked by text inside that dialog's
        // window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定");
        waitFor(() -> detail.isFinishing() && rows.getChildCount() == 0);
        assertEquals("解除成功", toast());
        // The server's card list is empty again, not just the screen.
        assertTrue(Network.getInstance().bankListApi().getData(uid).blockingFirst().getData().isEmpty());
    }

    @Test
    public void cardStepsRefuseMissingOrWrongInput() {
        login();
        AddCardActivity add = start(AddCardActivity.class);
        click(root(add), "下一步");
        // With both fields empty the number is asked for first; the name is asked for only once a
        // number is there.
        assertEquals("请输入卡号", toast());
        ((EditText) add.findViewById(R.id.cardNum)).setText("6222020200112230");
        click(root(add), "下一步");
        assertEquals("请输入姓名", toast());
        assertNull(next(add));

        // These 16 digits fail the check digit (see luhnCheck), so the phone is asked for first
        // and the card is refused after it.
        CardCheckActivity check = start(CardCheckActivity.class, new Intent().putExtra("card", "6222020200112233"));
        click(root(check), "下一步");
        assertEquals("请输入手机号", toast());
        ((EditText) check.findViewById(R.id.phoneNumber)).setText(newPhone());
        click(root(check), "下一步");
        assertEquals("银行卡信息有误", toast());
        assertNull(next(check));

        // Extras as the check step sends them; an empty code is refused and the screen stays open.
        Intent codeIntent = new Intent().putExtra("phone", newPhone()).putExtra("card", "6222020200112230")
                .putExtra("cardName", "工商银行").putExtra("cardType", "储蓄卡");
        GetCodeActivity code = start(GetCodeActivity.class, codeIntent);
        click(root(code), "确定");
        assertEquals("请输入验证码", toast());
        assertFalse(code.isFinishing());
    }

    @Test
    public void luhnCheck() {
        // Returns the digit to append: for 7992739871, doubling every second digit from the right
        // (subtracting 9 above 9) sums to 67, and 10 minus 7 gives '3'.
        assertEquals('3', BaseWithBackActivity.getBankCardCheckCode("7992739871"));
        // 622202020011223 sums to 30, giving '0', so 6222020200112230 passes below.
        assertEquals('0', BaseWithBackActivity.getBankCardCheckCode("622202020011223"));
        assertEquals('N', BaseWithBackActivity.getBankCardCheckCode("62220a"));
        assertTrue(BaseWithBackActivity.checkBankCard("6222020200112230"));
        // Ends in the digit the check gives for its first 13 (sum 22, so 8), yet is refused at 14
        // digits; the 20-digit number below is refused too.
        assertFalse(BaseWithBackActivity.checkBankCard("62220202001128"));
        assertFalse(BaseWithBackActivity.checkBankCard("62220202001122334454"));
        // Same digits as the valid card, but ending in 3 instead of 0.
        assertFalse(BaseWithBackActivity.checkBankCard("6222020200112233"));
        assertFalse(BaseWithBackActivity.checkBankCard("62220202001122x3"));
    }
}
