/*
 * Builds the app's two stock dialogs: a wait dialog that is returned unshown, and a tip dialog
 * that is shown at once and then given its message and confirm listener.
 */
package cn.solvorio.utils;

import android.content.Context;

import cn.solvorio.R;
import cn.solvorio.widget.CustomDialog;
import cn.solvorio.widget.WaitDialog;

public class DialogUtils {

    public static WaitDialog getWaitDialog(Context context, String message) {
        WaitDialog progressDialog = new WaitDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        // The back key can cancel the wait dialog, but taps outside it cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    // 获取提示框
    public static CustomDialog getTipDialog(Context context, String message, CustomDialog.OnDialogListener listener) {
        CustomDialog customDialog = new CustomDialog(context, R.style.AlertDialogStyle, R.layout.dialog_tip);
        // show() must come first because CustomDialog inflates its layout in onCreate, which runs
        // during the first show; before that the setText and addListener lookups find no views.
        customDialog.show();
        customDialog.setText(R.id.tv_tip_message, message);
        customDialog.addListener(R.id.btn_tip_confirm, listener);
        return customDialog;
    }

}
