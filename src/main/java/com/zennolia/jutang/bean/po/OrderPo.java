package com.zennolia.jutang.bean.po;

/**
 * One order as /api/orderlist answers it; the price is kept as a String, as ApiStores sends it.
 */
public class OrderPo {
    private String orderscat_babyname;
    private String orderscat_mealterm;
    private String orderscat_price;

    public String getOrderscat_babyname() {
        return orderscat_babyname;
    }

    public String getOrderscat_mealterm() {
        return orderscat_mealterm;
    }

    public String getOrderscat_price() {
        return orderscat_price;
    }
}
