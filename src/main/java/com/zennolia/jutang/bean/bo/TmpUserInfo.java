package com.zennolia.jutang.bean.bo;

/**
 * Profile shown at the top of the personal centre: points, name and picture URL.
 */
public class TmpUserInfo {
    private int integrationnum;
    private String username;
    private String pic;

    public int getIntegrationnum() {
        return integrationnum;
    }

    public String getUsername() {
        return username;
    }

    public String getPic() {
        return pic;
    }
}
