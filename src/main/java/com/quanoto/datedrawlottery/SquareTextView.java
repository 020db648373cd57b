/*
 * A TextView that measures itself as a square, taking its width from the layout spec and reusing
 * that width as its height.
 */
package com.quanoto.datedrawlottery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {
    public SquareTextView(Context ctx){
        super(ctx);
    }
    public SquareTextView(Context ctx, AttributeSet attrs){
        super(ctx, attrs);
    }
    public SquareTextView(Context ctx, AttributeSet attrs, int defStyle){
        super(ctx, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the text content does not affect the size; the width
        // comes only from the spec and the suggested minimum.
        int desiredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredWidth);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
    public void cycleNumbers(int iStartNumber, int iEndNumber){}
}
