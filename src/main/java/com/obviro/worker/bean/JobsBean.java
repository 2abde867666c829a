package com.obviro.worker.bean;

/**
 * One trade from tos/all; check marks whether the worker has chosen it.
 */
public class JobsBean {
    private int Id;
    private String Title;
    /**
     * Local selection state, not part of the reply; starts false.
     */
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
