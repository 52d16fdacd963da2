/*
 * Draws 26 equal cells of letters and maps a touch's y to the same cells, so what is drawn and
 * what is hit always agree. touchIndex ties the touch events together: down and move report a
 * letter only when the cell changes, and up or cancel reset it so that the next touch reports
 * again.
 */
package com.branodor.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的A-Z字母索引条：手指下的字母变化时回调onLetterChange，抬起时回调onReset
 */
public class QuickIndexBar extends View {

    private static final int COUNT = 26;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held. Keeping the last index stops a move inside one cell from
     * repeating onLetterChange.
     */
    private int touchIndex = -1;
    private OnLetterChangeListener onLetterChangeListener;

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 2600 gives cells of 100 px. Letter i's baseline sits at the cell
        // centre plus half the text size, which centres it roughly.
        float cellHeight = getHeight() / (float) COUNT;
        for (int i = 0; i < COUNT; i++) {
            String letter = String.valueOf((char) ('A' + i));
            // Subtracting the measured width from the view width and halving it centres each
            // letter horizontally.
            canvas.drawText(letter, (getWidth() - paint.measureText(letter)) / 2, cellHeight * (i + 0.5f) + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 2600 and y 1050 give 1050/2600*26 = 10.5, truncated to 10, which
                // is K. The cast truncates toward zero, so a touch just above the top still maps
                // to 0, A, while one below the bottom is out of range and is ignored.
                int index = (int) (event.getY() / getHeight() * COUNT);
                if (index >= 0 && index < COUNT && index != touchIndex) {
                    touchIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(String.valueOf((char) ('A' + index)));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (onLetterChangeListener != null) {
                    onLetterChangeListener.onReset();
                }
                break;
        }
        // Returning true for every action claims the gesture, so this view keeps getting the move,
        // up and cancel events.
        return true;
    }
}
