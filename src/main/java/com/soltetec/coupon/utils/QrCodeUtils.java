/*
 * Turns a text string into a black-and-white QR code bitmap with an optional centered logo.
 * createQrCode encodes with ZXing, cropMatrix trims any white border left around the modules, the
 * matrix is painted pixel by pixel, overlayLogo draws the logo at one fifth of the code's width,
 * and the result is enlarged four times. Empty content or any failure along the way yields null.
 */
package com.soltetec.coupon.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {


    /**
     * 创建带有logo的二维码
     *
     * @param content
     *            二维码内容
     * @param width
     *            二维码宽度 px
     * @param height
     *            二维码高度 px
     * @param logo
     *            logo
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo, String sizePassToTag) {
        Bitmap qrBitmap = null;
        try {
            // 判断内容是否为空
            if (content == null || "".equals(content)) {
                return null;
            }
            // Level H lets the code still decode when part of the center is hidden under the logo.
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置字符集编码类型
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置二维码的容错性
            hst.put(EncodeHintType.MARGIN, 0);
            // 设置二维码边界距离，该数字即为白框的大小

            // 矩阵转换
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // width and height are reset from the cropped matrix, so the requested size shapes the
            // encoding but is not the size of the output.
            bitMatrix = cropMatrix(bitMatrix);
            width = bitMatrix.getWidth();
            height = bitMatrix.getHeight();
            // Row-major buffer: pixel (x, y) sits at index y * width + x, the layout setPixels
            // reads with a stride of width.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            qrBitmap = overlayLogo(qrBitmap, logo);

            // The output is four times the cropped matrix, e.g. 180 by 180 becomes 720 by 720,
            // with filtering on.
            qrBitmap = Bitmap.createScaledBitmap(qrBitmap, width * 4, height * 4, true);

            return qrBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 去掉二维码四周的空白区域
    private static BitMatrix cropMatrix(final BitMatrix matrix) {
        // getEnclosingRectangle gives left, top, width and height of the set bits; each set bit is
        // copied, shifted by left and top, into a matrix of just that size.
        int[] validBounds = matrix.getEnclosingRectangle();
        final int croppedWidth = validBounds[2];
        final int croppedHeight = validBounds[3];
        BitMatrix croppedMatrix = new BitMatrix(croppedWidth, croppedHeight);
        croppedMatrix.clear();
        for (int x = 0; x < croppedWidth; ++x) {
            for (int y = 0; y < croppedHeight; ++y) {
                boolean value = matrix.get(validBounds[0] + x, validBounds[1] + y);
                if (value) {
                    croppedMatrix.set(x, y);
                }
            }
        }
        return croppedMatrix;
    }

    // 在二维码中心绘制logo，logo宽度缩放为二维码宽度的1/5
    private static Bitmap overlayLogo(Bitmap source, Bitmap overlay) {
        if (source == null)
            return null;
        if (overlay == null)
            return source;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        if (sourceWidth == 0 || sourceHeight == 0)
            return null;
        if (overlayWidth == 0 || overlayHeight == 0)
            return source;
        // A 100 px code with a 50 px logo gives 100 / 5 / 50 = 0.4.
        float overlayScale = sourceWidth * 1f / 5 / overlayWidth;
        Bitmap bmp = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(source, 0, 0, null);
            // Scaling about the center and then drawing the logo centered in unscaled coordinates
            // keeps it centered: the example logo is drawn at 25..75 and lands at 40..60, which is
            // 20 px wide.
            canvas.scale(overlayScale, overlayScale, sourceWidth / 2, sourceHeight / 2);
            canvas.drawBitmap(overlay, (sourceWidth - overlayWidth) / 2, (sourceHeight - overlayHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns null, and createQrCode then returns null too.
            bmp = null;
            e.getStackTrace();
        }
        return bmp;
    }


}
