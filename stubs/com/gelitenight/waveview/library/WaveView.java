// Stand-in for the WaveView library: a bordered shape filled with two sine waves to the water level.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a circle or square of the view's size, fills it when showWave is set with two translucent
 * sine waves clipped to that shape, then strokes the border over them, and calls invalidate on
 * every setter so the next frame picks up the change. It rebuilds each wave as a path on every
 * draw, where the real library paints a bitmap shader it builds when the view's size changes.
 */
public class WaveView extends View {
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shape = new Path();
    private final Path wave = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int borderWidth;
    private int borderColor;
    private int behindWaveColor = 0x2837B574;
    private int frontWaveColor = 0x3C37B574;
    private boolean showWave;
    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderWidth = width;
        borderColor = color;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float inset = borderWidth / 2f;
        shape.reset();
        if (shapeType == ShapeType.CIRCLE) {
            shape.addCircle(w / 2, h / 2, Math.min(w, h) / 2 - inset, Path.Direction.CW);
        } else {
            shape.addRect(inset, inset, w - inset, h - inset, Path.Direction.CW);
        }
        if (showWave) {
            canvas.save();
            canvas.clipPath(shape);
            paint.setStyle(Paint.Style.FILL);
            // The behind wave runs a quarter of a wavelength ahead of the front one.
            drawWave(canvas, w, h, waveShiftRatio + 0.25f, behindWaveColor);
            drawWave(canvas, w, h, waveShiftRatio, frontWaveColor);
            canvas.restore();
        }
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawPath(shape, paint);
        }
    }

    // One sine wavelength spans the width; the wave is filled from its crest line down to the bottom.
    private void drawWave(Canvas canvas, float w, float h, float shift, int color) {
        float level = h * (1 - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        wave.reset();
        wave.moveTo(0, h);
        for (float x = 0; x <= w; x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / w + shift)));
        }
        wave.lineTo(w, h);
        wave.close();
        paint.setColor(color);
        canvas.drawPath(wave, paint);
    }
}
