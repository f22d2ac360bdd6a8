/* Stand-in for uCrop (com.yalantis.ucrop), which is not served here (README, "Stand-ins"): a crop screen that centre-crops, not the library's editor. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cuts the largest centred part of the asked width:height out of the source picture, writes it
 * (PNG) to the destination and finishes with RESULT_OK and the destination; a picture that cannot
 * be read or written finishes with {@link UCrop#RESULT_ERROR}.
 */
public class UCropActivity extends Activity {
    /** Longest side a picture is read at, so a camera photo does not fill the memory. */
    private static final int MAX_SIDE = 2048;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap cropped = centreCrop(read(source), request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            try (OutputStream out = ContentResolver.SCHEME_FILE.equals(destination.getScheme())
                    ? new FileOutputStream(destination.getPath()) : getContentResolver().openOutputStream(destination)) {
                // This writes PNG at full quality, while uCrop's default output is JPEG.
                if (out == null || !cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("cannot write " + destination);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            Log.e("UCropActivity", "crop failed", e);
            // No error travels with this result, unlike uCrop, which puts the Throwable in the
            // intent for UCrop.getError to read.
            setResult(UCrop.RESULT_ERROR);
        }
        finish();
    }

    private Bitmap read(Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in, null, options);
        }
        if (picture == null) throw new IOException("not a picture: " + source);
        return picture;
    }

    private static Bitmap centreCrop(Bitmap picture, float ratioX, float ratioY) {
        if (ratioX <= 0f || ratioY <= 0f) return picture;
        int width = picture.getWidth(), height = picture.getHeight();
        float ratio = ratioX / ratioY;
        int cropWidth = width, cropHeight = height;
        if (width > height * ratio) cropWidth = Math.max(1, Math.round(height * ratio));
        else cropHeight = Math.max(1, Math.round(width / ratio));
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
