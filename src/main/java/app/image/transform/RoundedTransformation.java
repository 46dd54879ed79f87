/*
 * A Glide bitmap transformation that cuts a bitmap to a rounded rectangle with its own radius for
 * each corner. transform traces the outline as a Path of straight edges joined by quarter arcs,
 * then paints the source through a clamped BitmapShader into a pooled bitmap of the source's size.
 * Glide caches transformed results by key, so updateDiskCacheKey, equals and hashCode all derive
 * from the four radii: instances with equal radii are treated as the same transformation.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import app.util.strings.StringUtils;

public class RoundedTransformation extends BitmapTransformation {
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    /**
     * Uses one radius for all four corners. The fields are public, so individual corners can be
     * changed afterwards, which also changes the cache key.
     */
    public RoundedTransformation(float radius){
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomLeftRadius = radius;
        this.bottomRightRadius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is a fixed prefix followed by the four radii in order; for example, radius 8
        // everywhere gives RoundedTransformation.18.08.08.08.0.
        messageDigest.update(StringUtils.newBuilderString("RoundedTransformation.1")
                .append(topLeftRadius)
                .append(topRightRadius)
                .append(bottomLeftRadius)
                .append(bottomRightRadius).toString().getBytes(Key.CHARSET));
    }
    @Nullable
    @Override
    protected Bitmap transform(@NonNull BitmapPool bitmapPool, @Nullable Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }
        final int width = source.getWidth();
        final int height = source.getHeight();

        // The path starts on the left edge at y = topLeftRadius and runs clockwise. Each corner
        // arc sits in a box twice its radius wide; for example, width 100 and radius 10 put the
        // top-right box at x 80 to 100 and y 0 to 20.
        Path path = new Path();
        RectF rect = new RectF();
        //左上半径
        path.moveTo(0, topLeftRadius);
        //左上圆弧
        rect.left = 0;
        rect.top = 0;
        rect.right = topLeftRadius * 2;
        rect.bottom = topLeftRadius * 2;
        // Android measures arc angles clockwise from the positive x axis, so starting at 180 and
        // sweeping 90 runs from the corner's left side up to its top.
        path.arcTo(rect, 180, 90);
        //右上半径
        path.lineTo(width - topRightRadius, 0);
        //右上圆弧
        rect.left = width - topRightRadius * 2;
        rect.top = 0;
        rect.right = width;
        rect.bottom = topRightRadius * 2;
        path.arcTo(rect, 270, 90);
        //右下半径
        path.lineTo(width, height - bottomRightRadius);
        //右下圆弧
        rect.left = width - bottomRightRadius * 2;
        rect.top = height - bottomRightRadius * 2;
        rect.right = width;
        rect.bottom = height;
        path.arcTo(rect, 0, 90);
        //左下半径
        path.lineTo(bottomLeftRadius, height);
        //左下圆弧
        rect.left = 0;
        rect.top = height - bottomLeftRadius * 2;
        rect.right = bottomLeftRadius * 2;
        rect.bottom = height;
        path.arcTo(rect, 90, 90);
        path.close(); // 关闭路径
        // The output takes the source's width and height, not outWidth and outHeight. setHasAlpha
        // marks it as having alpha, so the area outside the path is treated as transparent.
        Bitmap output = bitmapPool.get(width, height, Bitmap.Config.ARGB_4444);
        output.setHasAlpha(true);


        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Source and output are the same size, so the shader maps each source pixel to the same
        // point on the canvas, and only points inside the path are painted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        return output;
    }



    @Override
    public boolean equals(Object o) {
        // Equal only to another RoundedTransformation whose four radii are each exactly equal as
        // floats.
        if (o instanceof RoundedTransformation) {
            RoundedTransformation other = (RoundedTransformation) o;
            return other.topLeftRadius == topLeftRadius && other.topRightRadius == topRightRadius
                    && other.bottomLeftRadius == bottomLeftRadius
                    && other.bottomRightRadius == bottomRightRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A weighted sum of the radii (weights 10000, 1000, 100 and 10) is added to a fixed
        // constant and cast to int. Equal radii give equal hashes, which keeps hashCode consistent
        // with equals.
        return (int) (-1392955591 + topLeftRadius * 10000 + topRightRadius * 1000 + bottomLeftRadius * 100
                + bottomRightRadius * 10);
    }
}
