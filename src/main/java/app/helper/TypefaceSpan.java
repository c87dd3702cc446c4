/*
 * Applies a given Typeface to a span of text, faking bold and italic that the paint's previous
 * typeface had but the new one lacks.
 */
package app.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 一段字符串用多种字体显示
 */
public class TypefaceSpan extends MetricAffectingSpan {
    
	/** 字体 */
	public final Typeface typeface;

	/**
	 * 初始化字体
	 * @param typeface
	 */
    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * set typeface
     * @param paint
     */
    public final void applyTypeface(Paint paint) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits on the old typeface but not the new one: old BOLD_ITALIC (3) with a NORMAL
        // (0) typeface gives 3, so both are faked; old BOLD with a BOLD typeface gives 0.
        int want = oldStyle & ~typeface.getStyle();

        if ((want & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((want & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    /* (non-Javadoc)
     * @see android.text.style.CharacterStyle#updateDrawState(android.text.TextPaint)
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp);
    }

    /* (non-Javadoc)
     * @see android.text.style.MetricAffectingSpan#updateMeasureState(android.text.TextPaint)
     */
    @Override
    public void updateMeasureState(TextPaint tp) {
        // Measuring uses the same typeface and fakes as drawing, so the laid-out width matches
        // what is drawn.
        applyTypeface(tp);
    }
}
