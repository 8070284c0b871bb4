package com.zendenor.insurance.base.support.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;

import com.zendenor.insurance.R;

/**
 * 确认对话框: collects icon, title, message and the two buttons, then show() builds and shows
 * the dialog on the page it was created for. The positive button reads "确定" unless
 * setPositiveText gives another text; the negative one reads "取消". Get one from
 * AlertDialogWrapper.createAlertDialogBuilder().
 */
public class AlertDialogBuilder {

    private final Activity activity;
    private Drawable icon;
    private String title;
    private String message;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlertDialogBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    /**
     * @return the dialog shown, or null when there is no page to show it on
     */
    public AlertDialog show() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (icon != null) {
            builder.setIcon(icon);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(positiveText != null ? positiveText : activity.getString(R.string.ok), positiveListener);
        builder.setNegativeButton(activity.getString(R.string.base_cancel), negativeListener);
        return builder.show();
    }
}
