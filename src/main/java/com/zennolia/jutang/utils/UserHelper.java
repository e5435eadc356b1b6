/*
 * Keeps the logged-in user in shared preferences as a login flag plus the user serialized to JSON
 * with Gson. login and logout update both together, editUser replaces only the stored user, and
 * getUser reads it back.
 */
package com.zennolia.jutang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.zennolia.jutang.bean.po.User;

/**
 *        Model变化辅助
 */
public class UserHelper extends SPUtils {
    /**
     * 标记用户是否登录
     */
    public static final String HAS_LOGIN = "HAS_LOGIN";

    /**
     * 存储用户信息
     */
    public static final String USER_DATA = "USER_DATA";

    public static void login(Context context, User user) {
        setSharedBooleanData(context, HAS_LOGIN, true);
        saveUser(context, user);
    }

    public static void logout(Context context) {
        setSharedBooleanData(context, HAS_LOGIN, false);
        deleteUser(context);
    }

    public static boolean loginStatus(Context context) {
        return getSharedBooleanData(context, HAS_LOGIN);
    }

    /**
     * Throws when nothing is stored, including after logout because that writes an empty string,
     * and also when the JSON cannot be parsed or parses to null.
     */
    public static User getUser(Context context) throws Exception {
        User user = null;
        String userJson = getSharedStringData(context, USER_DATA);
        if (TextUtils.isEmpty(userJson)) {
            throw new Exception("local user info null");
        }

        // A parse failure is only logged here, so that the null check below turns it into the
        // thrown exception.
        try {
            user = new Gson().fromJson(userJson, User.class);
        } catch (Exception e) {
            Log.e("json error", "local user json element wrong");
        }

        if (user == null) {
            throw new Exception("local user json element wrong");
        }

        return user;
    }

    public static void editUser(Context context, User user) {
        saveUser(context, user);
    }

    private static void saveUser(Context context, User user) {
        String userData = new Gson().toJson(user);
        setSharedStringData(context, USER_DATA, userData);
    }

    private static void deleteUser(Context context) {
        setSharedStringData(context, USER_DATA, "");
    }
}
