package app.browser.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Viewfinder drawn over the camera preview: dimmed outside, centred square frame with corners.
public final class CameraPreviewView extends View {
    public static final int MASK_COLOR = 0x99000000;
    public static final int FRAME_COLOR = 0xCCFFFFFF;
    public static final int CORNER_COLOR = 0xFF1E88E5;

    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cornerPaint = new Paint();
    public final float density;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(MASK_COLOR);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(Math.max(1f, density));
        framePaint.setColor(FRAME_COLOR);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setColor(CORNER_COLOR);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        // dim outside the frame
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);

        // thin border
        canvas.drawRect(left, top, right, bottom, framePaint);

        // corners
        float thick = 4f * density;
        float length = Math.min(20f * density, side / 4f);
        canvas.drawRect(left, top, left + length, top + thick, cornerPaint);
        canvas.drawRect(left, top, left + thick, top + length, cornerPaint);
        canvas.drawRect(right - length, top, right, top + thick, cornerPaint);
        canvas.drawRect(right - thick, top, right, top + length, cornerPaint);
        canvas.drawRect(left, bottom - thick, left + length, bottom, cornerPaint);
        canvas.drawRect(left, bottom - length, left + thick, bottom, cornerPaint);
        canvas.drawRect(right - length, bottom - thick, right, bottom, cornerPaint);
        canvas.drawRect(right - thick, bottom - length, right, bottom, cornerPaint);
    }
}
