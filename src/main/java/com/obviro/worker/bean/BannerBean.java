/*
 * Carries two strings, Href and Img, for one banner entry; both start null and the setters store
 * values without checks.
 */
package com.obviro.worker.bean;

public class BannerBean {

    private String Href;
    private String Img;

    public String getHref() {
        return Href;
    }

    public void setHref(String Href) {
        this.Href = Href;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }
}
