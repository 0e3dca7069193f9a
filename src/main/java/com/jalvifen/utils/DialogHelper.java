/*
 * Shows AlertDialogs and passes the user's answer to a DialogListener: the positive button calls
 * onPositive, and the negative button or a cancel calls onNegative. Both methods return without
 * showing anything, and without calling the listener, when the activity is null or finishing.
 * showDialog always takes a cancel as a no; showBlockingDialog lets the caller choose whether a
 * cancel is possible at all.
 */
package com.jalvifen.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Message dialogs whose answers go to a DialogListener.
 */
public class DialogHelper {

    public interface DialogListener {
        void onPositive();

        void onNegative();
    }

    /**
     * A dialog with two buttons; closing it with back counts as the negative answer.
     */
    public static void showDialog(Activity activity, String title, String message, String positive, String negative,
                                  final DialogListener listener) {
        // A finishing activity cannot host a new dialog window; the caller then gets no answer at
        // all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is used here without a check, so it must not be null.
                        listener.onPositive();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancel gives the same answer as the negative button; callers cannot
                        // tell the two apart.
                        listener.onNegative();
                    }
                })
                .show();
    }

    /**
     * A dialog with one button (the positive answer). When cancelable, closing it with back is the
     * negative answer; otherwise the button is the only way out.
     */
    public static void showBlockingDialog(Activity activity, String title, String message, String positive,
                                          final DialogListener listener, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive();
                    }
                });
        // Without this listener onNegative is never called by this dialog.
        if (cancelable) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onNegative();
                }
            });
        }
        builder.show();
    }
}
