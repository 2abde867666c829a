/*
 * Holds one entry of Id, Type and Visible with plain accessors, the same fields and types as
 * ChannelBean.
 */
package com.obviro.worker.bean;

public class LeaderRankBean {

    private int Id;
    private String Type;
    /**
     * Visible is an int, not a boolean, and reads 0 until set; Type reads null.
     */
    private int Visible;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getVisible() {
        return Visible;
    }

    public void setVisible(int Visible) {
        this.Visible = Visible;
    }
}
