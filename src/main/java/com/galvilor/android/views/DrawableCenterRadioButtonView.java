package com.galvilor.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button that draws its text and its left or right drawable together in the middle.
 */
public class DrawableCenterRadioButtonView extends AppCompatRadioButton {

    public DrawableCenterRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DrawableCenterTextView.centre(this);
        super.onDraw(canvas);
    }
}
