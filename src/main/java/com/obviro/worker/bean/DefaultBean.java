/*
 * Mutable record of one address tied to a user id: contact name, phone, address and region text,
 * plus a record id and Userid, reached only through getters and setters.
 */
package com.obviro.worker.bean;

import java.io.Serializable;

/**
 * Serializable; all six fields are String or int, so the whole object can be serialized without
 * extra handling.
 */
public class DefaultBean implements Serializable{

    private String Contactaddr;
    private String Contactname;
    private int Id;
    private String Phone;
    private String Region;
    /**
     * Userid exists here but not in AddressBean, while this class has neither a default flag nor a
     * region id.
     */
    private int Userid;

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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public int getUserid() {
        return Userid;
    }

    public void setUserid(int Userid) {
        this.Userid = Userid;
    }
}
