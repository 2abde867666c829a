/*
 * Holds a single bank value as a mutable string, null until set.
 */
package com.obviro.worker.bean;

public class AddBankBean {

    private String Bank;

    public String getBank() {
        return Bank;
    }

    public void setBank(String Bank) {
        this.Bank = Bank;
    }
}
