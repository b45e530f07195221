/*
 * Composes new bitmaps on a Canvas from existing ones. Two methods draw an overlay centred on a
 * mutable ARGB_8888 copy of a background, and the second of them also paints two lines of text.
 * Two more join a pair of bitmaps side by side or one above the other, after scaling one of them
 * to a shared height or width. Every method returns null when either bitmap is null or recycled,
 * and draws onto a copy or a new bitmap rather than onto its inputs.
 */
package com.soltetec.coupon.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtils {
    /**
     * 合并Bitmap，叠加图片水平居中于背景，顶部位于y=460处
     *
     * @param backBitmap 背景
     * @param headBitmap 叠加的图片
     * @return 合并后的图片，任一参数为空或已回收时返回null
     */
    public static Bitmap drawCenteredOverlay(Bitmap backBitmap, Bitmap headBitmap) {
        if (backBitmap == null || backBitmap.isRecycled()
                || headBitmap == null || headBitmap.isRecycled()) {
            return null;
        }
        // A Canvas can only draw into a mutable bitmap, so the background is copied with mutable
        // set to true; the caller's bitmap is left untouched.
        Bitmap newBitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        // Centres horizontally: a 750-wide background and a 200-wide overlay give x = (750 - 200)
        // / 2 = 275. A wider overlay gives a negative x, and the canvas clips it on both sides.
        int x = (backBitmap.getWidth() - headBitmap.getWidth()) / 2;
        // The destination has the overlay's own size, so nothing is scaled; its top sits at y =
        // 460 pixels whatever the background's height.
        Rect r2 = new Rect(x, 460, x + headBitmap.getWidth(), 460 + headBitmap.getHeight());
        Rect r1 = new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight());
        canvas.drawBitmap(headBitmap, r1, r2, null);
        return newBitmap;
    }

    /**
     * 在背景图片添加口令，口令编号
     *
     * @param backBitmap  背景
     * @param headBitmap  叠加的图片
     * @param pwd         口令
     * @param pwdFullCode 口令编号
     * @return 合并后的图片，任一图片为空或已回收时返回null
     */
    public static Bitmap drawOverlayWithText(Bitmap backBitmap, Bitmap headBitmap, String pwd, String pwdFullCode) {
        if (backBitmap == null || backBitmap.isRecycled()
                || headBitmap == null || headBitmap.isRecycled()) {
            return null;
        }
        Bitmap newBitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        int x = (backBitmap.getWidth() - headBitmap.getWidth()) / 2;
        Rect r2 = new Rect(x, 460, x + headBitmap.getWidth(), 460 + headBitmap.getHeight());
        Rect r1 = new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight());
        canvas.drawBitmap(headBitmap, r1, r2, null);

        Paint paintText = new Paint();
        paintText.setColor(Color.parseColor("#ffddad"));
        paintText.setTextSize(58);
        // Width is estimated at 58 pixels per character, not measured: a 6-character pwd on a
        // 750-wide background gives x = (750 - 348) / 2 = 201. The y of 260 is the text baseline.
        // pwd must not be null, because length() is called on it.
        canvas.drawText(pwd, (backBitmap.getWidth() - pwd.length() * 58) / 2, 260, paintText);

        paintText.setTextSize(40);
        String text = "口令编号：" + pwdFullCode;
        // Here x = (width - length * 40 + 120) / 2, which is 60 pixels right of plain centring. An
        // 8-character pwdFullCode plus the 5-character label is 13 characters, so a 750-wide
        // background gives (750 - 520 + 120) / 2 = 175. A null code is drawn as the text null.
        canvas.drawText(text, (backBitmap.getWidth() - ((text.length() * 40)) + 120) / 2, 360, paintText);
        return newBitmap;
    }

    /**
     * 左右拼接两个Bitmap，isMax表示是否以较高的图片高度为标准
     */
    public static Bitmap mergeHorizontal(Bitmap bitmap1, Bitmap bitmap2,
                                         boolean isMax) {
        if (bitmap1 == null || bitmap1.isRecycled()
                || bitmap2 == null || bitmap2.isRecycled()) {
            return null;
        }

        // isMax picks the taller height and otherwise the shorter one; on a tie both heights
        // match, so neither bitmap is scaled.
        int height;
        if (isMax) {
            if (bitmap1.getHeight() > bitmap2.getHeight()) {
                height = bitmap1.getHeight();
            } else {
                height = bitmap2.getHeight();
            }
        } else {
            if (bitmap1.getHeight() < bitmap2.getHeight()) {
                height = bitmap1.getHeight();
            } else {
                height = bitmap2.getHeight();
            }
        }

        // The target height equals one of the two heights, so at most one bitmap is rescaled,
        // keeping its aspect ratio. For 100x200 and 300x400 with isMax true, height is 400 and
        // bitmap1 becomes (int)(0.5 * 400) = 200 wide by 400 tall.
        if (bitmap1.getHeight() != height) {
            float ratio = (float) bitmap1.getWidth() / (float) bitmap1.getHeight();
            // The cast truncates the scaled width, so it can come out a pixel narrower than the
            // exact ratio.
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, (int) (ratio * height), height, false);
        } else if (bitmap2.getHeight() != height) {
            float ratio = (float) bitmap2.getWidth() / (float) bitmap2.getHeight();
            bitmap2 = Bitmap.createScaledBitmap(bitmap2, (int) (ratio * height), height, false);
        }

        int width = bitmap1.getWidth() + bitmap2.getWidth();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect src = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        Rect src2 = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        // bitmap1 is drawn at its own rectangle at the origin. bitmap2 goes from bitmap1's right
        // edge to the result's right edge, which is exactly bitmap2's width because width is the
        // sum of the two.
        Rect dstL = new Rect(bitmap1.getWidth(), 0, width, height);
        canvas.drawBitmap(bitmap1, src, src, null);
        canvas.drawBitmap(bitmap2, src2, dstL, null);
        return result;
    }

    /**
     * 上下拼接两个Bitmap，isMax表示是否以较宽的图片宽度为标准
     */
    public static Bitmap mergeVertical(Bitmap bitmap1, Bitmap bitmap2,
                                       boolean isMax) {
        if (bitmap1 == null || bitmap1.isRecycled()
                || bitmap2 == null || bitmap2.isRecycled()) {
            return null;
        }

        int width;

        // Mirrors mergeHorizontal on the other axis: the target width is the wider or narrower of
        // the two, and only the other bitmap is scaled.
        if (isMax) {
            if (bitmap1.getWidth() > bitmap2.getWidth()) {
                width = bitmap1.getWidth();
            } else {
                width = bitmap2.getWidth();
            }
        } else {
            if (bitmap1.getWidth() < bitmap2.getWidth()) {
                width = bitmap1.getWidth();
            } else {
                width = bitmap2.getWidth();
            }
        }

        // For 300x100 and 600x300 with isMax false, width is 300; bitmap2 is scaled to 300 x
        // (int)(0.5 * 300) = 150, and the result is 300x250.
        if (bitmap1.getWidth() != width) {
            float ratio = (float) bitmap1.getHeight() / (float) bitmap1.getWidth();
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, width, (int) (ratio * width), false);
        } else if (bitmap2.getWidth() != width) {
            float ratio = (float) bitmap2.getHeight() / (float) bitmap2.getWidth();
            bitmap2 = Bitmap.createScaledBitmap(bitmap2, width, (int) (ratio * width), false);
        }

        int height = bitmap1.getHeight() + bitmap2.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect src = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        Rect src2 = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        // bitmap2 fills the band from bitmap1's bottom to the result's bottom, which is exactly
        // its height because height is the sum of the two.
        Rect dstL = new Rect(0, bitmap1.getHeight(), width, height);
        canvas.drawBitmap(bitmap1, src, src, null);
        canvas.drawBitmap(bitmap2, src2, dstL, null);
        return result;
    }
}
