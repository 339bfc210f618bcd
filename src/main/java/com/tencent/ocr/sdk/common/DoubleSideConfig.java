/*
 * Settings for a two-sided run: the recognition type for each side, a token-mode flag and a dialog
 * flag. The class has only setters.
 */
package com.tencent.ocr.sdk.common;

/**
 * 双面识别的配置
 */
public class DoubleSideConfig {
    private OcrType firstType;
    private OcrType secondType;
    private boolean ocrTokenMode;
    private boolean showDialog;

    public void setFirstType(OcrType firstType) {
        this.firstType = firstType;
    }

    public void setSecondType(OcrType secondType) {
        this.secondType = secondType;
    }

    public void setOcrTokenMode(boolean ocrTokenMode) {
        this.ocrTokenMode = ocrTokenMode;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
