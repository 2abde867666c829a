/*
 * Holds one fee entry with its creation time, id and order number, each set and read through plain
 * accessors.
 */
package com.obviro.worker.bean;

public class ProgressPayBean {

    private String CreateTime;
    /**
     * Fee is a double, the only double across these beans, so fractional amounts are kept; it
     * reads 0.0 until set.
     */
    private double Fee;
    private int Id;
    private String Orderno;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public double getFee() {
        return Fee;
    }

    public void setFee(double Fee) {
        this.Fee = Fee;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOrderno() {
        return Orderno;
    }

    public void setOrderno(String Orderno) {
        this.Orderno = Orderno;
    }
}
