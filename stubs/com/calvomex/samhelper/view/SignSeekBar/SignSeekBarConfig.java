// Small stand-in for the third-party seek-bar widget the app vendors, written from its callers.
package com.calvomex.samhelper.view.SignSeekBar;

/**
 * Settings of a {@link SignSeekBar}, handed out by {@link SignSeekBar#getConfigBuilder()} filled
 * with the bar's current values. Callers change some fields, copy all of them back onto
 * {@link #seekBar} and then call {@link SignSeekBar#initConfigByPriority()} and
 * {@link SignSeekBar#calculateRadiusOfSign()}.
 */
public class SignSeekBarConfig {

    /** The bar this config was taken from. */
    public SignSeekBar seekBar;

    public float min;
    public float max;
    public float progress;
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    public int thumbRadius;
    public int thumbRadiusOnDragging;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int sectionCount;
    public boolean showSectionMark;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor;
    public int sectionTextPosition;
    public int sectionTextInterval;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    public boolean showProgressInFloat;
    public boolean touchToSeek;
    public boolean seekStepSection;
    public boolean seekBySection;
    public int signArrowHeight;
    public int signArrowWidth;
    public int signRound;
    public int signHeight;
    public int signWidth;
    public String format;
    public String unit;
    public int signColor;
    public int signTextSize;
    public int signTextColor;
    public boolean showSign;
    public boolean showSignBorder;
    public int signBorderSize;
    public int signBorderColor;
    public int unusableColor;
    public boolean reverse;
    public float thumbBgAlpha;
    public String[] sidesLabels;
    public boolean showThumbShadow;
    public float thumbRatio;
    public SignSeekBar.ValueFormatListener valueFormatListener;
}
