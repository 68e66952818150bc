/*
 * Downloads an image in an AsyncTask, buffers the whole body, decodes it once for bounds and again
 * with a power-of-two sample size, then sets the bitmap on the view on the UI thread. SIZE is
 * instance state read when each background decode runs, so setSIZE also affects downloads already
 * started but not yet decoded.
 */
package com.ixtania.edmondclark.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image off the UI thread and shows it, scaled down by the largest power of two that
 * keeps both sides at least SIZE pixels.
 */
public class ImageLoader {

    /**
     * Smallest side, in pixels, that sampling may leave; 100 until setSIZE changes it.
     */
    private int SIZE = 100;

    public ImageLoader(Context context) {
    }

    public void setSIZE(int size) {
        SIZE = size;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream in = new URL(url).openStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; )
                        out.write(buffer, 0, n);
                    in.close();
                    byte[] data = out.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The bounds pass fills outWidth and outHeight without allocating any pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = 1;
                    // Doubles while one more halving still keeps both sides at least SIZE:
                    // 1100x600 with SIZE 250 stops at 2, since 600/4 is 150.
                    while (options.outWidth / (options.inSampleSize * 2) >= SIZE && options.outHeight / (options.inSampleSize * 2) >= SIZE)
                        options.inSampleSize *= 2;
                    return BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } catch (IOException e) {
                    // No such image or no network: the view is left as it was.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // decodeByteArray also gives null for bytes that are not an image, so this check
                // covers that case as well as a failed download.
                if (bitmap != null)
                    imageView.setImageBitmap(bitmap);
            }
        }.execute();
    }

}
