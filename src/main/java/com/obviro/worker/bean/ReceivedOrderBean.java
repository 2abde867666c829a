/*
 * Mutable summary of one order entry: city, region, fix type, image, order id and number, order
 * time and status, each reached through plain accessors.
 */
package com.obviro.worker.bean;

public class ReceivedOrderBean {

    private String City;
    private String Fixtype;
    private String Img;
    private int Orderid;
    private String Orderno;
    /**
     * Spelled Ordertime with a lower-case t, unlike OrderTime in the order status and detail
     * beans, so its accessors are getOrdertime and setOrdertime.
     */
    private String Ordertime;
    private String Region;
    /**
     * Status is a String here, while OrderStatusBean and OrderDetaliBean keep Status as an int, so
     * values taken from those classes need converting before they are stored.
     */
    private String Status;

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
