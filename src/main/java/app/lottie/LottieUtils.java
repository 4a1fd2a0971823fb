/*
 * Path, matrix, bitmap and stream helpers used while drawing Lottie content. The ThreadLocal
 * fields give each thread its own PathMeasure, two Paths and a four-float buffer, which trimPath
 * and getMatrixScale reuse on every call instead of allocating. Whatever those objects hold is
 * overwritten by the next call on the same thread.
 */
package app.lottie;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

import com.airbnb.lottie.L;
import com.airbnb.lottie.utils.MiscUtils;

public final class LottieUtils {
    public static final ThreadLocal<PathMeasure> measureLocal = new ThreadLocal<PathMeasure>() {
        @Override
        public final PathMeasure initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal<Path> pathLocal = new ThreadLocal<Path>() {
        @Override
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> tempPathLocal = new ThreadLocal<Path>() {
        @Override
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> pointsLocal = new ThreadLocal<float[]>() {
        @Override
        public final float[] initialValue() {
            return new float[4];
        }
    };
    public static final float SQRT2_HALF = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * Trims path in place to the stretch between fractions start and end of its length, shifted by
     * offset and wrapped around the ends. For example, with length 100, start 0.2, end 0.5 and
     * offset 0.7, the span 20..50 shifts to 90..120, so the result is 90..100 plus a wrapped
     * 0..20.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = measureLocal.get();
        Path trimmedPath = pathLocal.get();
        Path extraPath = tempPathLocal.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Start 1 with end 0 leaves the path untouched. So do paths shorter than one unit and
        // spans within 0.01 of the full length. Every return path ends the applyTrimPathIfNeeded
        // section.
        if (start != 1.0f || end != 0.0f) {
            if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
                L.endSection("applyTrimPathIfNeeded");
                return;
            }
            float scaledStart = start * length;
            float scaledEnd = end * length;
            float min = Math.min(scaledStart, scaledEnd);
            float max = Math.max(scaledStart, scaledEnd);
            float offsetLength = offset * length;
            float newStart = min + offsetLength;
            float newEnd = max + offsetLength;
            // Both ends are wrapped only when both are at or past length. Otherwise only negative
            // ends are wrapped, and an end past length is left for the second segment below.
            if (newStart < length || newEnd < length) {
                if (newStart < 0.0f) {
                    newStart = MiscUtils.floorMod(newStart, length);
                }
                if (newEnd < 0.0f) {
                    newEnd = MiscUtils.floorMod(newEnd, length);
                }
            } else {
                newStart = MiscUtils.floorMod(newStart, length);
                newEnd = MiscUtils.floorMod(newEnd, length);
            }
            // Equal ends leave nothing to draw, so the path is cleared.
            if (newStart == newEnd) {
                path.reset();
                L.endSection("applyTrimPathIfNeeded");
                return;
            }
            // A start that wrapped past the end is moved below zero, so 70..20 becomes -30..20.
            // getSegment then covers 0..20, and the newStart < 0 branch adds 70..100.
            if (newStart >= newEnd) {
                newStart -= length;
            }
            trimmedPath.reset();
            pathMeasure.getSegment(newStart, newEnd, trimmedPath, true);
            if (newEnd > length) {
                extraPath.reset();
                pathMeasure.getSegment(0.0f, newEnd % length, extraPath, true);
                trimmedPath.addPath(extraPath);
            } else if (newStart < 0.0f) {
                extraPath.reset();
                pathMeasure.getSegment(newStart + length, length, extraPath, true);
                trimmedPath.addPath(extraPath);
            }
            path.set(trimmedPath);
            L.endSection("applyTrimPathIfNeeded");
            return;
        }
        L.endSection("applyTrimPathIfNeeded");
    }

    /**
     * Ignores null and swallows only checked exceptions from close; a RuntimeException still
     * propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps a unit-length diagonal vector through matrix and returns its new length as one scale
     * factor. A uniform scale of 2 gives 2, and a rotation alone gives 1.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = pointsLocal.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[3] = SQRT2_HALF;
        points[2] = SQRT2_HALF;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    /**
     * Returns the same bitmap when the size already matches. Otherwise it returns a filtered,
     * scaled copy and recycles the input, so callers must not use the original afterwards.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            return resized;
        }
        return bitmap;
    }
}
