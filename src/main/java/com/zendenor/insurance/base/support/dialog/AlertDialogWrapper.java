package com.zendenor.insurance.base.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;

/**
 * 对话框入口
 */
public class AlertDialogWrapper {

    private AlertDialogWrapper() {
    }

    /**
     * A builder for a dialog on the current page (the last page opened that is still open, see
     * AppManagerHelper).
     */
    public static AlertDialogBuilder createAlertDialogBuilder() {
        return new AlertDialogBuilder(AppManagerHelper.INSTANCE.currentActivity());
    }

    /**
     * Shows view as the body of a dialog with a positive button reading positiveText and a
     * "取消" button. The dialog is shown on the page whose inflater built view.
     */
    public static AlertDialog showCustomViewAlertDialog(View view, String positiveText,
                                                        DialogInterface.OnClickListener positiveListener,
                                                        DialogInterface.OnClickListener negativeListener) {
        Context context = view.getContext();
        return new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(context.getString(R.string.base_cancel), negativeListener)
                .show();
    }
}
