/*
 * Holds one category's id, title and icon path as plain fields with getters and setters, and
 * implements Serializable so the whole object can be serialized.
 */
package com.obviro.worker.bean;

import java.io.Serializable;

/**
 * One hot-topic category from hottopics/category: its id, title and icon path.
 */
public class WorkerHomeBean implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int Id;
    private String Title;
    private String CatImg;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCatImg() {
        return CatImg;
    }

    public void setCatImg(String catImg) {
        CatImg = catImg;
    }
}
