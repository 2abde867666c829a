/*
 * Holds a description string and an image string for one entry; both read null until their setters
 * run.
 */
package com.obviro.worker.bean;

public class HomeBean {

    private String Desc;
    private String Img;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }
}
