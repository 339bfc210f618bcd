package com.tencent.could.component.common.ai.log;

import android.util.Log;

/**
 * Replacement for the outside log library: writes to android.util.Log.
 */
public class AiLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
