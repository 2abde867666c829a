/*
 * Runs the checks in a fixed order: length, digits, province code, birth date, and for 18
 * characters the weighted check character. It returns the message of the first check that fails,
 * or VALID when every check passes.
 */
package com.obviro.worker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 15 or 18 characters, a province code, a real birth date,
 * and for 18 characters the check character.
 */
public class IdCard {
    public static final String VALID = "身份证合法";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";
    /**
     * The list starts and ends with a comma, so a lookup of ",NN," matches only whole two-digit
     * codes. For example, "11" is found but "10" is not.
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /** VALID, or the reason the number is wrong. */
    public static String IDCardValidate(String id) {
        if (id == null || (id.length() != 15 && id.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        // The first 17 (or all 15) characters must be digits. The 18th may be a digit, X or x.
        if (!body.matches("\\d+") || (id.length() == 18 && !id.substring(17).matches("[0-9Xx]"))) {
            return "身份证号码除最后一位外都应为数字";
        }
        if (!PROVINCES.contains("," + id.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        // A 15-character number holds a two-digit year at positions 6 to 11, so "19" is prefixed.
        // For example, "850312" becomes "19850312".
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19850230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Subtracting '0' gives the digit's value, which works because all 17 characters
                // were checked as digits above.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // The remainder indexes CHECK_CHARS. For example, 0 selects '1' and 2 selects 'X'. A
            // lower-case x is accepted through toUpperCase.
            if (CHECK_CHARS.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return VALID;
    }
}
