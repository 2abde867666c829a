/*
 * Mutable record for one message entry, combining message fields (id, type, title, text, read
 * values, user) with order fields (order id and number, step, request value). All fields are read
 * and written only through plain accessors that store values unchanged, and the class never fills
 * one field from another.
 */
package com.obviro.worker.bean;

public class MessageListBean {

    private String CreateTime;
    private int Id;
    private String Message;
    private int Messagetype;
    /**
     * Readflag and Readid are ints, so read state is held as a number, 0 on a new instance.
     */
    private int Readflag;
    private int Readid;
    /**
     * Title and messagetitle are separate fields with their own accessors; setting one leaves the
     * other untouched, so a reader must know which one was filled.
     */
    private String Title;
    private String messagetitle;
    /**
     * messageid is distinct from Id above; the class does not copy one into the other.
     */
    private int messageid;
    private int Userid;

    /**
     * Order-related fields; they stay 0 or null on any instance where nothing sets them.
     */
    private int Isrequested;
    private int Orderid;
    private String Orderno;
    /**
     * Step is a plain int with no range check here.
     */
    private int Step;

    public int getIsrequested() {
        return Isrequested;
    }

    public void setIsrequested(int isrequested) {
        Isrequested = isrequested;
    }

    public int getOrderid() {
        return Orderid;
    }

    public void setOrderid(int orderid) {
        Orderid = orderid;
    }

    public String getOrderno() {
        return Orderno;
    }

    public void setOrderno(String orderno) {
        Orderno = orderno;
    }

    public int getStep() {
        return Step;
    }

    public void setStep(int step) {
        Step = step;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getMessagetype() {
        return Messagetype;
    }

    public void setMessagetype(int Messagetype) {
        this.Messagetype = Messagetype;
    }

    public int getReadflag() {
        return Readflag;
    }

    public void setReadflag(int Readflag) {
        this.Readflag = Readflag;
    }

    public int getReadid() {
        return Readid;
    }

    public void setReadid(int Readid) {
        this.Readid = Readid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getMessagetitle() {
        return messagetitle;
    }

    public void setMessagetitle(String messagetitle) {
        this.messagetitle = messagetitle;
    }

    public int getMessageid() {
        return messageid;
    }

    public void setMessageid(int messageid) {
        this.messageid = messageid;
    }

    public int getUserid() {
        return Userid;
    }

    public void setUserid(int userid) {
        Userid = userid;
    }
}
