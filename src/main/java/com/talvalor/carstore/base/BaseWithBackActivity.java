/*
 * Activity base whose title bar shows a left icon that finishes the screen. It also has helpers
 * that style a card view by type label and validate card numbers with the Luhn check digit.
 */
package com.talvalor.carstore.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvalor.carstore.R;
import com.talvalor.viewlibrary.utils.ViewUtils;

public class BaseWithBackActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBase.setVisibility(View.VISIBLE);
        rlLeft.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);

        rlLeft.setOnClickListener(v -> BaseWithBackActivity.this.finish());
    }


    protected void setImageByType(FrameLayout container, ImageView mainImage, String type) {
        // Only the two exact labels change the views; any other label leaves them as they were. A
        // null type throws NullPointerException from the string switch.
        switch (type) {
            case "招商银行":
                container.setBackground(ViewUtils.getDrawable(R.drawable.z_s_card));
                mainImage.setImageResource(R.drawable.z_s_icon);
                break;
            case "建设银行":
                container.setBackground(ViewUtils.getDrawable(R.drawable.j_s_card));
                mainImage.setImageResource(R.drawable.j_s_icon);
                break;
        }
    }

    public static boolean checkBankCard(String bankCard) {
        // Accepts lengths 15 to 19 only. The final character must equal the digit computed from
        // the others; a non-digit body yields 'N' and fails.
        if (bankCard.length() < 15 || bankCard.length() > 19) {
            return false;
        } else {
            char bit = getBankCardCheckCode(
                    bankCard.substring(0, bankCard.length() - 1));
            if (bit == 'N') {
                return false;
            }
            return bankCard.charAt(bankCard.length() - 1) == bit;

        }
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null
                || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            // 如果传的不是数字返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j is 0 at the rightmost given digit, and even j digits are doubled with their digits
        // summed, so 8 gives 16, which gives 7. For "7992739871" the sum is 67, giving check digit
        // 10-7=3.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
