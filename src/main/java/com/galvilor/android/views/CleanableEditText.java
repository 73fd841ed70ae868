/*
 * Keeps the right compound drawable in step with state. Each text, focus or enabled change calls
 * updateClearButton, which swaps the clear icon in or out, and touch handling treats a finger lift
 * inside the right padding as a tap on that icon.
 */
package com.galvilor.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear button at its right end, shown while it is focused, enabled and not
 * empty. Tapping the button empties the text.
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // Compound drawables set through setCompoundDrawables need their own bounds. The icon is
        // sized to the text size, so 42 px text gives a 42x42 icon.
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // This only applies while the clear icon is shown, and only the finger lift counts. The
        // hit area runs from the right edge back across the total right padding, which includes
        // the icon.
        if (right == mClearDrawable && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text runs onTextChanged, which then hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        // Called from the super constructor through onTextChanged, before the drawable exists.
        if (mClearDrawable == null)
            return;
        Editable text = getText();
        boolean show = isEnabled() && hasFocus() && text != null && text.length() > 0;
        Drawable[] d = getCompoundDrawables();
        // The drawables are reset only when the icon must change visibility, and the other three
        // sides are kept. While the icon is shown it takes the place of any other right drawable;
        // when it is hidden, another right drawable is left alone.
        if ((d[2] == mClearDrawable) != show)
            setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }
}
