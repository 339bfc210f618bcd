/*
 * Mutable UI settings for a run, stored in SdkRuntimeConfig. CaptureActivity reads landscape and
 * cardFrameColor from it.
 */
package com.tencent.ocr.sdk.common;

/**
 * 界面配置 颜色为-2代表未设置
 */
public class CustomConfigUi {
    /**
     * -2 is the unset marker. Compare against -2 and not 0, because 0 is a valid colour int (fully
     * transparent).
     */
    private int warnErrorTextColor = -2;
    private int successRemindTextColor = -2;
    private int cardFrameColor = -2;
    /**
     * Has a setter but no getter in this class.
     */
    private boolean remindDialogChangeModeTextOnLeft;
    private boolean landscape;

    public int getWarnErrorTextColor() {
        return warnErrorTextColor;
    }

    public void setWarnErrorTextColor(int warnErrorTextColor) {
        this.warnErrorTextColor = warnErrorTextColor;
    }

    public int getSuccessRemindTextColor() {
        return successRemindTextColor;
    }

    public void setSuccessRemindTextColor(int successRemindTextColor) {
        this.successRemindTextColor = successRemindTextColor;
    }

    public int getCardFrameColor() {
        return cardFrameColor;
    }

    public void setCardFrameColor(int cardFrameColor) {
        this.cardFrameColor = cardFrameColor;
    }

    public void setRemindDialogChangeModeTextOnLeft(boolean remindDialogChangeModeTextOnLeft) {
        this.remindDialogChangeModeTextOnLeft = remindDialogChangeModeTextOnLeft;
    }

    /**
     * When true, CaptureActivity requests SCREEN_ORIENTATION_LANDSCAPE before it inflates its
     * layout.
     */
    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
