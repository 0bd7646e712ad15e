/*
 * Glide bitmap transformation that turns any image into a circle whose diameter is the image's
 * shorter side, ignoring the requested outWidth and outHeight.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

  @Override public Bitmap transform(BitmapPool pool,
      Bitmap toTransform, int outWidth, int outHeight) {
    if (toTransform == null) {
      return null;
    }
    // Crop the centred square, then draw it into a circle.
    int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
    // These offsets centre the square: a 300x200 image gives size 200, x 50 and y 0.
    int x = (toTransform.getWidth() - size) / 2;
    int y = (toTransform.getHeight() - size) / 2;
    Bitmap squared =
        Bitmap.createBitmap(toTransform, x, y, size, size);
    // Reuses a pooled bitmap of this size when Glide has one; otherwise a new one is allocated
    // below.
    Bitmap result = pool.get(size, size,
        Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setShader(
        new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    // Centre and radius are both half the side, so a 200-pixel square draws a circle centred at
    // 100,100 with radius 100 that touches every edge; only pixels inside the circle are painted.
    float r = size / 2f;
    canvas.drawCircle(r, r, r, paint);
    return result;
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {

  }
}
