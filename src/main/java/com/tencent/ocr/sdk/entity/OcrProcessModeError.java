/*
 * Plain data holder for a failed run: the error code and message, plus the token and the front and
 * back images as base64 text.
 */
package com.tencent.ocr.sdk.entity;

public class OcrProcessModeError {
    /**
     * The helper tests expect codes such as OcrSdk.UserCancelOcr, OcrSdk.WarnErrorManyTimes,
     * FailedOperation.ImageDecodeFailed and FailedOperation.OcrFailed, server codes such as 4001,
     * and -1 when no server answers.
     */
    private String errorCode;
    private String errorMsg;
    private String ocrToken;
    private String imageBase64;
    private String imageBackBase64;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOcrToken() {
        return ocrToken;
    }

    public void setOcrToken(String ocrToken) {
        this.ocrToken = ocrToken;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getImageBackBase64() {
        return imageBackBase64;
    }

    public void setImageBackBase64(String imageBackBase64) {
        this.imageBackBase64 = imageBackBase64;
    }
}
