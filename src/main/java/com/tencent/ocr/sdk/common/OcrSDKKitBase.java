/*
 * Process-wide runtime for capture runs. startDoubleSideOcr stores the listener and the contexts,
 * sets the side state to 1 and launches CaptureActivity. That screen registers itself and calls
 * realResetEngine, which posts the engine. The engine polls CardCamera every 200 ms until it gets
 * a card, then reports that card once as base64 under a key chosen by doubleState. All view work
 * is posted to one main-thread handler. closeAllUi stops polling, finishes the screen and resets
 * the shared state.
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.tencent.ocr.sdk.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import stubs.CardCamera;

/**
 * SDK运行时: 拍摄页面 识别引擎 提示 弹窗 主线程任务
 */
public class OcrSDKKitBase {
    /**
     * Eager singleton: it is created when the class is first used.
     */
    private static final OcrSDKKitBase instance = new OcrSDKKitBase();

    /**
     * Bound to the main looper, so the engine, tip updates and dialog calls all run on the UI
     * thread, whichever thread calls in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ISDKDoubleSideListener listener;
    //拍摄页面 页面存在时引擎才运行
    Activity currentActivity;
    /**
     * Side state: 0 when idle, 1 after startDoubleSideOcr, 2 after ocrProcessModeToNextStepOnlyUI.
     * The engine uses only the test for 1.
     */
    private int doubleState = 0;

    /**
     * 引擎: 取摄像头前的下一张卡片 没有卡片时稍后再看
     */
    private final Runnable engine = new Runnable() {
        @Override
        public void run() {
            byte[] card = CardCamera.capture();
            if (card == null) {
                // The same Runnable is reposted, so removeCallbacks(engine) in realResetEngine and
                // closeAllUi cancels a pending poll.
                handler.postDelayed(this, 200);
                return;
            }
            Map<String, String> map = new HashMap<>();
            // State 1 selects onSuccessFirstImage. Any other state (2, or 0) selects
            // onSuccessSecondImage. NO_WRAP keeps the base64 text on one line.
            map.put(doubleState == 1 ? "onSuccessFirstImage" : "onSuccessSecondImage",
                    Base64.encodeToString(card, Base64.NO_WRAP));
            // The engine does not repost after a success, so each further card needs another
            // realResetEngine call.
            listener.onProcessSucceed(map);
        }
    };

    public static OcrSDKKitBase getInstance() {
        return instance;
    }

    public void startDoubleSideOcr(Activity activity, DoubleSideConfig config, CustomConfigUi customConfigUi,
                                   boolean needDialog, ISDKDoubleSideListener listener) {
        this.listener = listener;
        SdkRuntimeConfig runtimeConfig = SdkRuntimeConfig.ConfigHolder.instance;
        runtimeConfig.customConfigUi = customConfigUi;
        // A weak reference, so the runtime config does not keep the starting activity alive. The
        // application context is kept as a strong fallback.
        runtimeConfig.primaryContext = new WeakReference<Context>(activity);
        runtimeConfig.backupContext = activity.getApplicationContext();
        // The state is set before the screen starts, so the first captured card goes under
        // onSuccessFirstImage.
        doubleState = 1;
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    /**
     * 重启引擎 页面关闭后不再拍摄
     */
    public void realResetEngine() {
        // The engine is removed before it is posted, so repeated calls leave at most one engine
        // task queued.
        handler.removeCallbacks(engine);
        // After closeAllUi, currentActivity is null and a reset posts nothing.
        if (currentActivity != null) {
            handler.post(engine);
        }
    }

    public void ocrProcessModeToNextStepOnlyUI() {
        // Only flips the state for the next capture; callers still need realResetEngine to capture
        // again.
        doubleState = 2;
    }

    public int getCurrentDoubleState() {
        return doubleState;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void updateTipsTxtAndColor(final String txt, final boolean show, final int color) {
        // Posted so it can be called from any thread. It does nothing if the screen was closed
        // before the task ran.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentActivity != null) {
                    TextView tips = currentActivity.findViewById(R.id.txy_ocr_tips);
                    tips.setText(txt);
                    tips.setTextColor(color);
                    tips.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void showDialogInMainThread(final Dialog dialog) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }

    public void localDialogDismiss(final Dialog dialog) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null dialog is ignored, so callers may pass one that was never created.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * closeAllUi不会取消这里的任务
     */
    public void postEventRunnable(Runnable runnable, long delayMillis) {
        // Shares the main handler with the engine. A task posted here can still run after
        // closeAllUi, and it then sees currentActivity and listener as null.
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * 用户按返回键离开拍摄页面
     */
    void onUserBack() {
        Map<String, String> map = new HashMap<>();
        map.put("onFailErrorCode", "OcrSdk.UserCancelOcr");
        // The message is read from currentActivity and the listener is called before closeAllUi,
        // because closeAllUi nulls both.
        map.put("onFailErrorMsg", currentActivity.getString(R.string.txt_user_cancel_ocr));
        listener.onProcessFailed(map);
        closeAllUi();
    }

    public void closeAllUi() {
        // The poll is cancelled first, so no queued engine run can report after teardown.
        handler.removeCallbacks(engine);
        if (currentActivity != null) {
            currentActivity.finish();
        }
        currentActivity = null;
        listener = null;
        // A return to 0 marks the runtime as idle for the next startDoubleSideOcr.
        doubleState = 0;
    }
}
