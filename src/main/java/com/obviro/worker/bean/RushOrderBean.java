/*
 * Holds the same order summary fields as ReceivedOrderBean plus an Isrequested int and a public
 * isSelected flag.
 */
package com.obviro.worker.bean;

public class RushOrderBean {

    private String City;
    private String Fixtype;
    private String Img;
    private int Orderid;
    private String Orderno;
    /**
     * Isrequested is an int, 0 on a new instance, with the same name and type as in
     * MessageListBean.
     */
    private int Isrequested;
    /**
     * Status and Ordertime are Strings here, as in ReceivedOrderBean, so they can be copied
     * between the two beans without conversion.
     */
    private String Ordertime;
    private String Region;
    private String Status;

    /**
     * Public field with no accessors, so any code can read or flip it directly; each new instance
     * starts with false, and changing it touches none of the other fields.
     */
    public boolean isSelected=false;

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getFixtype() {
        return Fixtype;
    }

    public void setFixtype(String Fixtype) {
        this.Fixtype = Fixtype;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public int getOrderid() {
        return Orderid;
    }

    public void setOrderid(int Orderid) {
        this.Orderid = Orderid;
    }

    public String getOrderno() {
        return Orderno;
    }

    public void setOrderno(String Orderno) {
        this.Orderno = Orderno;
    }

    public int getIsrequested() {
        return Isrequested;
    }

    public void setIsrequested(int isrequested) {
        Isrequested = isrequested;
    }

    public String getOrdertime() {
        return Ordertime;
    }

    public void setOrdertime(String Ordertime) {
        this.Ordertime = Ordertime;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
