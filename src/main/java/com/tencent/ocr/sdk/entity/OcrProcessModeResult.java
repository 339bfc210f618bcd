/*
 * Plain data holder for a run's success report: the token, a finish flag, and the images and
 * recognition text for each side.
 */
package com.tencent.ocr.sdk.entity;

public class OcrProcessModeResult {
    private String ocrToken;
    /**
     * In a two-sided run the tests get false with the front-only partial result and true with the
     * final one. With needBackSide off, the single result is already true.
     */
    private boolean allOcrFinish;
    /**
     * Base64 of the captured front card's bytes. The tests decode it back to the card text that
     * was held.
     */
    private String ocrImageBase64;
    private String ocrBackImageBase64;
    /**
     * Recognition text for the front side. The back side's text is in ocrBackResult and is filled
     * in the final result of a two-sided run.
     */
    private String ocrResult;
    private String ocrBackResult;

    public String getOcrToken() {
        return ocrToken;
    }

    public void setOcrToken(String ocrToken) {
        this.ocrToken = ocrToken;
    }

    public boolean isAllOcrFinish() {
        return allOcrFinish;
    }

    public void setAllOcrFinish(boolean allOcrFinish) {
        this.allOcrFinish = allOcrFinish;
    }

    public String getOcrImageBase64() {
        return ocrImageBase64;
    }

    public void setOcrImageBase64(String ocrImageBase64) {
        this.ocrImageBase64 = ocrImageBase64;
    }

    public String getOcrBackImageBase64() {
        return ocrBackImageBase64;
    }

    public void setOcrBackImageBase64(String ocrBackImageBase64) {
        this.ocrBackImageBase64 = ocrBackImageBase64;
    }

    public String getOcrResult() {
        return ocrResult;
    }

    public void setOcrResult(String ocrResult) {
        this.ocrResult = ocrResult;
    }

    public String getOcrBackResult() {
        return ocrBackResult;
    }

    public void setOcrBackResult(String ocrBackResult) {
        this.ocrBackResult = ocrBackResult;
    }
}
