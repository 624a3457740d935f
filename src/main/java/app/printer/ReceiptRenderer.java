/*
 * Draws receipt content onto a caller-supplied Canvas with one shared black, anti-aliased Paint.
 * It centres or right-aligns text within width, which defaults to 400. drawLogo needs context,
 * which only the two-argument constructor sets; the remaining methods are one-line aliases.
 */
package app.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.drarevel.cashpay.R;

public class ReceiptRenderer {
    public Canvas canvas;
    public Paint paint;
    public int width = 400;

    public ReceiptRenderer(Canvas canvas) {
        this.canvas = canvas;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
    }

    public Context context;

    /**
     * Images narrower than 700 pixels get the logo at x 60, y -30, and wider ones at 0, -90; a
     * negative y draws the top of the logo above the canvas edge.
     */
    public void drawLogo(int htmlImageWidth) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_bluetooth);
        int x = 0;
        int y = -90;
        if (htmlImageWidth < 700) {
            x = 60;
            y = -30;
        }
        try {
            canvas.drawBitmap(bitmap, x, y, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawCenteredText(String text, int y) {

        float widthText = paint.measureText(text);
        // width / 2 is integer division; with width 400 and text 100 wide, x = 200 - 50 = 150.
        float x = (width / 2) - (widthText / 2);
        canvas.drawText(text, x, y, paint);
    }

    public void drawRightText(String text, int y) {
        float widthText = paint.measureText(text);
        // With width 400 and text 100 wide, x = 400 - 120 = 280, leaving a 20-pixel gap at the
        // right.
        float x = width - (widthText + 20);
        canvas.drawText(text, x, y, paint);
    }

    public void drawBitmap(Bitmap bitmap) {
        // Filling white first means transparent areas of the bitmap show white, not earlier canvas
        // content.
        canvas.drawColor(Color.WHITE);

        canvas.drawBitmap(bitmap, 0, 0, null);

    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
    }

    public ReceiptRenderer(Canvas canvas, Context context) {
        this.context = context;
        this.canvas = canvas;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
    }

    public void attachBitmap(Bitmap bitmap) {
        drawBitmap(bitmap);
    }

    /**
     * Changes no width; it only draws the logo, using imageWidth to pick the offset.
     */
    public void setWidth(int imageWidth) {
        drawLogo(imageWidth);
    }

    public void drawCenterLine(String text, int y) {
        drawCenteredText(text, y);
    }

    public void drawTitle(String text, int y) {
        drawCenteredText(text, y);
    }

    public void writeLine(String text, int y) {
        drawCenteredText(text, y);
    }

    public void drawText(String text, int y) {
        drawRightText(text, y);
    }

    public void drawLine(String text, int y) {
        drawRightText(text, y);
    }

    public void drawTextLine(String text, int y) {
        drawRightText(text, y);
    }

    public void writeField(String text, int y) {
        drawRightText(text, y);
    }
}
