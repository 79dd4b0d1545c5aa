/*
 * ImageView that clips its drawing to a rectangle with rounded corners.
 */
package com.gj.basemodule.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CornerImageView extends ImageView {
    private final Path clip = new Path();

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 8 dp, so 24 px at density 3.0.
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The path is reused every frame, so reset clears the old size before the new rectangle is
        // added.
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
