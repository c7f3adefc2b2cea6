/*
 * Makes a picture without a camera. Tapping shoot draws a 640x480 bitmap with the current
 * timestamp, shows it in the preview, writes it as a JPEG and returns its path to the caller;
 * cancel returns RESULT_CANCELED. The same timestamp string is drawn on the image and used in the
 * file name.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照页。这里没有相机：按"拍照"生成一张带拍摄时间的图片存成 jpg，
 * 返回 RESULT_OK，extra "path" 为图片路径，"take_photo" 为 true（拍照而非录像）。
 */
public class TakePhotoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView preview;
    private Bitmap picture;

    @Override
    protected int getContentView() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void initWidget() {
        preview = (ImageView) findViewById(R.id.take_photo_preview);
        findViewById(R.id.take_photo_shoot).setOnClickListener(this);
        findViewById(R.id.take_photo_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_shoot:
                takePhoto();
                break;
            case R.id.take_photo_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void takePhoto() {
        // The pattern gives eight date digits, an underscore and six time digits, so the file is
        // named IMG_ followed by those 15 characters and .jpg.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(96, 125, 139));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        // Draws the text with its baseline at x 40, y 250, near the vertical middle of the
        // 480-pixel-high image.
        canvas.drawText(time, 40, 250, paint);
        preview.setImageBitmap(picture);

        // Uses the app's external pictures directory and falls back to internal cache when
        // getExternalFilesDir returns null, which happens when external storage is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        // Creates the directory if it is missing; the return value is ignored, so a failure shows
        // up as the FileOutputStream error below.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + time + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Encodes at JPEG quality 90 on a scale of 0 to 100.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("保存照片失败");
            // On a write failure the screen stays open and no result is set; the finally block
            // still closes the stream.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("path", file.getAbsolutePath());
        // The true "take_photo" flag tells the caller that this result is a still photo.
        data.putExtra("take_photo", true);
        setResult(RESULT_OK, data);
        finish();
    }
}
