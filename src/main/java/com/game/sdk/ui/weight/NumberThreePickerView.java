package com.game.sdk.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 显示三行的滚动选择器：中间一行为选中项，上下拖动或点击上下行切换。
 * setSelection 的下标从 0 开始，OnValueChanged 回调的下标从 1 开始。
 */
public class NumberThreePickerView extends View {
    private Object[] items = new Object[0];
    private int selection;
    private OnValueChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY, lastY;

    public interface OnValueChanged {
        void onValueChanged(int index, Object data);
    }

    public NumberThreePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelection(int index) {
        selection = index;
        invalidate();
    }

    public void setSelector(Object[] items) {
        this.items = items;
        selection = Math.max(0, Math.min(selection, items.length - 1));
        invalidate();
    }

    public void setListener(OnValueChanged listener) {
        this.listener = listener;
    }

    private void select(int index) {
        index = Math.max(0, Math.min(index, items.length - 1));
        if (index != selection) {
            selection = index;
            invalidate();
            if (listener != null) {
                listener.onValueChanged(selection + 1, items[selection]);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / 3f;
        for (int i = -1; i <= 1; i++) {
            int index = selection + i;
            if (index < 0 || index >= items.length) {
                continue;
            }
            paint.setTextSize(rowHeight * (i == 0 ? 0.45f : 0.35f));
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float centerY = rowHeight * (i + 1.5f);
            canvas.drawText(String.valueOf(items[index]), getWidth() / 2f,
                    centerY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / 3f;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = lastY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // 每拖动一行切换一项
            float dy = event.getY() - lastY;
            if (Math.abs(dy) >= rowHeight) {
                select(selection - (int) (dy / rowHeight));
                lastY = event.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (Math.abs(event.getY() - downY) < rowHeight / 4) {
                select(selection + (int) (event.getY() / rowHeight) - 1);
            }
            break;
        }
        return true;
    }
}
