/*
 * The single process type, ID card, which is OcrProcessStartConfig's default.
 */
package com.tencent.ocr.sdk.enums;

public enum OcrProcessType {
    ID_CARD
}
