/*
 * The two ID card sides a two-sided configuration can give to each side.
 */
package com.tencent.ocr.sdk.common;

public enum OcrType {
    IDCardOCR_FRONT,
    IDCardOCR_BACK
}
