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

import delegate.ViewDelegate;

import java.util.ArrayList;

/**
 * Applies elevation through the platform StateListAnimator on the button view, so i, k, p and s
 * have nothing to do here and are left empty.
 */
public final class FabLollipopImpl extends FloatingActionButtonImpl {
    @Override
    public final void f(Rect rect) {
        // When the owner's l flag is set the base class computes the padding. Otherwise the
        // padding is non-zero only when b is set and the size dimension is negative. q() tests the
        // same condition, so keep the two in step.
        if (((FloatingActionButton.b_2) s).this$0.l) {
            super.f(rect);
        } else if (!(!b || r.getSizeDimension() >= 0)) {
            // The inset is half the shortfall, applied equally on all four sides. For example, a
            // size of -48 gives an inset of 24.
            int i = (0 - r.getSizeDimension()) / 2;
            rect.set(i, i, i, i);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final float e() {
        return r.getElevation();
    }

    @Override
    public final void i() {
    }

    @Override
    public final void k(int[] iArr) {
    }

    @Override
    public final void l(float f, float f2, float f3) {
        int i = Build.VERSION.SDK_INT;
        StateListAnimator stateListAnimator = new StateListAnimator();
        // State z lifts to f3 while A, B and C share f2. StateListAnimator runs the first state
        // that matches, so the order of these calls decides which animator wins.
        stateListAnimator.addState(FloatingActionButtonImpl.z, u(f, f3));
        stateListAnimator.addState(FloatingActionButtonImpl.A, u(f, f2));
        stateListAnimator.addState(FloatingActionButtonImpl.B, u(f, f2));
        stateListAnimator.addState(FloatingActionButtonImpl.C, u(f, f2));
        ArrayList arrayList = new ArrayList();
        arrayList.add(ObjectAnimator.ofFloat(r, "elevation", new float[]{f}).setDuration(0));
        // On SDK 24 and below, an extra 100 ms step holds translationZ at its current value before
        // it drops to 0. The steps play in sequence, so state D takes about 200 ms there and 100
        // ms elsewhere.
        if (i <= 24) {
            View view = r;
            View view2 = r;
            arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{view2.getTranslationZ()}).setDuration(100));
        }
        arrayList.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
        animatorSet.setInterpolator(FloatingActionButtonImpl.y);
        stateListAnimator.addState(FloatingActionButtonImpl.D, animatorSet);
        // State E sets both elevation and translationZ to zero.
        stateListAnimator.addState(FloatingActionButtonImpl.E, u(0.0f, 0.0f));
        r.setStateListAnimator(stateListAnimator);
        if (q()) {
            t();
            throw null;
        }
    }

    public FabLollipopImpl(FloatingActionButton floatingActionButton, ViewDelegate viewDelegate) {
        super(floatingActionButton, viewDelegate);
    }

    @Override
    public final boolean q() {
        return ((FloatingActionButton.b_2) s).this$0.l || (b && r.getSizeDimension() < 0);
    }

    @Override
    public final void p() {
    }

    @Override
    public final void j() {
        t();
        throw null;
    }

    @Override
    public final void s() {
    }

    /**
     * Elevation jumps at once (duration 0) while translationZ animates over 100 ms, and both start
     * together.
     */
    public final Animator u(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(r, "elevation", new float[]{f}).setDuration(0)).with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[]{f2}).setDuration(100));
        animatorSet.setInterpolator(FloatingActionButtonImpl.y);
        return animatorSet;
    }
}
