/*
 * A custom view driven by three setters for names, node count and current index, which only store
 * their values. None of them calls invalidate, so callers set them before the first draw or ask
 * for a redraw themselves. onDraw splits the inner width into equal cells, one per node, draws the
 * connecting segments first, and then each circle with its number and its name on top.
 */
package com.galvilor.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A horizontal line of numbered nodes with their names below. Nodes up to the current one, and
 * the line between them, are drawn in the highlight colour; later ones in grey.
 */
public class NodeProgressView extends View {
    private static final int COLOR_DONE = Color.rgb(0xF5, 0x6C, 0x2D);
    private static final int COLOR_TODO = Color.rgb(0xCC, 0xCC, 0xCC);

    /**
     * Names past the node count are never drawn, and a shorter list leaves the later nodes without
     * a name.
     */
    private ArrayList<String> mNodeNameList = new ArrayList<>();
    /**
     * A node count of zero or less makes onDraw draw nothing.
     */
    private int mNumber;
    private int mCurrentNode;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public NodeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNodeNameList(ArrayList<String> nodeNameList) {
        mNodeNameList = nodeNameList;
    }

    public void setmNumber(int number) {
        mNumber = number;
    }

    /**
     * @param curentNode 0-based index of the current node
     */
    public void setCurentNode(int curentNode) {
        mCurrentNode = curentNode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is a fixed 64 dp plus the vertical padding, for example 192 px at density 3
        // with no padding. resolveSize keeps it within the limit the parent gives.
        int height = (int) (64 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNumber <= 0)
            return;
        float radius = 10 * mDensity;
        // Example: an inner width of 300 px with 3 nodes gives 100 px cells, with centres at 50,
        // 150 and 250 plus the left padding.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mNumber;
        float cy = getPaddingTop() + 8 * mDensity + radius;

        mPaint.setStrokeWidth(2 * mDensity);
        for (int i = 0; i < mNumber - 1; i++) {
            // Segment i joins node i to node i+1 and is highlighted only when node i+1 is at or
            // before the current node.
            mPaint.setColor(i < mCurrentNode ? COLOR_DONE : COLOR_TODO);
            canvas.drawLine(centreX(i, cellWidth), cy, centreX(i + 1, cellWidth), cy, mPaint);
        }
        for (int i = 0; i < mNumber; i++) {
            float cx = centreX(i, cellWidth);
            int color = i <= mCurrentNode ? COLOR_DONE : COLOR_TODO;
            mPaint.setColor(color);
            // The current node is drawn 1.2 times larger, and the names below are placed from that
            // larger radius so they clear it.
            canvas.drawCircle(cx, cy, i == mCurrentNode ? radius * 1.2f : radius, mPaint);

            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(12 * mDensity);
            // Subtracting half of ascent plus descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);

            if (i < mNodeNameList.size()) {
                // The current node's name is drawn in the highlight colour; every other name is
                // dark grey, whether or not its node is done.
                mPaint.setColor(i == mCurrentNode ? COLOR_DONE : Color.DKGRAY);
                canvas.drawText(mNodeNameList.get(i), cx, cy + radius * 1.2f + 18 * mDensity, mPaint);
            }
        }
    }

    private float centreX(int index, float cellWidth) {
        return getPaddingLeft() + cellWidth * (index + 0.5f);
    }
}
