package com.zennolia.jutang.ui.common.h5;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An H5 page: its address, query parameters (kept in insertion order), toolbar title, menus and
 * whether the toolbar shows (it does unless set otherwise). Plain fields, so it travels as Gson
 * JSON between screens.
 */
public class LinkItem {
    private String url;
    private LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private String title;
    private String menu;
    private boolean toolbar = true;

    public static LinkItem newInstance(String url) {
        LinkItem item = new LinkItem();
        item.url = url;
        return item;
    }

    public LinkItem addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void replaceParam(String key, String value) {
        params.put(key, value);
    }

    public void replaceParam(HashMap<String, String> newParams) {
        if (newParams != null) {
            params.putAll(newParams);
        }
    }

    public LinkItem title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Menus joined with "+", e.g. "share+collect".
     */
    public LinkItem menu(String menu) {
        this.menu = menu;
        return this;
    }

    /**
     * The url followed by "?k=v&k=v" of the parameters; the url alone when there are none.
     */
    public String generateTrueUrl() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        String separator = url.contains("?") ? "&" : "?";
        for (Map.Entry<String, String> param : params.entrySet()) {
            sb.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = "&";
        }
        return sb.toString();
    }

    public boolean isToolbar() {
        return toolbar;
    }

    public String getTitle() {
        return title;
    }

    public String getMenu() {
        return menu;
    }
}
