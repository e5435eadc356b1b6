// Stand-in for com.jaydenxiao.common.commonutils.FormatUtil (jaydenxiao common library).
package com.jaydenxiao.common.commonutils;

public class FormatUtil {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and a second digit 3-9.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
