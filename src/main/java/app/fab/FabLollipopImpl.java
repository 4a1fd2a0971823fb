package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

/**
 * Applies elevation through the platform StateListAnimator on the button view, so i,
 * onDrawableStateChanged, p and s have nothing to do here and are left empty.
 */
public final class FabLollipopImpl extends FloatingActionButtonImpl {
    @Override
    public final void getPadding(Rect rect) {
        // When the button's compatPadding flag is set the base class computes the padding.
        // Otherwise the padding is non-zero only when ensureMinTouchTargetSize is set and the size
        // dimension is negative. shouldAddPadding() tests the same condition, so keep the two in
        // step.
        if (((FloatingActionButton.ShadowDelegateImpl) shadowViewDelegate).this$0.compatPadding) {
            super.getPadding(rect);
        } else if (!(!ensureMinTouchTargetSize || view.getSizeDimension() >= 0)) {
            // The inset is half the shortfall, applied equally on all four sides. For example, a
            // size of -48 gives an inset of 24.
            int inset = (0 - view.getSizeDimension()) / 2;
            rect.set(inset, inset, inset, inset);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final float getElevation() {
        return view.getElevation();
    }

    @Override
    public final void i() {
    }

    @Override
    public final void onDrawableStateChanged(int[] drawableState) {
    }

    @Override
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        StateListAnimator stateListAnimator = new StateListAnimator();
        // The pressed state lifts to pressedTranslationZ while the three hovered and focused states
        // share hoveredFocusedTranslationZ. StateListAnimator runs the first state that matches, so
        // the order of these calls decides which animator wins.
        stateListAnimator.addState(FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(0));
        // On SDK 24 and below, an extra 100 ms step holds translationZ at its current value before
        // it drops to 0. The steps play in sequence, so the enabled state takes about 200 ms there
        // and 100 ms elsewhere.
        if (Build.VERSION.SDK_INT <= 24) {
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{view.getTranslationZ()}).setDuration(100));
        }
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators.toArray(new Animator[0]));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, animatorSet);
        // The empty state sets both elevation and translationZ to zero.
        stateListAnimator.addState(FloatingActionButtonImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
        view.setStateListAnimator(stateListAnimator);
        if (shouldAddPadding()) {
            updatePadding();
            throw null;
        }
    }

    public FabLollipopImpl(FloatingActionButton floatingActionButton, ShadowViewDelegate shadowViewDelegate) {
        super(floatingActionButton, shadowViewDelegate);
    }

    @Override
    public final boolean shouldAddPadding() {
        return ((FloatingActionButton.ShadowDelegateImpl) shadowViewDelegate).this$0.compatPadding || (ensureMinTouchTargetSize && view.getSizeDimension() < 0);
    }

    @Override
    public final void p() {
    }

    @Override
    public final void onCompatShadowChanged() {
        updatePadding();
        throw null;
    }

    @Override
    public final void s() {
    }

    /**
     * Elevation jumps at once (duration 0) while translationZ animates over 100 ms, and both start
     * together.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }
}
