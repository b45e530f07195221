/*
 * Static shortcuts that start Glide requests and load local files, URLs or drawable resources into
 * an ImageView. Options include fixed sizes, placeholders, center crop, rounded corners and circle
 * crops. Requests go through the application context, so they are not tied to an Activity's
 * lifecycle. Every URL load into a view caches the original source data on disk. Methods with
 * Dimen in their name, and loadResourceRounded, take dimension resource IDs for width and height
 * and resolve them to pixels through UiUtils. downloadFile instead fetches the image file off the
 * view path and hands it to a Callback.
 */
package com.soltetec.coupon.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.Target;
import com.soltetec.coupon.app.AssistantApp;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.utils.UiUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideUtils {

    /**
     * 加载本地文件
     */
    public static void loadFileResized(String localPath, ImageView imageView, float ratio, int w, int h) {
        // w and h are target pixel sizes passed to override; no disk cache strategy is set, so
        // Glide's default applies.
        Glide
                .with(AssistantApp.getInstance())
                .load(new File(localPath))
                .override(w, h)
                .into(imageView);
    }

    /**
     * 加载本地文件
     */
    public static void loadFile(String localPath, ImageView imageView) {
        // SOURCE keeps the original file data in the disk cache rather than the resized result.
        Glide
                .with(AssistantApp.getInstance())
                .load(new File(localPath))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void loadUrl(String url, ImageView imageView) {
        // Center crop fills the view and trims whatever overflows.
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(imageView);

    }

    /**
     * 加载网络图片
     */
    public static void loadUrlPlain(String url, ImageView imageView) {
        // Loads with no transformation or size override; loadUrlDefault issues the same request.
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

    }

    /**
     * 加载网络图片
     */
    public static void loadUrlDefault(String url, ImageView imageView) {
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

    }

    /**
     * 加载网络图片
     */
    public static void loadUrlWithPlaceholder(String url, ImageView imageView, int resId) {
        // resId is shown while the image loads.
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(resId)
                .into(imageView);

    }

    /**
     * 加载网络图片
     *
     * @param corner    半径
     */
    public static void loadUrlRounded(String url, ImageView imageView, int corner) {
        // Center crop runs first, then the corners of the cropped bitmap are rounded; corner is in
        // dp and is converted to pixels by RoundedCornersTransformation.
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(
                        new BitmapTransformation[]{
                                new CenterCrop(AssistantApp.getInstance()),
                                new RoundedCornersTransformation(AssistantApp.getInstance(), corner)
                        })
                .into(imageView);
    }

    public static void loadUrlRoundedResized(String url, ImageView imageView, final int w, final int h, int corner) {
        // asBitmap decodes to a still bitmap, and override sets the target size to w by h pixels
        // for the crop and the rounding.
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(
                        new BitmapTransformation[]{
                                new CenterCrop(AssistantApp.getInstance()),
                                new RoundedCornersTransformation(AssistantApp.getInstance(), corner)
                        })
                .override(w, h)
                .into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void loadUrlSized(String url, int w, int h, ImageView imageView) {
        // w and h here are pixels, unlike in the Dimen methods.
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(w, h)
                .into(imageView);

    }

    /**
     * 加载网络图片
     */
    public static void loadUrlDimenRes(String url, int w, int h, ImageView imageView) {
        // w and h are dimension resource IDs, resolved to pixels before the request starts.
        Glide
                .with(AssistantApp.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(UiUtils.getResources().getDimensionPixelSize(w), UiUtils.getResources().getDimensionPixelSize(h))
                .into(imageView);
    }

    public static void loadUrlRoundedDimen(String url, int w, int h, ImageView imageView) {
        // Applies the circle crop, not rounded corners, at the size resolved from the w and h
        // dimension resources.
        Glide
                .with(AssistantApp.getInstance())
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(UiUtils.getResources().getDimensionPixelSize(w), UiUtils.getResources().getDimensionPixelSize(h))
                .transform(
                        new BitmapTransformation[]{
                                new CircleTransformation(AssistantApp.getInstance()),
                        })
                .into(imageView);
    }

    public static void loadUrlRoundedDimenPlaceholder(String url, int w, int h, ImageView imageView, int placeholder) {
        Glide
                .with(AssistantApp.getInstance())
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(UiUtils.getResources().getDimensionPixelSize(w), UiUtils.getResources().getDimensionPixelSize(h))
                .transform(
                        new BitmapTransformation[]{
                                new CircleTransformation(AssistantApp.getInstance()),
                        })
                .placeholder(placeholder)
                .into(imageView);
    }

    public static void loadResourceRounded(int resId, int w, int h, ImageView imageView) {
        // Integer.valueOf makes Glide treat the argument as a drawable resource ID; the result is
        // drawn as a circle.
        Glide
                .with(AssistantApp.getInstance())
                .load(Integer.valueOf(resId))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(UiUtils.getResources().getDimensionPixelSize(w), UiUtils.getResources().getDimensionPixelSize(h))
                .transform(
                        new BitmapTransformation[]{
                                new CircleTransformation(AssistantApp.getInstance()),
                        })
                .into(imageView);
    }

    public static void loadUrlCornersDimen(String url, int w, int h, ImageView imageView) {
        // The corner radius is fixed at 4 dp, applied after the center crop.
        Glide
                .with(AssistantApp.getInstance())
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(UiUtils.getResources().getDimensionPixelSize(w), UiUtils.getResources().getDimensionPixelSize(h))
                .transform(
                        new BitmapTransformation[]{
                                new CenterCrop(AssistantApp.getInstance()),
                                new RoundedCornersTransformation(AssistantApp.getInstance(), 4)
                        })
                .into(imageView);
    }

    public static void loadUrlDimen(String url, int w, int h, ImageView imageView) {
        Glide
                .with(AssistantApp.getInstance())
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(UiUtils.getResources().getDimensionPixelSize(w), UiUtils.getResources().getDimensionPixelSize(h))
                .into(imageView);
    }


    // 在后台下载图片文件，成功后回调
    public static void downloadFile(final String url, final Callback callback) {
        // doInBackground fetches the file and onResult delivers it; get() blocks until Glide
        // finishes the download.
        new AsyncLoader<File>() {
            @Override
            protected File doInBackground() {
                return fetchFile();
            }

            protected File fetchFile() {
                try {
                    return Glide.with(AssistantApp.getInstance())
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onResult(File result) {
                deliver(result);
            }

            protected void deliver(File result) {
                // A null file or a missing callback ends silently, so the callback hears only of
                // successes.
                if (result != null && callback != null) {
                    callback.onLoaded(result, url);
                }
            }
        }.load();
    }

    /**
     * Receives the downloaded file together with the URL it came from.
     */
    public interface Callback {
        void onLoaded(File file, String url);
    }

}
