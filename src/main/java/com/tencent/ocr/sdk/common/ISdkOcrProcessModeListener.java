/*
 * Callback pair through which a process-mode run returns either a result object or an error
 * object.
 */
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrProcessModeError;
import com.tencent.ocr.sdk.entity.OcrProcessModeResult;

public interface ISdkOcrProcessModeListener {
    void onProcessSucceed(OcrProcessModeResult result);

    void onProcessFailed(OcrProcessModeError error);
}
