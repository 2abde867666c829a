package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's ID-card answer (the OCR service cannot be had here): the name and ID
 * number read from the card, null when not found. Tests fill it in with the setters.
 */
public class IDCardResult {
    private Word name;
    private Word idNumber;

    public IDCardResult() {
    }

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + "}";
    }
}
