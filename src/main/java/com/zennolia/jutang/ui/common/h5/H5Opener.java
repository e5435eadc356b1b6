/*
 * Opens a page registered in H5Links in CommonWebViewer: each keyed overload looks up the
 * LinkItem, applies any caller values to it, and passes it to the last overload, which sends the
 * item to the viewer as JSON in an intent extra.
 */
package com.zennolia.jutang.ui.common.h5;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zennolia.jutang.ui.common.CommonWebViewer;

import java.util.HashMap;

/**
 * 打开H5页面的工具类
 */

public class H5Opener {

    public static void open(Context context, String linkKey, HashMap<String, String> params) {
        LinkItem linkItem = H5Links.getLink(linkKey);
        linkItem.replaceParam(params);
        open(context, linkItem);
    }

    /**
     * params are read as key, value pairs: for ("contentid", "5", "userId", "9"), replaceParam
     * runs with contentid=5 and then userId=9; with an odd count the last key has no value and is
     * dropped, and with no params nothing is replaced.
     */
    public static void open(Context context, String linkKey, String ...params) {
        LinkItem linkItem = H5Links.getLink(linkKey);
        int i = 0;
        String tmpKey = null;
        for (String item:params){
            if (i%2==0){
                tmpKey = item;
            }else {
                linkItem.replaceParam(tmpKey, item);
            }
            i++;
        }
        open(context, linkItem);
    }

    public static void open(Context context, String linkKey) {
        LinkItem linkItem = H5Links.getLink(linkKey);
        open(context, linkItem);
    }

    public static void open(Context context, LinkItem linkItem) {
        Intent it = new Intent(context, CommonWebViewer.class);
        it.putExtra("INTENT_DATA_H5", new Gson().toJson(linkItem));
        context.startActivity(it);
    }
}
