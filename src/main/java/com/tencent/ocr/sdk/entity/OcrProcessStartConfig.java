/*
 * Start settings for a process-mode run, with defaults for an ID card run: warnings on, a warning
 * dialog, both sides, 2 retries, a 1000 ms interval and a 3000 ms warning exit. The helper tests
 * show how each value steers a run.
 */
package com.tencent.ocr.sdk.entity;

import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.enums.OcrProcessType;

/**
 * 流程模式的启动配置 时间单位为毫秒
 */
public class OcrProcessStartConfig {
    /**
     * Sent as the token. Against the test server, an empty token fails the run with code 4001.
     */
    private String ocrToken = "";
    /**
     * There is no setter here, so this stays ID_CARD.
     */
    private OcrProcessType ocrProcessType = OcrProcessType.ID_CARD;
    private CustomConfigUi customConfigUi;
    /**
     * When false, a card that carries warning codes still passes as a success.
     */
    private boolean needWarn = true;
    /**
     * When false, warnings appear in the capture screen's tip text instead of a dialog.
     */
    private boolean showWarnDialog = true;
    /**
     * When false, the run ends after the front side with one result whose finish flag is true.
     */
    private boolean needBackSide = true;
    /**
     * With 1 retry and no dialog, the second warned card turns the tip to the error colour. With 0
     * retries, the first warning already leads to the failure with code OcrSdk.WarnErrorManyTimes.
     */
    private int warnRetryTimes = 2;
    /**
     * Milliseconds the run waits before capturing again, after a partial result or a warning.
     */
    private long ocrIntervalTime = 1000;
    /**
     * Milliseconds from the too-many-warnings state until the run fails on its own: in the test,
     * no error at 2900 ms and an error at 3000 ms.
     */
    private long ocrWarnExitTime = 3000;

    public String getOcrToken() {
        return ocrToken;
    }

    public void setOcrToken(String ocrToken) {
        this.ocrToken = ocrToken;
    }

    public OcrProcessType getOcrProcessType() {
        return ocrProcessType;
    }

    public CustomConfigUi getCustomConfigUi() {
        return customConfigUi;
    }

    public void setCustomConfigUi(CustomConfigUi customConfigUi) {
        this.customConfigUi = customConfigUi;
    }

    public boolean isNeedWarn() {
        return needWarn;
    }

    public void setNeedWarn(boolean needWarn) {
        this.needWarn = needWarn;
    }

    public boolean isShowWarnDialog() {
        return showWarnDialog;
    }

    public void setShowWarnDialog(boolean showWarnDialog) {
        this.showWarnDialog = showWarnDialog;
    }

    public boolean isNeedBackSide() {
        return needBackSide;
    }

    public void setNeedBackSide(boolean needBackSide) {
        this.needBackSide = needBackSide;
    }

    public int getWarnRetryTimes() {
        return warnRetryTimes;
    }

    public void setWarnRetryTimes(int warnRetryTimes) {
        this.warnRetryTimes = warnRetryTimes;
    }

    public long getOcrIntervalTime() {
        return ocrIntervalTime;
    }

    public void setOcrIntervalTime(long ocrIntervalTime) {
        this.ocrIntervalTime = ocrIntervalTime;
    }

    public long getOcrWarnExitTime() {
        return ocrWarnExitTime;
    }

    public void setOcrWarnExitTime(long ocrWarnExitTime) {
        this.ocrWarnExitTime = ocrWarnExitTime;
    }
}
