package com.galvilor.android.activities.common.calendarlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galvilor.android.model.DayFinish;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Draws one month: a title row ("yyyy年M月"), a week row starting on Sunday, and one row of seven
 * day cells per week. Rows are 44dp (title), 32dp (week) and 48dp (days); each column is a seventh
 * of the width. Taps are reported through {@link onClickListener}.
 */
public class MonthDayCalendar extends View {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final float titleHeight;
    private final float weekHeight;
    private final float rowHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();

    private String yearMonth;
    private DateBean dateBean;
    private int position;
    private onClickListener listener;

    /**
     * Midnight of the month's first day, the weekday column of that day and the month's length.
     */
    private Calendar firstDay;
    private int firstColumn;
    private int dayCount;

    public MonthDayCalendar(Context context) {
        this(context, null);
    }

    public MonthDayCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleHeight = dp(44);
        weekHeight = dp(32);
        rowHeight = dp(48);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the month ("yyyy-MM"). The task list marks nothing: a DayFinish carries no day.
     */
    public void setRenwu(String yearMonth, List<DayFinish> list) {
        setMonth(yearMonth);
    }

    /**
     * Sets the month, the item holding its range marks and the item's adapter position, which day
     * taps hand back.
     */
    public void setData(String yearMonth, List<DayFinish> list, DateBean bean, int position) {
        this.dateBean = bean;
        this.position = position;
        setMonth(yearMonth);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    private void setMonth(String yearMonth) {
        this.yearMonth = yearMonth;
        String[] parts = yearMonth.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        firstDay = calendar;
        firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        requestLayout();
        invalidate();
    }

    private int getRows() {
        return firstDay == null ? 0 : (firstColumn + dayCount + 6) / 7;
    }

    private String getTitle() {
        return String.format(Locale.getDefault(), "%d年%d月",
                firstDay.get(Calendar.YEAR), firstDay.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) dp(320) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (titleHeight + weekHeight + getRows() * rowHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (firstDay == null) {
            return;
        }
        float cellWidth = getWidth() / 7f;

        textPaint.setTextSize(sp(16));
        textPaint.setColor(Color.BLACK);
        drawCentered(canvas, getTitle(), getWidth() / 2f, titleHeight / 2f);

        textPaint.setTextSize(sp(13));
        for (int i = 0; i < 7; i++) {
            textPaint.setColor(i == 0 || i == 6 ? Color.parseColor("#ff6600") : Color.GRAY);
            drawCentered(canvas, WEEK_NAMES[i], cellWidth * i + cellWidth / 2, titleHeight + weekHeight / 2);
        }

        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) firstDay.clone();
        for (int d = 1; d <= dayCount; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            int cell = firstColumn + d - 1;
            float left = cellWidth * (cell % 7);
            float top = titleHeight + weekHeight + rowHeight * (cell / 7);
            float centerX = left + cellWidth / 2;
            int state = dateBean == null ? 0 : dateBean.getDayState(d);
            String label = null;

            if (state == DateBean.ITEM_STATE_BEGIN_DATE || state == DateBean.ITEM_STATE_END_DATE) {
                fillPaint.setColor(Color.parseColor("#ff6600"));
                canvas.drawRect(left, top, left + cellWidth, top + rowHeight, fillPaint);
                textPaint.setColor(Color.WHITE);
                label = state == DateBean.ITEM_STATE_END_DATE ? "返回" : "出发";
            } else if (state == DateBean.ITEM_STATE_SELECTED) {
                fillPaint.setColor(Color.parseColor("#ffa500"));
                canvas.drawRect(left, top, left + cellWidth, top + rowHeight, fillPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                // Days before today cannot be picked and are greyed out.
                boolean past = day.get(Calendar.YEAR) < today.get(Calendar.YEAR)
                        || (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && day.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR));
                textPaint.setColor(past ? Color.LTGRAY : Color.BLACK);
            }

            textPaint.setTextSize(sp(15));
            if (label == null) {
                drawCentered(canvas, String.valueOf(d), centerX, top + rowHeight / 2);
            } else {
                drawCentered(canvas, String.valueOf(d), centerX, top + rowHeight / 3);
                textPaint.setTextSize(sp(10));
                drawCentered(canvas, label, centerX, top + rowHeight * 3 / 4);
            }
        }
    }

    private void drawCentered(Canvas canvas, String text, float x, float centerY) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, x, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null || firstDay == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        int column = Math.min(6, Math.max(0, (int) (x / (getWidth() / 7f))));

        if (y < titleHeight) {
            listener.onTitleClick(getTitle(), firstDay.getTime());
        } else if (y < titleHeight + weekHeight) {
            listener.onWeekClick(column, WEEK_NAMES[column]);
        } else {
            int row = (int) ((y - titleHeight - weekHeight) / rowHeight);
            int day = row * 7 + column - firstColumn + 1;
            if (day >= 1 && day <= dayCount) {
                String strDay = String.format(Locale.getDefault(), "%s-%02d", yearMonth, day);
                listener.onDayClick(row, strDay, dateBean, position);
            }
        }
        return true;
    }

    /**
     * Tap callbacks. The list scrolls from month to month, so the title draws no arrows and
     * onLeftRowClick and onRightRowClick are not called by this view.
     */
    public interface onClickListener {
        void onTitleClick(String text, Date date);

        void onLeftRowClick();

        void onRightRowClick();

        void onWeekClick(int row, String week);

        void onDayClick(int row, String day, DateBean bean, int position);
    }
}
