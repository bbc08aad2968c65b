/*
 * Each check returns false for null, then matches the whole string against a single regular
 * expression.
 */
package com.sollevia.guoxuetrain.client.utils;

import java.util.regex.Pattern;

/**
 * Input checks for passwords, phone numbers and e-mail addresses.
 */
public class CheckUtils {

    /**
     * 只含字母和数字，且字母和数字都至少有一个
     */
    public static boolean isLetterDigit(String str) {
        // The two lookaheads require at least one letter and one digit. "abc123" passes, while
        // "abc" and "abc_1" fail.
        return str != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$", str);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * 邮箱格式
     */
    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
