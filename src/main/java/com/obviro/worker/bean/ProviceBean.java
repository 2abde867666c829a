/*
 * Pairs a province name string with an int Provinceid; the id reads 0 and the name null until set.
 */
package com.obviro.worker.bean;

public class ProviceBean {

    private String Province;
    private int Provinceid;

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public int getProvinceid() {
        return Provinceid;
    }

    public void setProvinceid(int Provinceid) {
        this.Provinceid = Provinceid;
    }
}
