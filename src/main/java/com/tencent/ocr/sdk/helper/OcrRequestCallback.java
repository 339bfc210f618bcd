/*
 * Receives the HTTP outcome of a recognition request and hands it to the helper on the main
 * thread. Success text goes to OcrProcessModeHelper.decodeResult; a failure goes to notifyFailure
 * with its numeric code turned into text. Each path first logs the time elapsed since the request
 * started, when logging is on.
 */
package com.tencent.ocr.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.could.component.common.ai.net.TXCHttp;
import com.tencent.ocr.sdk.utils.LogConfig;

/**
 * 识别请求的回调 结果交给主线程处理
 */
public class OcrRequestCallback implements TXCHttp.Callback {
    private static final String TAG = "OcrRequestCallback";
    /**
     * The main looper makes the helper's handling run on the UI thread, whichever thread the HTTP
     * library calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OcrProcessModeHelper helper;
    /**
     * A System.currentTimeMillis value taken when the request started. logTime subtracts it from
     * the current time.
     */
    private final long startInternalTime;

    public OcrRequestCallback(OcrProcessModeHelper helper, long startInternalTime) {
        this.helper = helper;
        this.startInternalTime = startInternalTime;
    }

    @Override
    public void onSuccess(final String result) {
        logTime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                OcrProcessModeHelper.decodeResult(helper, result);
            }
        });
    }

    @Override
    public void onFail(final int code, final String msg) {
        logTime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The int code becomes the error code text; for example, 4001 becomes "4001".
                helper.notifyFailure(String.valueOf(code), msg, true);
            }
        });
    }

    private void logTime() {
        // Off by default, so nothing is logged unless LogConfig is switched on.
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "request time: " + (System.currentTimeMillis() - startInternalTime));
        }
    }
}
