/*
 * Holds one bank card entry: account, bank and branch strings plus an int id, all set and read
 * through plain accessors with no checks.
 */
package com.obviro.worker.bean;

public class MyBankCardBean {

    /**
     * Account is a String, so leading zeros and long digit runs are kept exactly as given.
     */
    private String Account;
    private String Bank;
    private String Branch;
    private int Id;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String Bank) {
        this.Bank = Bank;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String Branch) {
        this.Branch = Branch;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
