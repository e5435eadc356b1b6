/*
 * Holds the application-wide instance and a registry of named activity lists. onCreate stores the
 * instance for the static getContext accessor. pushActivityList appends an activity under a name,
 * popActivity removes the latest non-null entry of a list, and popActivityList finishes every
 * activity in a list with its transitions and then empties it. AbsBaseActivity pushes itself on
 * create and pops on finish, using the list name it reads from its intent.
 */
package com.zennolia.jutang.app;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppApplication extends BaseApplication {

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static AppApplication mContext;

    // 存放当前activity列表
    private Map<String, ArrayList<AbsBaseActivity>> mActivityList = new HashMap<String, ArrayList<AbsBaseActivity>>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public static AppApplication getContext() {
        return mContext;
    }

    /**
     * 入栈操作
     */
    public void pushActivityList(String actListName, AbsBaseActivity act) {
        ArrayList<AbsBaseActivity> tmp = mActivityList.get(actListName);
        if (tmp == null) {
            // A name seen for the first time gets a new list, which the put below stores.
            tmp = new ArrayList<AbsBaseActivity>(5);
        }

        tmp.add(act);
        mActivityList.put(actListName, tmp);
    }

    /**
     * 出栈操作
     */
    public void popActivity(String actListName) {
        ArrayList<AbsBaseActivity> tmp = mActivityList.get(actListName);
        if (tmp != null && tmp.size() > 0) {
            // Scanning from the end removes only the most recently pushed non-null entry: for [A,
            // B, null], B is removed.
            for (int i = tmp.size() - 1; i >= 0; i--) {
                if (tmp.get(i) != null) {
                    tmp.remove(i);
                    break;
                }
            }
        }
        // When the name has no list, tmp is null and null is stored; pushActivityList treats that
        // the same as an unseen name.
        mActivityList.put(actListName, tmp);
    }

    /**
     * 出栈,全部出栈
     */
    public void popActivityList(String actListName) {
        ArrayList<AbsBaseActivity> tmp = mActivityList.get(actListName);
        if (tmp != null && tmp.size() > 0) {
            for (int i = tmp.size() - 1; i >= 0; i--) {
                if (tmp.get(i) != null) {
                    tmp.get(i).listFinish();
                    // The size is not changed until clear(), so the last index stays fixed during
                    // the loop. The top activity slides out to the left, index 0 slides in from
                    // the right, and those in between get no visible transition. With a single
                    // entry, index 0 is also the last index, so it takes the slide-out branch.
                    if (i == tmp.size() - 1) {
                        tmp.get(i).overridePendingTransition(R.anim.totally_transparent, R.anim.slide_out_to_left);
                    } else if (i == 0) {
                        tmp.get(i).overridePendingTransition(R.anim.slide_in_from_right, R.anim.totally_transparent);
                    } else {
                        tmp.get(i).overridePendingTransition(R.anim.totally_transparent, R.anim.totally_transparent);
                    }
                }
            }
            tmp.clear();
            mActivityList.put(actListName, tmp);
        }
    }
}
