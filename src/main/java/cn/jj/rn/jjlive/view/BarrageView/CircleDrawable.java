/*
 * Bitmap drawable that paints its bitmap clipped to a circle through a clamped bitmap shader. draw
 * sets the radius to half the bitmap's shorter side and places the circle in the bitmap's own
 * pixel coordinates.
 */
package cn.jj.rn.jjlive.view.BarrageView;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class CircleDrawable extends BitmapDrawable {
    private final Paint mPaint;

    public CircleDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(shader);
        // Once a shader is set, the paint contributes only its alpha, so the red is never visible.
        mPaint.setColor(Color.RED);
    }

    @Override
    public void draw(Canvas canvas) {
        int w = this.getBitmap().getWidth();
        int h = this.getBitmap().getHeight();
        // Example: for a 100x60 bitmap, r = 30 and d = 60. Since w > d the centre x is 50, and
        // since h <= d the centre y is 30, which centres the circle in the bitmap.
        int r = Math.min(w / 2, h / 2);
        int d = r + r;
        canvas.drawCircle(w <= d ? r : w / 2, h <= d ? r : h / 2, r, mPaint);
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(0, 0, 0, 0);
    }
}
