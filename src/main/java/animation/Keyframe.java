/*
 * Describes one segment of an animated value: the values at its start and end, the frame where it
 * starts, an optional end frame, and the easing to use between them. Start and end progress are
 * derived lazily as fractions of the composition's frame range and cached in startProgress and
 * endProgress, where Float.MIN_VALUE marks a value not yet computed. getEndProgress calls
 * getStartProgress, so the start fraction is cached first. A keyframe with no interpolator of any
 * kind counts as static.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

	/**
	 * The first constructor sets only interpolator, the third only these two, and the second all
	 * three; isStatic is true only when none of them is set.
	 */
	public final Interpolator xInterpolator;
	public final Interpolator yInterpolator;

	public final Interpolator interpolator;
	public final float startFrame;

	/**
	 * Not final and may be null; a null end frame makes getEndProgress return 1, so the segment
	 * runs to the composition's end.
	 */
	public Float endFrame;
	public final LottieComposition composition;

	public final  T startValue;
	public  T endValue;

	public float startValueFloat = -3987645.8f;

	/**
	 * Float.MIN_VALUE here means the fraction has not been computed yet; the getters fill these in
	 * on their first call.
	 */
	public float startProgress = Float.MIN_VALUE;
	public float endProgress = Float.MIN_VALUE;

	public float endValueFloat;

	public int startValueInt, endValueInt;
	public PointF pathCp1 = null;

	public PointF pathCp2 = null;

	public Keyframe(LottieComposition composition, T startValue, T endValue,
					Interpolator interpolator, float startFrame, Float endFrame) {
		this.startValueFloat = -3987645.8f;
		this.endValueFloat = -3987645.8f;
		this.startValueInt = 784923401;
		this.endValueInt = 784923401;
		this.startProgress = Float.MIN_VALUE;
		this.endProgress = Float.MIN_VALUE;
		this.pathCp1 = null;
		this.pathCp2 = null;
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = interpolator;
		this.xInterpolator = null;
		this.yInterpolator = null;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	public Keyframe(LottieComposition composition, T startValue, T endValue,
					Interpolator interpolator, Interpolator xInterpolator,
					Interpolator yInterpolator, float startFrame, Float endFrame) {
		this.startValueFloat = -3987645.8f;
		this.endValueFloat = -3987645.8f;
		this.startValueInt = 784923401;
		this.endValueInt = 784923401;
		this.startProgress = Float.MIN_VALUE;
		this.endProgress = Float.MIN_VALUE;
		this.pathCp1 = null;
		this.pathCp2 = null;
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = interpolator;
		this.xInterpolator = xInterpolator;
		this.yInterpolator = yInterpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	public Keyframe(LottieComposition composition, T startValue, T endValue,
					Interpolator xInterpolator, Interpolator yInterpolator,
					float startFrame) {
		this.startValueFloat = -3987645.8f;
		this.endValueFloat = -3987645.8f;
		this.startValueInt = 784923401;
		this.endValueInt = 784923401;
		this.startProgress = Float.MIN_VALUE;
		this.endProgress = Float.MIN_VALUE;
		this.pathCp1 = null;
		this.pathCp2 = null;
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = null;
		this.xInterpolator = xInterpolator;
		this.yInterpolator = yInterpolator;
		this.startFrame = startFrame;
		this.endFrame = null;
	}


	/**
	 * Builds a static keyframe holding one value with no composition, so getStartProgress returns
	 * 0 and getEndProgress returns 1 and the value covers the whole timeline.
	 */
	public Keyframe(T value) {
		this.startValueFloat = -3987645.8f;
		this.endValueFloat = -3987645.8f;
		this.startValueInt = 784923401;
		this.endValueInt = 784923401;
		this.startProgress = Float.MIN_VALUE;
		this.endProgress = Float.MIN_VALUE;
		this.pathCp1 = null;
		this.pathCp2 = null;
		this.composition = null;
		this.startValue = value;
		this.endValue = value;
		this.interpolator = null;
		this.xInterpolator = null;
		this.yInterpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}


	public final boolean isStatic() {
		return interpolator == null && xInterpolator == null && yInterpolator == null;
	}


	/**
	 * Converts startFrame to a fraction of the composition's frames; for a composition running
	 * from 0 to 60, startFrame 15 gives 15 / 60 = 0.25.
	 */
	public final float getStartProgress() {
		if (composition == null) {
			return 0f;
		}
		if (startProgress == Float.MIN_VALUE) {
			startProgress =
					(startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
		}
		return startProgress;
	}

	public final float getEndProgress() {
		if (composition == null) {
			return 1f;
		}
		if (endProgress == Float.MIN_VALUE) {
			// With endFrame 45 in that composition the result is 0.25 + (45 - 15) / 60 = 0.75.
			if (endFrame == null) {
				endProgress = 1f;
			} else {
				float startProgress = getStartProgress();
				float durationFrames = endFrame - startFrame;
				float durationProgress = durationFrames / (composition.endFrame - composition.startFrame);
				endProgress = startProgress + durationProgress;
			}
		}
		return endProgress;
	}

	@Override
	public final String toString() {
		return "Keyframe{" + "startValue=" + startValue +
				", endValue=" + endValue +
				", startFrame=" + startFrame +
				", endFrame=" + endFrame +
				", interpolator=" + interpolator +
				'}';
	}
}
