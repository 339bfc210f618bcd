/*
 * Process-wide logging switch, off by default, checked before debug logs are written.
 */
package com.tencent.ocr.sdk.utils;

public class LogConfig {
    public static final class LogConfigHolder {
        public static final LogConfig instance = new LogConfig();
    }

    public boolean enabled = false;
}
