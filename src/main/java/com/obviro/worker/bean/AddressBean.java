package com.obviro.worker.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can go through Java object serialization; every field is
 * a String or an int, so no field type blocks it.
 */
public class AddressBean implements Serializable{

    /**
     * Mutable holder for one address record: contact name, phone, address text, region name and
     * id, a record id and a default flag. Each field is read and written through a plain getter
     * and setter that stores the value unchanged.
     */
    private String Contactaddr;
    private String Contactname;
    private int Id;
    /**
     * Stored as an int rather than a boolean, so it reads 0 on a new instance until set.
     */
    private int IsDefaultaddr;
    private String Phone;
    private String Region;
    /**
     * Regionid is an int here, while GetDataBean keeps a Regionid of the same name as a String.
     */
    private int Regionid;

    public int getRegionid() {
        return Regionid;
    }

    public void setRegionid(int regionid) {
        Regionid = regionid;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getContactaddr() {
        return Contactaddr;
    }

    public void setContactaddr(String Contactaddr) {
        this.Contactaddr = Contactaddr;
    }

    public String getContactname() {
        return Contactname;
    }

    public void setContactname(String Contactname) {
        this.Contactname = Contactname;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getIsDefaultaddr() {
        return IsDefaultaddr;
    }

    public void setIsDefaultaddr(int IsDefaultaddr) {
        this.IsDefaultaddr = IsDefaultaddr;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

}
