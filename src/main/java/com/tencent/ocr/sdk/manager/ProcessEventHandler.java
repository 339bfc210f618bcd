package com.tencent.ocr.sdk.manager;

/**
 * 运行时的流程事件处理
 */
public abstract class ProcessEventHandler {
}
