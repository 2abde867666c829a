package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's recognised word (the OCR service cannot be had here): the text read,
 * which toString() also gives.
 */
public class Word {
    private String words;

    public Word() {
    }

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words == null ? "" : words;
    }
}
