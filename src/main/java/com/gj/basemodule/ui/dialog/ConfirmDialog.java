/*
 * Builds a two-button confirmation dialog: the builder collects the message, confirm label and
 * listeners, and create wires them into the positive and negative buttons.
 */
package com.gj.basemodule.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class ConfirmDialog {
    public static class Builder extends AlertDialog.Builder {
        /**
         * Defaults to the platform OK label.
         */
        private int confirmText = android.R.string.ok;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Overridden only to return this builder type, so chained calls keep the extra setters.
         */
        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        public Builder setContent(int content) {
            setMessage(content);
            return this;
        }

        public Builder setConfirmText(int confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        @Override
        public AlertDialog create() {
            // Buttons are added here, so setConfirmText and both listeners must be set before
            // create, which show also calls.
            setPositiveButton(confirmText, (dialog, which) -> click(confirmListener, dialog, which));
            setNegativeButton(android.R.string.cancel, (dialog, which) -> click(cancelListener, dialog, which));
            return super.create();
        }

        private static void click(View.OnClickListener listener, DialogInterface dialog, int which) {
            if (listener != null) {
                // Hands the listener the clicked button view; with no listener nothing runs and
                // the dialog still closes.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        }
    }
}
