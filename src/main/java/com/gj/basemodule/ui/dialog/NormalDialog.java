/*
 * Untitled dialog whose builder sets content and cancel behavior, then sizes the window to the
 * screen width minus a margin on each side.
 */
package com.gj.basemodule.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

public class NormalDialog extends android.app.Dialog {
    NormalDialog(@NonNull Context context) {
        super(context);
        // Must run before any content is set, which the builder only does afterward.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final NormalDialog dialog;
        private int marginPx;

        public Builder(Context context) {
            dialog = new NormalDialog(context);
        }

        public Builder setMargin(float dp) {
            // Converts dp to pixels: 16 dp at density 2.0 gives 32 px.
            marginPx = (int) (dp * dialog.getContext().getResources().getDisplayMetrics().density);
            return this;
        }

        public Builder setContentView(View view) {
            dialog.setContentView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public NormalDialog build() {
            // With 32 px margins on a 1080 px screen the width is 1080 − 64 = 1016 px; setMargin
            // only counts if called before build.
            int width = dialog.getContext().getResources().getDisplayMetrics().widthPixels - 2 * marginPx;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
