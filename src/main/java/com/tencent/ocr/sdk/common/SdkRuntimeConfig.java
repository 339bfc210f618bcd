/*
 * Process-wide holder of the current run's UI config, event handler and two contexts.
 * getPrimaryContext gives null when no reference is set or its target has been collected.
 */
package com.tencent.ocr.sdk.common;

import android.content.Context;

import com.tencent.ocr.sdk.manager.ProcessEventHandler;

import java.lang.ref.WeakReference;

/**
 * 运行时配置 由startDoubleSideOcr设置
 */
public class SdkRuntimeConfig {
    /**
     * Holder idiom: the instance is created on the first use of ConfigHolder, and class
     * initialisation keeps it single.
     */
    public static final class ConfigHolder {
        public static final SdkRuntimeConfig instance = new SdkRuntimeConfig();
    }

    public ProcessEventHandler processEventHandler;
    public CustomConfigUi customConfigUi;
    //启动时的页面 弱引用
    public WeakReference<Context> primaryContext;
    //应用的context
    public Context backupContext;

    public Context getPrimaryContext() {
        return primaryContext == null ? null : primaryContext.get();
    }

    public Context getBackupContext() {
        return backupContext;
    }
}
