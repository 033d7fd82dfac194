/*
 * Draws a row of seven dots whose first signDays are filled in the signed colour. setData stores
 * the clamped count and asks for a redraw, and onDraw lays the dots out from the view's current
 * size.
 */
package com.renrilin.stepaward.module.dialog.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The week of sign-in: seven dots, the days signed in a row filled. */
public class SignView extends View {
    public static final int DAYS = 7;
    private final Paint signed = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint notSigned = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signDays;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        signed.setColor(Color.parseColor("#FE981C"));
        notSigned.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setData(SignInBean bean, String enter) {
        // Counts above seven draw as seven; a count of zero or below fills no dot, as no index is
        // less than it.
        signDays = Math.min(DAYS, bean.getSignDays());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets an equal slot: at width 700 and height 60, step is 100, radius is min(100,
        // 60)/3 = 20, and the centres fall at x 50, 150, …, 650.
        float step = getWidth() / (float) DAYS;
        float radius = Math.min(step, getHeight()) / 3f;
        for (int i = 0; i < DAYS; i++) {
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, i < signDays ? signed : notSigned);
        }
    }
}
