package com.talvalor.carstore.utils;

public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean notBlank(String s) {
        return !isBlank(s);
    }

    /**
     * True for an amount that is still to be paid: not blank and not zero ("0", "0.00").
     */
    public static boolean notPayBlank(String s) {
        return notBlank(s) && !s.trim().matches("0+(\\.0*)?");
    }
}
