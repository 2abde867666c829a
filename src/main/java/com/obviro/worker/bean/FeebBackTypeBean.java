/*
 * Holds one entry of Id, Type and Visible with plain accessors; the same three fields and types
 * appear in ChannelBean.
 */
package com.obviro.worker.bean;

public class FeebBackTypeBean {

    private int Id;
    private String Type;
    /**
     * Visible is an int that reads 0 until set, so an unset value looks the same as an explicit 0.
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
