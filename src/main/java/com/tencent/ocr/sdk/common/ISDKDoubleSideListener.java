/*
 * Callback pair that reports a two-sided run's failure or success as string maps.
 */
package com.tencent.ocr.sdk.common;

import java.util.Map;

/**
 * On success the map key is onSuccessFirstImage or onSuccessSecondImage. On a back-key cancel the
 * keys are onFailErrorCode and onFailErrorMsg.
 */
public interface ISDKDoubleSideListener {
    void onProcessFailed(Map<String, String> map);

    void onProcessSucceed(Map<String, String> map);
}
