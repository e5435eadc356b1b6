// Stand-in for com.jaydenxiao.common.security.Base64 (jaydenxiao common library), over android.util.Base64.
package com.jaydenxiao.common.security;

public class Base64 {

    /**
     * Standard Base64 without line breaks.
     */
    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
