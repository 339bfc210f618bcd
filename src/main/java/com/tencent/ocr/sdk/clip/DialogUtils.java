/*
 * Builds a reminder dialog that the back key cannot cancel. A fresh RemindDialog.DialogView gets
 * the title, the message, a message colour chosen by isErrorDialog, and text plus a click listener
 * on its left and right buttons. The view is then wrapped in a RemindDialog.
 */
package com.tencent.ocr.sdk.clip;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.ocr.sdk.R;
import com.tencent.ocr.sdk.component.RemindDialog;

public class DialogUtils {
    /**
     * 标题 内容 左右两个按钮 错误弹窗的内容为错误色 否则为警告色
     */
    public static RemindDialog createRemindDialog(Activity activity, String title, String msg, String leftText,
                                                  String rightText, boolean isLandscape, boolean isErrorDialog,
                                                  View.OnClickListener rightListener, View.OnClickListener leftListener) {
        RemindDialog.DialogView view = new RemindDialog.DialogView(activity);
        ((TextView) view.findViewById(R.id.txy_dialog_title)).setText(title);
        // setMsg writes txy_dialog_msg, the view the next statement colours: the error colour when
        // isErrorDialog is true, the warning colour otherwise.
        view.setMsg(msg);
        ((TextView) view.findViewById(R.id.txy_dialog_msg)).setTextColor(activity.getResources().getColor(
                isErrorDialog ? R.color.txy_ocr_pro_mode_error : R.color.txy_ocr_pro_mode_warn));
        TextView left = view.findViewById(R.id.txy_dialog_left);
        left.setText(leftText);
        left.setOnClickListener(leftListener);
        TextView right = view.findViewById(R.id.txy_dialog_right);
        right.setText(rightText);
        // The parameter list puts rightListener before leftListener, the reverse of leftText and
        // rightText, so swapped arguments would wire the buttons backwards.
        right.setOnClickListener(rightListener);
        return new RemindDialog(activity, view);
    }
}
