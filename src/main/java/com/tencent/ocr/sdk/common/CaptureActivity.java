/*
 * Capture screen for a run. It reads the shared UI config to lock landscape and tint the card
 * frame, registers itself with OcrSDKKitBase and starts the capture engine. The back key is routed
 * to the SDK's cancel path instead of the default finish.
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import com.tencent.ocr.sdk.R;

/**
 * 拍摄页面 卡片框为cardFrameColor
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomConfigUi configUi = SdkRuntimeConfig.ConfigHolder.instance.customConfigUi;
        // The orientation is requested before setContentView, so the layout is inflated for the
        // orientation that was asked for.
        if (configUi.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.txy_ocr_capture);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(6, configUi.getCardFrameColor());
        findViewById(R.id.txy_card_frame).setBackground(frame);
        // The screen must be registered before realResetEngine, because that method posts the
        // engine only while currentActivity is non-null.
        OcrSDKKitBase.getInstance().currentActivity = this;
        OcrSDKKitBase.getInstance().realResetEngine();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen is closed only by onUserBack through closeAllUi.
        OcrSDKKitBase.getInstance().onUserBack();
    }
}
