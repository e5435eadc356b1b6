/*
 * Keeps one process-wide table from string keys to LinkItem descriptions of the app's web pages,
 * and H5Opener looks pages up in it by key before opening them. The map is created empty when the
 * class loads and stays empty until initLinks fills it, so initLinks must run before any getLink
 * call, or every lookup returns null. Every URL except the bundled default page is built from
 * Api.host() at the moment initLinks runs.
 */
package com.zennolia.jutang.ui.common.h5;

import com.zennolia.jutang.api.Api;

import java.util.HashMap;

/**
 * H5链接统一管理
 */

public class H5Links {

    /**
     * 默认页面
     */
    public static final String defaultH5 = "file:///android_asset/default_page.html";

    /**
     * key to LinkItem
     */
    private static HashMap<String, LinkItem> links;

    static {
        links = new HashMap<>();
    }

    /**
     * Each entry registers its parameter names with the value "-1" and a toolbar title; callers
     * pass real values through H5Opener, which hands them to replaceParam under these same names.
     * Calling this again rebuilds every entry, because put replaces the value stored under an
     * existing key, and the URLs pick up the current Api.host().
     */
    public static void initLinks() {
        links.put(LinkKeys.DEFAULT_PAGE, LinkItem.newInstance(defaultH5).title("默认页面"));

        /**
         * 心灵鸡汤列表
         */
        links.put(LinkKeys.HEART_SOUP_LIST, LinkItem.newInstance(Api.host() + "h5/P14soulSootherList.html")
                .addParam("userId", "-1").title(" "));

        /**
         * 家庭成员编辑
         */
        links.put(LinkKeys.FAMILY_MEMBER_EDIT, LinkItem.newInstance(Api.host() + "h5/P26familyEdtior.html")
                .addParam("userId", "-1").title("家庭成员编辑"));

        /**
         * 宝宝信息列表
         */
        links.put(LinkKeys.BABY_INFO, LinkItem.newInstance(Api.host() + "h5/babyList.html")
                .addParam("userId", "-1").title("宝宝信息"));

        /**
         * 心灵鸡汤详情
         */
        links.put(LinkKeys.HEART_SOUP_DETAIL, LinkItem.newInstance(Api.host() + "h5/P13swiperDetails.html")
                .addParam("contentid", "-1").addParam("userId", "-1").menu("share+collect").title(" "));

        /**
         * 个人信息编辑
         */
        links.put(LinkKeys.PERSONAL_INFO, LinkItem.newInstance(Api.host() + "h5/P27personalEditor.html")
                .addParam("userId", "-1").title("个人信息编辑"));

        /**
         * 常见问题详情
         */
        links.put(LinkKeys.PROBLEMS, LinkItem.newInstance(Api.host() + "h5/P48questionDetails.html")
                .addParam("setproblem_id", "-1").title("常见问题详情"));

        /**
         * 普通活动详情
         */
        links.put(LinkKeys.NORMAL_EVENT_DETAIL, LinkItem.newInstance(Api.host() + "h5/myActivity.html")
                .addParam("activityjcsj_id", "-1").addParam("userId", "-1")
                .menu("share+collect").title("活动详情"));

    }

    /**
     * Returns the stored LinkItem itself with no copy made here, so whatever replaceParam does to
     * it happens to the instance held in the map; an unknown key gives null.
     */
    public static LinkItem getLink(String linkKey) {
        return links.get(linkKey);
    }

    /**
     * 所有用到的网页key
     */
    public static final class LinkKeys {
        /**
         * 默认页面　
         */
        public static final String DEFAULT_PAGE = "DEFAULT_PAGE";

        /**
         * 心灵鸡汤列表
         */
        public static final String HEART_SOUP_LIST = "HEART_SOUP_LIST";

        /**
         * 成员编辑
         */
        public static final String FAMILY_MEMBER_EDIT = "FAMILY_MEMBER_EDIT";

        /**
         * 宝宝信息
         */
        public static final String BABY_INFO = "BABY_INFO";

        /**
         * 心灵鸡汤详情
         */
        public static final String HEART_SOUP_DETAIL = "HEART_SOUP_DETAIL";

        /**
         * 个人信息
         */
        public static final String PERSONAL_INFO = "PERSONAL_INFO";
        /**
         * 常见问题
         */
        public static final String PROBLEMS = "PROBLEMS";
        /**
         * 普通活动详情
         */
        public static final String NORMAL_EVENT_DETAIL = "NORMAL_EVENT_DETAIL";
    }
}
