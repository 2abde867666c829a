/*
 * Mutable record of one order's full detail: contact and region, order number and times, prices,
 * status, the int fields Appearance, Punctual, Quality and Service, lists of image, share-image
 * and voice ids, and a list of step records. Each field is read and written through a plain getter
 * and setter with no checks. The nested RecordsBean holds one step with its index, finish time and
 * introduction text, and the outer class only keeps a reference to the list of them.
 */
package com.obviro.worker.bean;

import java.util.List;

public class OrderDetaliBean {

    private String Contactaddr;
    private String Contactname;
    private String Contactphone;
    private String Region;
    private String Attact;
    private String Appointmenttime;
    private String Feeback;
    private String Fixtype;
    private int Masterid;
    private String OrderTime;
    private int Orderid;
    private String Orderno;
    /**
     * Price and Masterprice are floats, so fractional amounts fit, unlike the int fields of the
     * same names in OrderStatusBean.
     */
    private float Price;
    private float Masterprice;
    private int Status;
    /**
     * Appearance, Punctual, Quality and Service are ints that read 0 until set, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int Appearance;
    private int Punctual;
    private int Quality;
    private int Service;
    /**
     * The three string lists and records start null, not empty; the getters return the stored
     * reference, so callers must handle null, and any change they make to a returned list changes
     * this bean's list.
     */
    private List<String> ImageList;
    private List<String> Shareimage;
    private List<String> Voiceidlist;
    private List<RecordsBean> records;

    public String getContactaddr() {
        return Contactaddr;
    }

    public void setContactaddr(String contactaddr) {
        Contactaddr = contactaddr;
    }

    public String getContactname() {
        return Contactname;
    }

    public void setContactname(String contactname) {
        Contactname = contactname;
    }

    public String getContactphone() {
        return Contactphone;
    }

    public void setContactphone(String contactphone) {
        Contactphone = contactphone;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getAttact() {
        return Attact;
    }

    public void setAttact(String Attact) {
        this.Attact = Attact;
    }

    public int getAppearance() {
        return Appearance;
    }

    public void setAppearance(int Appearance) {
        this.Appearance = Appearance;
    }

    public String getAppointmenttime() {
        return Appointmenttime;
    }

    public void setAppointmenttime(String Appointmenttime) {
        this.Appointmenttime = Appointmenttime;
    }

    public String getFeeback() {
        return Feeback;
    }

    public void setFeeback(String Feeback) {
        this.Feeback = Feeback;
    }

    public String getFixtype() {
        return Fixtype;
    }

    public void setFixtype(String Fixtype) {
        this.Fixtype = Fixtype;
    }

    public int getMasterid() {
        return Masterid;
    }

    public void setMasterid(int Masterid) {
        this.Masterid = Masterid;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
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

    public float getPrice() {
        return Price;
    }

    public float getMasterprice() {
        return Masterprice;
    }

    public void setMasterprice(float masterprice) {
        Masterprice = masterprice;
    }

    public void setPrice(float Price) {
        this.Price = Price;
    }

    public int getPunctual() {
        return Punctual;
    }

    public void setPunctual(int Punctual) {
        this.Punctual = Punctual;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int Quality) {
        this.Quality = Quality;
    }

    public int getService() {
        return Service;
    }

    public void setService(int Service) {
        this.Service = Service;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> imageList) {
        ImageList = imageList;
    }

    public List<String> getShareimage() {
        return Shareimage;
    }

    public void setShareimage(List<String> shareimage) {
        Shareimage = shareimage;
    }

    public List<String> getVoiceidlist() {
        return Voiceidlist;
    }

    public void setVoiceidlist(List<String> voiceidlist) {
        Voiceidlist = voiceidlist;
    }

    /**
     * Returns the list reference as stored, null if setRecords was never called.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so a record can be created without an outer instance; it is a separate
     * type from OrderStatusBean.RecordsBean, which adds a Next field.
     */
    public static class RecordsBean {

        private String FinishTime;
        private int Id;
        /**
         * Index is an int held as given; nothing here sorts records by it or checks it against the
         * record's position in the list.
         */
        private int Index;
        private String Introduction;

        public String getFinishTime() {
            return FinishTime;
        }

        public void setFinishTime(String FinishTime) {
            this.FinishTime = FinishTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIndex() {
            return Index;
        }

        public void setIndex(int Index) {
            this.Index = Index;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }
    }
}
