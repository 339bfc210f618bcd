/*
 * A Dialog whose content is a DialogView inflated from txy_remind_dialog. The view stays in a
 * public field, so callers can reach its title, message and button views after the dialog is
 * built.
 */
package com.tencent.ocr.sdk.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ocr.sdk.R;

/**
 * 提示弹窗 返回键不可取消
 */
public class RemindDialog extends Dialog {
    public DialogView dialogView;

    public RemindDialog(Context context, DialogView dialogView) {
        super(context);
        this.dialogView = dialogView;
        setContentView(dialogView);
        // With setCancelable(false), neither the back key nor a touch outside dismisses the
        // dialog; only code such as dismiss closes it.
        setCancelable(false);
    }

    public static class DialogView extends FrameLayout {
        public DialogView(Context context) {
            super(context);
            inflate(context, R.layout.txy_remind_dialog, this);
        }

        public void setMsg(String msg) {
            ((TextView) findViewById(R.id.txy_dialog_msg)).setText(msg);
        }
    }
}
