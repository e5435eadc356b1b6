/*
 * Groups constants into three nested holders: permission request codes, activity-result request
 * codes and intent extra keys. The first two groups both use the values 1 to 3, so a code is told
 * apart by the callback it reaches, not by its value. INTENT_DATA_ACT_LIST is the extra that
 * AbsBaseActivity reads to join a named activity list.
 */
package com.zennolia.jutang.app;

/**
 * The holders contain only static constants and are read as AppConstant.GROUP.NAME.
 */
public class AppConstant {

    /**
     * 权限申请标志
     */
    public static class PERMISSION_REQUEST {
        /**
         * 获取照片上传-本地照片,调用摄像头
         */
        public static final int REQUEST_PER_CHOOSER = 1;

        /**
         * 打电话
         */
        public static final int REQUEST_PER_CALL = 2;

        /**
         * 相机
         */
        public static final int REQUEST_PER_CAMERA = 3;
    }

    /**
     * 请求码
     */
    public static class INTENT_REQUEST {
        /**
         * 扫码结果
         */
        public static final int REQUEST_CODE_QR_CODE = 1;
        /**
         * 照片选取结果
         */
        public static final int REQUEST_CODE_PIC_CHOOSE = 2;

        /**
         * 照片选取结果 - Android 5
         */
        public static final int REQUEST_CODE_PIC_CHOOSE_ANDROID_5 = 3;
    }

    /**
     * intent数据key
     */
    public static class INTENT_DATA {
        /**
         * intent数据
         */
        public static final String INTENT_DATA_1 = "INTENT_DATA_1";

        /**
         * intent数据
         */
        public static final String INTENT_DATA_2 = "INTENT_DATA_2";

        /**
         * intent数据
         */
        public static final String INTENT_DATA_3 = "INTENT_DATA_3";

        /**
         * intent数据-放到数据栈的名字
         */
        public static final String INTENT_DATA_ACT_LIST = "INTENT_DATA_ACT_LIST";
    }
}
