package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's bank-card answer (the OCR service cannot be had here): the card number
 * read. Tests fill it in with the constructor or setter.
 */
public class BankCardResult {
    private String bankCardNumber;

    public BankCardResult() {
    }

    public BankCardResult(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    @Override
    public String toString() {
        return "BankCardResult{bankCardNumber=" + bankCardNumber + "}";
    }
}
