/*
 * Mutable record of an order's state: order id, number and time, int prices, status code, a
 * rejection reason string, and a list of step records. Each field is exposed through a plain
 * getter and setter, and the nested RecordsBean adds a Next int to each step alongside its index,
 * finish time and introduction.
 */
package com.obviro.worker.bean;

import java.util.List;

public class OrderStatusBean {

    private String OrderTime;
    private int Orderid;
    private String Orderno;
    /**
     * Price and Masterprice are ints, so whole units only; OrderDetaliBean holds the same names as
     * floats, and moving a value from there to here needs a cast that drops any fraction, e.g.
     * 12.5f becomes 12.
     */
    private int Price;
    private int Masterprice;
    private int Status;
    /**
     * Null until set and stored apart from Status; nothing here ties it to a particular status
     * value.
     */
    private String Rejectpricereason;
    /**
     * Starts null, and the getter returns this same list reference, so changes to it by a caller
     * reach this bean.
     */
    private List<RecordsBean> records;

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

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getMasterprice() {
        return Masterprice;
    }

    public void setMasterprice(int masterprice) {
        Masterprice = masterprice;
    }

    public String getRejectpricereason() {
        return Rejectpricereason;
    }

    public void setRejectpricereason(String rejectpricereason) {
        Rejectpricereason = rejectpricereason;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String FinishTime;
        private int Id;
        private int Index;
        /**
         * Next is an int beside Index; this class does not compute it or check it against Index.
         */
        private int Next;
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

        public int getNext() {
            return Next;
        }

        public void setNext(int next) {
            Next = next;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }
    }
}
