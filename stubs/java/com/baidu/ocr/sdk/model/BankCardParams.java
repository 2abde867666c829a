package com.baidu.ocr.sdk.model;

import java.io.File;

/** Stand-in for Baidu OCR's bank-card request (the OCR service cannot be had here): the image file. */
public class BankCardParams {
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
