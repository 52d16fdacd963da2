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
 * 竖排的A-Z字母索引条：手指下的字母变化时回调onLetterChange，抬起时回调onResert
 */
public class QuickIndexBar extends View {

    private static final int COUNT = 26;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private OnLetterChangeListen onLetterChangeListen;

    public interface OnLetterChangeListen {
        void onLetterChange(String letter);

        void onResert();
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangeListener(OnLetterChangeListen onLetterChangeListen) {
        this.onLetterChangeListen = onLetterChangeListen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getHeight() / (float) COUNT;
        for (int i = 0; i < COUNT; i++) {
            String letter = String.valueOf((char) ('A' + i));
            canvas.drawText(letter, (getWidth() - paint.measureText(letter)) / 2, cellHeight * (i + 0.5f) + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * COUNT);
                if (index >= 0 && index < COUNT && index != touchIndex) {
                    touchIndex = index;
                    if (onLetterChangeListen != null) {
                        onLetterChangeListen.onLetterChange(String.valueOf((char) ('A' + index)));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (onLetterChangeListen != null) {
                    onLetterChangeListen.onResert();
                }
                break;
        }
        return true;
    }
}
