/* Stand-in for MultiImageView's com.stfalcon.multiimageview.MultiImageView (the real library is not served
 * here): an ImageView that composes the bitmaps given to addImage into one picture: one fills the view,
 * two sit side by side, three are one half plus two quarters, four or more a 2x2 grid (first four);
 * each is centre-cropped into its cell. */
package com.stfalcon.multiimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends ImageView {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        bitmaps.add(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmaps.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        float l = getPaddingLeft();
        float t = getPaddingTop();
        float r = getWidth() - getPaddingRight();
        float b = getHeight() - getPaddingBottom();
        float mx = (l + r) / 2;
        float my = (t + b) / 2;
        int n = Math.min(4, bitmaps.size());
        switch (n) {
            case 1:
                draw(canvas, 0, l, t, r, b);
                break;
            case 2:
                draw(canvas, 0, l, t, mx, b);
                draw(canvas, 1, mx, t, r, b);
                break;
            case 3:
                draw(canvas, 0, l, t, mx, b);
                draw(canvas, 1, mx, t, r, my);
                draw(canvas, 2, mx, my, r, b);
                break;
            default:
                draw(canvas, 0, l, t, mx, my);
                draw(canvas, 1, mx, t, r, my);
                draw(canvas, 2, l, my, mx, b);
                draw(canvas, 3, mx, my, r, b);
                break;
        }
    }

    /** Draws bitmap i centre-cropped into the cell. */
    private void draw(Canvas canvas, int i, float left, float top, float right, float bottom) {
        Bitmap bm = bitmaps.get(i);
        if (bm.isRecycled() || right <= left || bottom <= top) {
            return;
        }
        float cellRatio = (right - left) / (bottom - top);
        int bw = bm.getWidth();
        int bh = bm.getHeight();
        if ((float) bw / bh > cellRatio) {
            int w = Math.round(bh * cellRatio);
            src.set((bw - w) / 2, 0, (bw - w) / 2 + w, bh);
        } else {
            int h = Math.round(bw / cellRatio);
            src.set(0, (bh - h) / 2, bw, (bh - h) / 2 + h);
        }
        dst.set(left, top, right, bottom);
        canvas.drawBitmap(bm, src, dst, paint);
    }
}
