/*
 * Splits its height into 27 equal cells, one per letter, and maps the Y position of a touch to a
 * cell index. choose holds the touched index, or -1 when nothing is touched. It drives both the
 * highlight in onDraw and the check that notifies the listener and the text view only when the
 * letter changes.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.util.DensityUtil;

/**
 * The letter index at the side of a city or contact list: touching a letter shows it in the
 * given text view and tells the listener, which scrolls the list to that letter.
 */
public class SideBar extends View {

    /** "#" heads the list (located city, "all" entries). */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no letter is held; an index from 0 to 26 is drawn highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.spToPx(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF6281C2 : 0xFF878787);
            // Each letter is centred in its cell, and adding a third of the text size moves the
            // baseline down so the glyph sits about in the middle. A height of 540 px gives 20 px
            // cells, with letter 0 centred at 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch's share of the height times the letter count picks the cell. On a 540 px bar,
        // y = 45 gives 45 / 540 * 27 = 2.25, so index 2, letter "B"; an index outside 0 to 26 is
        // ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling clears the selection and hides the letter overlay.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) textView.setVisibility(View.INVISIBLE);
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so the moves and the final up keep arriving
        // here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
