package com.talvalor.carstore.entity;

/**
 * Bank name and card type worked out from a card number's leading digits (its BIN), from a small
 * table of well-known prefixes. An unknown prefix gives "未知银行" and "未知卡种".
 */
public class BankInfoBean {
    private static final String[][] BINS = {
            {"622588", "招商银行", "储蓄卡"},
            {"621483", "招商银行", "储蓄卡"},
            {"622575", "招商银行", "信用卡"},
            {"436742", "建设银行", "储蓄卡"},
            {"622700", "建设银行", "储蓄卡"},
            {"436728", "建设银行", "信用卡"},
            {"622202", "工商银行", "储蓄卡"},
            {"621226", "工商银行", "储蓄卡"},
            {"622848", "农业银行", "储蓄卡"},
            {"621661", "中国银行", "储蓄卡"},
            {"622262", "交通银行", "储蓄卡"},
            {"621799", "邮储银行", "储蓄卡"},
    };

    private String bankName = "未知银行";
    private String cardType = "未知卡种";

    public BankInfoBean(String card) {
        for (String[] bin : BINS) {
            if (card.startsWith(bin[0])) {
                bankName = bin[1];
                cardType = bin[2];
                break;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
