/*
 * Tints surface-colored fills by elevation, using colors and an on/off switch read from the theme
 * once at construction. tintColor blends an opaque copy of a matching color toward overlayColor by
 * an amount that grows with the logarithm of elevation over density, lays the accent on top at low
 * alpha, and then restores the original alpha.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import support.ColorUtils;
import attrs.ThemeAttributes;
import helper.InputMethodHelper;

public final class ColorTinter {
	/**
	 * Math.round(5.1...) is 5, so the accent color is overlaid at alpha 5.
	 */
	public static final int OVERLAY_ACCENT_COLOR_ALPHA;

	static {
		double round = Math.round(5.1000000000000005);

		OVERLAY_ACCENT_COLOR_ALPHA = (int) round;
	}

	public final boolean enabled;
	public final int overlayColor;
	public final int overlayAccentColor;
	public final float density;
	public final int surfaceColor;

	public ColorTinter(Context context) {

		TypedValue overlayEnabledAttr = ThemeAttributes.resolveAttribute(context, 2130903402);
		// Enabled only when the attribute resolves to a boolean-typed value that is true; any
		// other type counts as off.
		this.enabled = overlayEnabledAttr != null && overlayEnabledAttr.type == TypedValue.TYPE_INT_BOOLEAN && overlayEnabledAttr.data != 0;
		this.overlayColor = InputMethodHelper.resolveColor(context, 2130903401);
		this.overlayAccentColor = InputMethodHelper.resolveColor(context, 2130903400);
		this.surfaceColor = InputMethodHelper.resolveColor(context, 2130903291);
		this.density = context.getResources().getDisplayMetrics().density;
	}

	public final int tintColor(int color, float elevation) {
		// Only colors that equal surfaceColor at full alpha are tinted. The input's alpha is restored
		// at the end.
		if (!(this.enabled && ColorUtils.withAlpha(color, 255) == this.surfaceColor)) {
			return color;
		}
		// Density 2 and elevation 2 give log1p(1) ≈ 0.693, times 4.5 plus 2 ≈ 5.12, so about 5.1%
		// blending; zero elevation or density gives 0, and the cap of 1 is reached only for
		// enormous ratios.
		float tintPercent = (this.density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p(elevation / this.density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
		int alpha = Color.alpha(color);
		int blendedColor = InputMethodHelper.blend(ColorUtils.withAlpha(color, 255), this.overlayColor, tintPercent);
		// The accent layer is skipped when no tint applies or the accent color is 0.
		int tintedColor = (tintPercent <= 0.0f || this.overlayAccentColor == 0) ? blendedColor : ColorUtils.compositeColors(ColorUtils.withAlpha(this.overlayAccentColor, OVERLAY_ACCENT_COLOR_ALPHA), blendedColor);
		return ColorUtils.withAlpha(tintedColor, alpha);
	}
}
