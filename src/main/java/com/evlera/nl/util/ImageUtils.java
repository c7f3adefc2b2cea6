package com.evlera.nl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：生成缩略图文件
 */
public class ImageUtils {

    /** 缩略图最长边（px） */
    private static final int THUMB_MAX_SIDE = 240;

    private ImageUtils() {
    }

    /**
     * 为图片生成缩略图，存到应用缓存目录的 thumb 下；原图无法解码时返回 null
     */
    public static File genThumbImgFile(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int maxSide = Math.max(options.outWidth, options.outHeight);
        if (maxSide <= 0) {
            return null;
        }
        int sample = 1;
        while (maxSide / (sample * 2) >= THUMB_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) THUMB_MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(UIUtils.getContext().getCacheDir(), "thumb");
        dir.mkdirs();
        File thumb = new File(dir, new File(srcPath).getName() + ".thumb.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumb);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.close(out);
            bitmap.recycle();
        }
        return thumb;
    }
}
