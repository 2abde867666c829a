/*
 * Holds one entry of Id, Type and Visible, each read and written through plain accessors.
 */
package com.obviro.worker.bean;

public class ChannelBean {

    private int Id;
    private String Type;
    /**
     * Visible is an int, not a boolean, and reads 0 until set, as does Id; Type reads null.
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
