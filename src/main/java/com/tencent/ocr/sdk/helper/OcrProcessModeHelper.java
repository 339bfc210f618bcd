/*
 * Drives a two-sided ID card scan: it opens the SDK camera flow, posts each captured image to the
 * card OCR endpoint, parses the JSON reply and reports success or failure to the registered
 * listener. startOcrProcess clears the per-session state, then starts the double-side capture,
 * whose success callback calls sendOcrRequest; the HTTP callback object is handed this helper so
 * that decodeResult can route the reply into handleResult or notifyFailure. handleResult uses the
 * SDK's current double state (1 front, 2 back) to decide which result field to fill and whether to
 * move on to the back side. Warnings go through handleWarnRetry, which counts them in warnCount
 * and escalates from a retry prompt to an exit dialog. The listener is nulled once a final outcome
 * is delivered, so each session reports its end once.
 */
package com.tencent.ocr.sdk.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.could.component.common.ai.eventreport.entry.NetWorkParam;
import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.could.component.common.ai.net.HttpMethod;
import com.tencent.could.component.common.ai.net.TXCHttp;
import com.tencent.ocr.sdk.R;
import com.tencent.ocr.sdk.clip.DialogUtils;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.DoubleSideConfig;
import com.tencent.ocr.sdk.common.ISDKDoubleSideListener;
import com.tencent.ocr.sdk.common.ISdkOcrProcessModeListener;
import com.tencent.ocr.sdk.common.OcrSDKKitBase;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.common.SdkRuntimeConfig;
import com.tencent.ocr.sdk.component.RemindDialog;
import com.tencent.ocr.sdk.entity.OcrModeReq;
import com.tencent.ocr.sdk.entity.OcrProcessModeError;
import com.tencent.ocr.sdk.entity.OcrProcessModeResult;
import com.tencent.ocr.sdk.entity.OcrProcessStartConfig;
import com.tencent.ocr.sdk.enums.OcrProcessType;
import com.tencent.ocr.sdk.manager.ProcessEventHandler;
import com.tencent.ocr.sdk.utils.LogConfig;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrProcessModeHelper {
    private static final String TAG = "OcrProcessModeHelper";

    /**
     * Holder idiom: the shared helper is built when SingletonHolder is first touched. Its fields
     * are reused across sessions, which is why resetData runs at each start.
     */
    public static final class SingletonHolder {
        public static final OcrProcessModeHelper instance = new OcrProcessModeHelper();
    }

    /**
     * 配置
     */
    public OcrProcessStartConfig startConfig;
    /**
     * sdk消失后不持有任何对象
     */
    public volatile ISdkOcrProcessModeListener listener;

    /**
     * Session token sent in every request body and hashed into the summary header; resetData
     * clears it, so it is set only after the reset.
     */
    public String token = "";

    /**
     * Weak so the helper does not keep an activity alive; it is preferred over the activity passed
     * to startOcrProcess and is the last fallback for resources.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Serialized OCRResult JSON for the front and back sides, filled by handleResult.
     */
    public String ocrResult = "";
    public String ocrBackResult = "";
    /**
     * Captured images from the capture callback, echoed back in both success and failure payloads.
     */
    public String imageBase64 = "";
    public String imageBackBase64 = "";

    /**
     * Warnings shown so far in this session; handleWarnRetry compares it with the configured retry
     * limit, and a clean result resets it to 0.
     */
    public int warnCount = 0;
    public RemindDialog warnDialog = null;
    public Dialog exitDialog = null;


    public boolean manyTimesFlag = false;//标记用户是否已点击退出弹窗


    /**
     * Call order matters: resetData wipes token, so the token is read from startConfig after the
     * reset. startConfig must be set before this call, since it is dereferenced without a check.
     */
    public void startOcrProcess(Activity activity) {
        Activity mAct = null;
        if (activityRef != null) {
            mAct = activityRef.get();
        }
        if (mAct == null) {
            mAct = activity;
        }
        resetData();
        token = startConfig.getOcrToken();
        realStartOcrProcessMode(mAct);
    }

    /**
     * Only ID_CARD sets front and back types; any other process type leaves DoubleSideConfig with
     * its own defaults.
     */
    private void realStartOcrProcessMode(Activity activity) {
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "realStartOcrProcessMode");
        }
        OcrProcessType ocrProcessType = startConfig.getOcrProcessType();
        DoubleSideConfig config = new DoubleSideConfig();
        if (ocrProcessType == OcrProcessType.ID_CARD) {
            config.setFirstType(OcrType.IDCardOCR_FRONT);
            config.setSecondType(OcrType.IDCardOCR_BACK);
        }
        config.setOcrTokenMode(true);
        config.setShowDialog(false);
        CustomConfigUi customConfigUi = startConfig.getCustomConfigUi();
        if (customConfigUi == null) {
            customConfigUi = new CustomConfigUi();
        }
        // A color equal to -2 is replaced with the helper's resource color. getColorRes also
        // returns -2 when no Resources can be reached, so in that case the value stays -2.
        if (customConfigUi.getWarnErrorTextColor() == -2) {
            customConfigUi.setWarnErrorTextColor(getColorRes(R.color.txy_ocr_pro_mode_warn));
        }
        if (customConfigUi.getSuccessRemindTextColor() == -2) {
            customConfigUi.setSuccessRemindTextColor(getColorRes(R.color.txy_ocr_pro_mode_success));
        }
        if (customConfigUi.getCardFrameColor() == -2) {
            customConfigUi.setCardFrameColor(getColorRes(R.color.txy_ocr_pro_mode_success));
        }
        customConfigUi.setRemindDialogChangeModeTextOnLeft(false);

        OcrSDKKitBase.getInstance().startDoubleSideOcr(activity, config, customConfigUi, false, new ISDKDoubleSideListener() {
            @Override
            public void onProcessFailed(Map<String, String> map) {
                // A missing key leaves an empty string rather than null in the reported error.
                String errorMsg = "";
                String errorCode = "";
                if (map.containsKey("onFailErrorCode")) {
                    errorCode = map.get("onFailErrorCode");
                }
                if (map.containsKey("onFailErrorMsg")) {
                    errorMsg = map.get("onFailErrorMsg");
                }
                // needDismiss is false, so the capture UI is left as the SDK left it after its own
                // failure.
                notifyFailure(errorCode, errorMsg, false);

            }

            @Override
            public void onProcessSucceed(Map<String, String> map) {
                //返回结果
                //这个只是拍照完成后的结果
                if (map.containsKey("onSuccessFirstImage")) {
                    // Each image received triggers its own network request; the side sent is
                    // chosen in sendOcrRequest from the SDK's current double state, not from which
                    // key was present.
                    imageBase64 = map.get("onSuccessFirstImage");
                    sendOcrRequest(OcrProcessModeHelper.this, imageBase64);
                }

                if (map.containsKey("onSuccessSecondImage")) {
                    imageBackBase64 = map.get("onSuccessSecondImage");
                    sendOcrRequest(OcrProcessModeHelper.this, imageBackBase64);
                }
            }
        });
        // Replaces any previously installed handler with an empty anonymous subclass.
        SdkRuntimeConfig.ConfigHolder.instance.processEventHandler = new ProcessEventHandler() {
        };

    }

    /**
     * 通用方法 通知成功
     * 一般两次都成功或者一次成功
     */
    public void notifySuccess(boolean isAllSuccess) {
        //txy_ocr_mode_current_success
        OcrSDKKitBase.getInstance().updateTipsTxtAndColor(getStringRes(R.string.txy_ocr_mode_current_success), true, getColorRes(R.color.txy_ocr_pro_mode_success));

        // With isAllSuccess false, the listener receives a partial result (front only) and is kept
        // for the back side; with true, the UI is closed and the listener dropped so no further
        // callbacks are made.
        if (listener != null) {
            OcrProcessModeResult result = new OcrProcessModeResult();
            result.setOcrToken(token);
            result.setAllOcrFinish(isAllSuccess);//标记已经全部完成 后续不会再调用了
            //设置两面OCR结果
            result.setOcrImageBase64(imageBase64);
            result.setOcrBackImageBase64(imageBackBase64);
            result.setOcrResult(ocrResult);
            result.setOcrBackResult(ocrBackResult);
            listener.onProcessSucceed(result);
        }
        if (isAllSuccess) {
            //SDKui消失后 不持有任何对象
            OcrSDKKitBase.getInstance().closeAllUi();
            listener = null;
        }
    }


    /**
     * An empty return means no warning, and handleResult then treats the side as clean. This also
     * happens when isNeedWarn is off, which suppresses every warning.
     */
    public final String getWarnMessage(List<Integer> warnList) {
        if (!startConfig.isNeedWarn()) {
            //需要不报错的意思就是不再返回warnList了
            return "";
        }
        if (warnList == null || warnList.size() == 0) {
            return "";
        }
        // Any one listed code in warnList selects the first message; otherwise the second is used.
        // Example: [-9103] gives txy_ocr_error_warn_msg_ps, while [5] gives
        // txy_ocr_error_warn_msg_covered.
        int[] warnCodes = {-9102, -9108, -9103, -9104, -9106};
        boolean isPs = false;
        for (int warnCode : warnList) {
            for (int code : warnCodes) {
                if (warnCode == code) {
                    isPs = true;
                    // Leaves only the inner loop; the outer loop keeps scanning, but the result is
                    // the same once isPs is true.
                    break;
                }
            }
        }
        if (isPs) {
            return getStringRes(R.string.txy_ocr_error_warn_msg_ps);
        } else {
            return getStringRes(R.string.txy_ocr_error_warn_msg_covered);
        }
    }


    /**
     * Retry button: closes the warning dialog and restarts recognition for the current side
     * without touching warnCount.
     */
    private void onRetryClick(View view) {
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "click right!");
        }
        OcrSDKKitBase.getInstance().localDialogDismiss(warnDialog);
        //继续
        OcrSDKKitBase.getInstance().realResetEngine();
    }

    /**
     * Cancel button: reports a user-cancel failure and closes all SDK UI.
     */
    private void onCancelClick(View view) {
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "click left!");
        }
        OcrSDKKitBase.getInstance().localDialogDismiss(warnDialog);
        //取消
        notifyFailure("OcrSdk.UserCancelOcr", SingletonHolder.instance.getStringRes(R.string.txt_user_cancel_ocr), true);
    }

    /**
     * Handler for the exit dialog's other button; it only logs, so the exit dialog's auto-timeout
     * still ends the session.
     */
    public static void onDefaultClick(View view) {
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "click first!");
        }
    }

    private void onOthersClick(View view) {
        // Set before failing so the pending timeout in showErrorDialog sees the click and does not
        // report a second failure.
        manyTimesFlag = true;
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "click others!");
        }
        OcrSDKKitBase.getInstance().localDialogDismiss(exitDialog);
        //取消
        notifyFailure("OcrSdk.WarnErrorManyTimes", "OcrSdk.WarnErrorManyTimes", true);
    }

    public final void showWarn(String msg) {
        Activity mAct = OcrSDKKitBase.getInstance().getCurrentActivity();
        // With no current activity, or warning dialogs turned off, the warning is shown as tip
        // text and scanning resumes automatically after the interval instead of waiting for a
        // button.
        if (mAct == null || !startConfig.isShowWarnDialog()) {
            //主要是看activity资源是为为null
            OcrSDKKitBase.getInstance().updateTipsTxtAndColor(msg, true, getColorRes(R.color.txy_ocr_pro_mode_warn));
            OcrSDKKitBase.getInstance().postEventRunnable(new Runnable() {
                @Override
                public void run() {
                    OcrSDKKitBase.getInstance().realResetEngine();
                }
            }, startConfig.getOcrIntervalTime());
            return;
        }
        CustomConfigUi configUi = SdkRuntimeConfig.ConfigHolder.instance.customConfigUi;
        boolean isLandscape = false;
        if (configUi != null) {
            isLandscape = configUi.isLandscape();
        }
        //单边时候的对话 retry代表继续 leave代表取消 重试
        String title = getStringRes(R.string.txy_ocr_mode_warn_dialog_title);
        String left = getStringRes(R.string.txy_ocr_mode_warn_dialog_retry);
        String right = getStringRes(R.string.txy_ocr_mode_warn_dialog_retry_exit);
        // The dialog is built once per session, with the first message and the retry and cancel
        // handlers; later warnings reuse it, so the text is refreshed through setMsg below.
        if (warnDialog == null) {
            warnDialog = DialogUtils.createRemindDialog(mAct, title, msg, right, left, isLandscape, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick(v);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick(v);
                }
            });
        }
        if (warnDialog.dialogView != null) {
            warnDialog.dialogView.setMsg(msg);
        }
        OcrSDKKitBase.getInstance().showDialogInMainThread(warnDialog);
    }

    public final void showErrorDialog(String msg) {
        Activity mAct = OcrSDKKitBase.getInstance().getCurrentActivity();
        // Dialog-free path: the error is shown as tip text, and the session fails with
        // WarnErrorManyTimes after the warn exit time.
        if (mAct == null || !startConfig.isShowWarnDialog()) {
            //主要是看activity资源是为为null
            OcrSDKKitBase.getInstance().updateTipsTxtAndColor(msg, true, getColorRes(R.color.txy_ocr_pro_mode_error));
            OcrSDKKitBase.getInstance().postEventRunnable(new Runnable() {
                @Override
                public void run() {
                    notifyFailure("OcrSdk.WarnErrorManyTimes", "OcrSdk.WarnErrorManyTimes", true);
                }
            }, startConfig.getOcrWarnExitTime());
            return;
        }
        // Both labels use the same exit string; the first handler only logs, the second ends the
        // session.
        if (exitDialog == null) {
            CustomConfigUi configUi = SdkRuntimeConfig.ConfigHolder.instance.customConfigUi;
            boolean isLandscape = false;
            if (configUi != null) {
                isLandscape = configUi.isLandscape();
            }
            String title = getStringRes(R.string.txy_ocr_mode_warn_dialog_title);
            String str = getStringRes(R.string.txy_ocr_mode_warn_dialog_title_exit);
            exitDialog = DialogUtils.createRemindDialog(mAct, title, msg, str, str, isLandscape, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OcrProcessModeHelper.onDefaultClick(v);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOthersClick(v);
                }
            });
        }
        OcrSDKKitBase.getInstance().showDialogInMainThread(exitDialog);
        //异步
        OcrSDKKitBase.getInstance().postEventRunnable(new Runnable() {
            @Override
            public void run() {
                if (!manyTimesFlag) {
                    //如果此时UI上还没有操作 默认为错误到太多次数
                    OcrSDKKitBase.getInstance().localDialogDismiss(exitDialog);
                    notifyFailure(
                            "OcrSdk.WarnErrorManyTimes",
                            "OcrSdk.WarnErrorManyTimes",
                            true);
                }
            }
        }, startConfig.getOcrWarnExitTime());
    }

    /**
     * Static and given the helper explicitly, so the request uses that helper's token and the
     * callback reports into that helper.
     */
    public static void sendOcrRequest(OcrProcessModeHelper helper, String imageBase64) {
        if (imageBase64 != null) {
            if (LogConfig.LogConfigHolder.instance.enabled) {
                AiLog.debug(TAG, "get! sendSuccessCallBack" + imageBase64.length());
            }
        }
        int curDoubleState = OcrSDKKitBase.getInstance().getCurrentDoubleState();
        OcrModeReq request = new OcrModeReq();
        // State 1 fills the front fields and state 2 the back fields; any other state sends only
        // the token.
        if (curDoubleState == 1) {
            request.setCardSide("FRONT");
            request.setFrontImageBase64(imageBase64);
        }
        if (curDoubleState == 2) {
            request.setCardSide("BACK");
            request.setBackImageBase64(imageBase64);
        }
        request.setToken(helper.token);
        String body = new Gson().toJson(request);
        HashMap<String, String> headers = new HashMap<>();
        // The summary header is the lowercase hex MD5 of the JSON body followed by the token; the
        // server can use it to check that body and token match.
        String source = body + helper.token;
        //请求体加token的MD5摘要
        String summary = "";
        if (!TextUtils.isEmpty(source)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = source.getBytes();
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(bytes);
                byte[] hash = digest.digest();
                StringBuilder builder = new StringBuilder();
                if (hash != null && hash.length > 0) {
                    for (byte b : hash) {
                        // Masking with 0xff turns a signed byte into 0..255, and single digits get
                        // a leading zero. Example: byte -1 gives "ff", byte 10 gives "0a"; the
                        // 16-byte digest becomes 32 hex characters.
                        String hex = Integer.toHexString(b & 0xff);
                        if (hex.length() < 2) {
                            builder.append(0);
                        }
                        builder.append(hex);
                    }
                    summary = builder.toString().toLowerCase();
                }
            } catch (NoSuchAlgorithmException e) {
                if (LogConfig.LogConfigHolder.instance.enabled) {
                    AiLog.error("OcrPublicConst", "md5 error: " + e.getLocalizedMessage());
                }
            }
        }
        headers.put("summary", summary);
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "get! send url: " + "https://ocr.example/ocr/saas/api/cardOcr");
        }
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "get! send request: " + request.toString());
        }
        NetWorkParam param = NetWorkParam.NetWorkParamBuilder.newBuilder()
                .setUrl("https://ocr.example/ocr/saas/api/cardOcr")
                .setHttpMethod(HttpMethod.POST)
                .setRequestData(body)
                .setGzip(false)
                .setRequestHeaders(headers)
                .setRetryTimes(2)
                .createNetWorkParam();

        // The send time is passed to the callback together with the helper.
        long startInternalTime = System.currentTimeMillis();
        TXCHttp.sendRequest(param, new OcrRequestCallback(helper, startInternalTime));
    }


    /**
     * Synchronized because it writes many shared fields at once. The dialogs are dropped so that
     * the next session builds new ones for its own activity.
     */
    public final synchronized void resetData() {
        if (LogConfig.LogConfigHolder.instance.enabled) {
            AiLog.debug(TAG, "get! resetData");
        }
        warnCount = 0;
        token = "";
        ocrResult = "";
        ocrBackResult = "";
        imageBase64 = "";
        imageBackBase64 = "";
        manyTimesFlag = false;
        exitDialog = null;
        warnDialog = null;
    }

    /**
     * The first call delivers the error and nulls the listener, so later calls for the same
     * session only log. needDismiss closes all SDK UI whether or not a listener was present.
     */
    public void notifyFailure(String errorCode, String msg, boolean needDismiss) {
        if (listener != null) {
            OcrProcessModeError error = new OcrProcessModeError();
            error.setErrorCode(errorCode);
            error.setErrorMsg(msg);
            error.setOcrToken(token);
            error.setImageBase64(imageBase64);
            error.setImageBackBase64(imageBackBase64);
            listener.onProcessFailed(error);
            listener = null;
        } else {
            if (LogConfig.LogConfigHolder.instance.enabled) {
                AiLog.error(TAG, "mSdkOcrProcessModeListener is null");
            }
        }
        if (needDismiss) {
            OcrSDKKitBase.getInstance().closeAllUi();
        }
    }


    /**
     * 处理当前面的识别结果
     */
    public final void handleResult(boolean success, String ocrResult, List<Integer> warnList) {
        // A false success flag changes nothing. All shown callers of this method pass true.
        if (success) {
            int curDoubleState = OcrSDKKitBase.getInstance().getCurrentDoubleState();
            if (curDoubleState == 1) {
                //正面 也就是说一面已经成功了
                this.ocrResult = ocrResult;
                //1.warning情况返回
                String tips = getWarnMessage(warnList);
                if (!TextUtils.isEmpty(tips)) {
                    //需要处理报错信息
                    handleWarnRetry(tips);
                    return;
                }
                //此时结果没问题 清空warncount
                if (LogConfig.LogConfigHolder.instance.enabled) {
                    AiLog.debug(TAG, "CURRENT_FIRST_STATE Success!");
                }
                warnCount = 0;
                //是否两个文件都需要
                boolean isOnlyFront = !startConfig.isNeedBackSide();
                // Reports the front result first; the listener is released only when the front is
                // all that is needed.
                notifySuccess(isOnlyFront);
                if (isOnlyFront) {
                    //不需要第二面
                    return;
                }
                //其它情况则需要第二面
                //toast提醒 并且SDK状态转化为第二状态
                OcrSDKKitBase.getInstance().updateTipsTxtAndColor(getStringRes(R.string.txy_doubule_side_dialog_title), true, getColorRes(R.color.txy_white));
                // Switches the UI to the back side, then restarts recognition after the configured
                // interval.
                OcrSDKKitBase.getInstance().ocrProcessModeToNextStepOnlyUI();
                OcrSDKKitBase.getInstance().postEventRunnable(new Runnable() {
                    @Override
                    public void run() {
                        OcrSDKKitBase.getInstance().realResetEngine();
                    }
                }, startConfig.getOcrIntervalTime());
            }
            if (curDoubleState == 2) {
                //反面 代表两面都已经成功了
                //但是也要处理warning
                this.ocrBackResult = ocrResult;
                String tips = getWarnMessage(warnList);
                if (!TextUtils.isEmpty(tips)) {
                    //需要处理报错信息
                    handleWarnRetry(tips);
                    return;
                }
                if (LogConfig.LogConfigHolder.instance.enabled) {
                    AiLog.debug(TAG, "CURRENT_FIRST_STATE Success!");
                }
                warnCount = 0;
                notifySuccess(true);
            }
        }
    }

    public final void handleWarnRetry(String tips) {
        // Example with a limit of 2: the first and second warnings raise warnCount to 1 and 2 and
        // show the retry prompt; the third finds 2 >= 2 and shows the exit dialog instead.
        if (warnCount >= startConfig.getWarnRetryTimes()) {
            if (LogConfig.LogConfigHolder.instance.enabled) {
                AiLog.debug(TAG, "get! warnCount to many!");
            }
            //报错太多次 直接退出
            long exitTime = startConfig.getOcrWarnExitTime();
            //直接退出 弹窗
            showErrorDialog(getStringRes(R.string.txy_ocr_try_times_error_info) +
                    exitTime / 1000 + getStringRes(R.string.txy_ocr_try_times_error_info_2) +
                    getStringRes(R.string.txy_ocr_try_times_error_info_3));

        } else {
            warnCount++;
            showWarn(tips);
        }

    }

    /**
     * Checks the reply in order: missing ErrorCode, nonzero ErrorCode, OCRResult.Code other than
     * "Success", and finally IDCardInfo.WarnCodes. Each failure closes the UI.
     */
    public static void decodeResult(OcrProcessModeHelper helper, String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("ErrorCode")) {
                //服务端的code和msg
                int code = object.optInt("ErrorCode");
                // The server code is passed on as its decimal string, for example 1001 becomes
                // "1001".
                if (code != 0) {//不为0就是错误的
                    String msg = object.optString("ErrorMsg");
                    helper.notifyFailure(String.valueOf(code), msg, true);
                } else if (object.has("OCRResult")) {
                    //OCR查询结果
                    JSONObject ocrResultObj = object.getJSONObject("OCRResult");
                    //先判断外面的code和msg
                    if (ocrResultObj.has("Code")) {
                        String outCode = ocrResultObj.optString("Code");
                        // A Code field is checked only when present; an OCRResult without Code
                        // goes straight on to the card info.
                        if (!"Success".equals(outCode)) {
                            String outMsg = "";
                            if (ocrResultObj.has("Message")) {
                                outMsg = ocrResultObj.optString("Message");
                            }
                            helper.notifyFailure(outCode, outMsg, true);
                            return;
                        }
                    }
                    //再去获取IDCardInfo
                    if (ocrResultObj.has("IDCardInfo")) {
                        JSONObject cardObj = ocrResultObj.getJSONObject("IDCardInfo");
                        //先看下是否需要有报错的信息返回
                        if (cardObj.has("WarnCodes")) {
                            JSONArray warnArray = cardObj.getJSONArray("WarnCodes");
                            if (warnArray.length() <= 0) {
                                //没有报错信息
                                helper.handleResult(true, ocrResultObj.toString(), null);
                            } else {
                                //需要对报错信息进行反馈
                                ArrayList<Integer> warnCodeList = new ArrayList<>();
                                for (int i = 0; i < warnArray.length(); i++) {
                                    // getInt throws JSONException on a non-numeric entry, which is
                                    // reported below as a JSON failure.
                                    warnCodeList.add(warnArray.getInt(i));
                                }
                                helper.handleResult(true, ocrResultObj.toString(), warnCodeList);
                            }
                        } else {
                            //没有报错信息
                            helper.handleResult(true, ocrResultObj.toString(), null);
                        }
                    }

                }
            } else {
                if (LogConfig.LogConfigHolder.instance.enabled) {
                    AiLog.error(TAG, "decodeResult do not have ErrorCode");
                }
                helper.notifyFailure("FailedOperation.OcrFailed",
                        "json is ErrorCode!", true);
            }
        } catch (JSONException e) {
            if (LogConfig.LogConfigHolder.instance.enabled) {
                AiLog.error(TAG, "get! decodeResult" + e.getMessage());
            }
            helper.notifyFailure("FailedOperation.OcrFailed",
                    "json is error!", true);
        }
    }

    /**
     * Tries the primary context, then the backup context, then the weakly held activity; null when
     * none is available.
     */
    public final Resources getAppResources() {
        Context context = SdkRuntimeConfig.ConfigHolder.instance.getPrimaryContext();
        if (context == null) {
            context = SdkRuntimeConfig.ConfigHolder.instance.getBackupContext();
        }
        if (context == null && activityRef != null) {
            context = activityRef.get();
        }
        if (context == null) {
            return null;
        }
        return context.getResources();
    }

    /**
     * Returns an empty string when no Resources are reachable.
     */
    public String getStringRes(int resId) {
        Resources resources = getAppResources();
        if (resources == null) {
            return "";
        }
        return resources.getString(resId);
    }

    /**
     * Returns -2 when no Resources are reachable, the same value realStartOcrProcessMode checks
     * before replacing a color.
     */
    public int getColorRes(int resId) {
        Resources resources = getAppResources();
        if (resources == null) {
            return -2;
        }
        return resources.getColor(resId);
    }


}
