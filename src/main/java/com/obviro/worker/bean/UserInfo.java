package com.obviro.worker.bean;

import java.io.Serializable;

/**
 * The logged-in worker: mobile number, token and WeChat openid, and the newest order and system
 * message times already seen. Stored through IUtils.setObject under "userInfo".
 */
public class UserInfo implements Serializable {
    /**
     * Fixed so a stored userInfo still reads back after compatible class changes; a new value
     * makes saved logins unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String Mobileno;
    private String Tocken;
    private String Openid;
    /**
     * Newest order message time already seen; 0 until one is stored.
     */
    private int Unreadtimestamp;
    /**
     * Newest system message time already seen; 0 until one is stored.
     */
    private int Systemtimestamp;

    public String getMobileno() {
        return Mobileno;
    }

    public void setMobileno(String mobileno) {
        Mobileno = mobileno;
    }

    public String getTocken() {
        return Tocken;
    }

    public void setTocken(String tocken) {
        Tocken = tocken;
    }

    public String getOpenid() {
        return Openid;
    }

    public void setOpenid(String openid) {
        Openid = openid;
    }

    public int getUnreadtimestamp() {
        return Unreadtimestamp;
    }

    public void setUnreadtimestamp(int unreadtimestamp) {
        Unreadtimestamp = unreadtimestamp;
    }

    public int getSystemtimestamp() {
        return Systemtimestamp;
    }

    public void setSystemtimestamp(int systemtimestamp) {
        Systemtimestamp = systemtimestamp;
    }
}
