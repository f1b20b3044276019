package com.melremex.ai.module.common.entity.account;

/** The signed-in account as the login calls return it and the app stores it (JSON). */
public class LoginInfoData {
    private long uid;
    private String access_token = "";

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
