/*
 * One recognition request: the card side, the front and back images as base64 text, and a token.
 * The class has only setters.
 */
package com.tencent.ocr.sdk.entity;

/**
 * 识别请求体 由Gson转为json
 */
public class OcrModeReq {
    private String cardSide;
    private String frontImageBase64;
    private String backImageBase64;
    private String token;

    public void setCardSide(String cardSide) {
        this.cardSide = cardSide;
    }

    public void setFrontImageBase64(String frontImageBase64) {
        this.frontImageBase64 = frontImageBase64;
    }

    public void setBackImageBase64(String backImageBase64) {
        this.backImageBase64 = backImageBase64;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
