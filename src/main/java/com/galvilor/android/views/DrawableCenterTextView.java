package com.galvilor.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws its text and its left or right drawable together in the middle. With
 * right gravity it draws as a plain text view.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centre(this);
        super.onDraw(canvas);
    }

    /**
     * Sets equal side paddings so the drawables and the text just fill the space between them.
     */
    static void centre(TextView view) {
        int gravity = Gravity.getAbsoluteGravity(view.getGravity(), view.getLayoutDirection());
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
            return;
        if (view.getCompoundDrawables()[0] == null && view.getCompoundDrawables()[2] == null)
            return;
        int sides = view.getCompoundPaddingLeft() - view.getPaddingLeft()
                + view.getCompoundPaddingRight() - view.getPaddingRight();
        int body = sides + (int) Math.ceil(view.getPaint().measureText(view.getText().toString()));
        int pad = Math.max(0, (view.getWidth() - body) / 2);
        if (pad != view.getPaddingLeft() || pad != view.getPaddingRight())
            view.setPadding(pad, view.getPaddingTop(), pad, view.getPaddingBottom());
    }
}
