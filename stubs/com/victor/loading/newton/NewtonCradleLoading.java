// Stand-in for the Newton cradle loading view: five balls, the end ones swinging while started.
package com.victor.loading.newton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class NewtonCradleLoading extends View {
    private static final double MAX_ANGLE = Math.toRadians(35);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public NewtonCradleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF22D953);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.end();
    }

    // wrap_content gets a 84dp x 24dp cradle (ball radius 6dp).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (84 * dp), widthMeasureSpec),
                resolveSize((int) (24 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes fit both swings: 10 radii of balls plus two strings of 3 radii at MAX_ANGLE.
        float r = Math.min(getWidth() / 14f, getHeight() / 4f);
        float length = 3 * r;
        float top = (getHeight() - 4 * r) / 2;
        // The left ball swings out in the first half of each cycle, the right ball in the second.
        double swing = Math.sin(2 * Math.PI * animator.getAnimatedFraction()) * MAX_ANGLE;
        for (int i = 0; i < 5; i++) {
            double angle = (i == 0 && swing < 0) || (i == 4 && swing > 0) ? swing : 0;
            float pivotX = getWidth() / 2f + (i - 2) * 2 * r;
            float x = pivotX + length * (float) Math.sin(angle);
            float y = top + length * (float) Math.cos(angle);
            canvas.drawLine(pivotX, top, x, y, paint);
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
