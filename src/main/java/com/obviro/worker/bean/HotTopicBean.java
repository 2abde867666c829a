/*
 * Mutable record for one topic entry with source, title, description, image, id and click count,
 * each reached through a plain getter and setter that stores the value unchanged.
 */
package com.obviro.worker.bean;

public class HotTopicBean {

    private String Source;
    /**
     * Clicks is an int count that reads 0 on a new instance and is replaced outright by setClicks
     * rather than incremented.
     */
    private int Clicks;
    private String Desc;
    private int Id;
    private String Img;
    private String Title;
    private int Total;

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getClicks() {
        return Clicks;
    }

    public void setClicks(int Clicks) {
        this.Clicks = Clicks;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
