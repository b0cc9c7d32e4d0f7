/*
 * Lays out children with ConstraintLayout while drawing them as a card: a RoundRectDrawable
 * background, platform elevation and clipping to the view outline. The constructor reads the
 * CardView style attributes, picks a light or dark default color from the theme's brightness when
 * none is given, installs the drawable through the inner CardDelegate and hands the delegate to
 * the shared IMPL together with the max elevation. The delegate exposes the background and both
 * padding flags, and its setShadowPadding adds contentPadding to a shadow inset and writes the sum
 * as the real padding. Setters that affect padding hand the delegate back to IMPL after changing
 * state.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.R;
import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * ConstraintLayout drawn as a card with a RoundRectDrawable. Its padding is the shadow inset plus
 * contentPadding and is applied only through CardDelegate.
 */
public class ConstraintCardView extends ConstraintLayout {
    /**
     * Single-attribute array read from the theme at index 0 only when no cardBackgroundColor is
     * given; its brightness picks the default card color.
     */
    public static final int[] COLOR_BACKGROUND_ATTRS = {16842801};
    /**
     * One static instance serves every card, so it holds no per-card state of its own here and is
     * always given this card's delegate.
     */
    public static final CardViewApi21Impl IMPL = new CardViewApi21Impl();
    public final CardDelegate delegate;
    /**
     * User inner spacing, kept apart from the shadow inset; setShadowPadding adds it on each side,
     * so changing it needs a padding refresh through IMPL.
     */
    public final Rect contentPadding;
    /**
     * Last shadow inset written by setShadowPadding, kept without contentPadding added.
     */
    public final Rect shadowBounds;
    /**
     * Both flags are read by IMPL through the delegate; their setters re-apply the max elevation
     * so padding follows the new value.
     */
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public ConstraintCardView(Context context) {
        this(context, null);
    }

    public ConstraintCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cardViewStyle);
    }

    /**
     * Fields are created before any attribute is read because the delegate's callbacks use
     * contentPadding and shadowBounds.
     */
    public ConstraintCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contentPadding = new Rect();
        this.shadowBounds = new Rect();
        this.delegate = new CardDelegate();

        // Values come from the XML attributes, then defStyleAttr in the theme, then the CardView
        // style resource.
        TypedArray cardArr = context.obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView);
        int cardBackgroundColor = R.styleable.CardView_cardBackgroundColor;
        ColorStateList colorStateList;
        if (cardArr.hasValue(cardBackgroundColor)) {
            colorStateList = cardArr.getColorStateList(cardBackgroundColor);
        } else {
            TypedArray colorArr = this.getContext().obtainStyledAttributes(COLOR_BACKGROUND_ATTRS);
            float[] hsv = new float[3];
            int color = colorArr.getColor(0, 0);
            colorArr.recycle();
            Color.colorToHSV(color, hsv);
            // hsv[2] is the HSV value in 0 to 1; a white theme background gives 1.0 and the light
            // card color, a black one gives 0.0 and the dark color, and exactly 0.5 counts as
            // dark.
            if (hsv[2] > 0.5) {
                colorStateList = ColorStateList.valueOf(
                        this.getResources().getColor(R.color.cardview_light_background)
                );
            } else {
                colorStateList = ColorStateList.valueOf(
                        this.getResources().getColor(R.color.cardview_dark_background)
                );
            }
        }

        float cardCornerRadius = cardArr.getDimension(R.styleable.CardView_cardCornerRadius, 0.0F);
        float elevation = cardArr.getDimension(R.styleable.CardView_cardElevation, 0.0F);
        float maxCardElevation = cardArr.getDimension(R.styleable.CardView_cardMaxElevation, 0.0F);
        this.useCompatPadding = cardArr.getBoolean(R.styleable.CardView_cardUseCompatPadding, false);
        this.preventCornerOverlap = cardArr.getBoolean(R.styleable.CardView_cardPreventCornerOverlap, true);
        // Each side falls back to the shared contentPadding; for example contentPadding 8px with
        // contentPaddingLeft 4px gives left 4 and 8 on the other three sides.
        int defaultPadding = cardArr.getDimensionPixelSize(R.styleable.CardView_contentPadding, 0);
        this.contentPadding.left = cardArr.getDimensionPixelSize(R.styleable.CardView_contentPaddingLeft, defaultPadding);
        this.contentPadding.top = cardArr.getDimensionPixelSize(R.styleable.CardView_contentPaddingTop, defaultPadding);
        this.contentPadding.right = cardArr.getDimensionPixelSize(R.styleable.CardView_contentPaddingRight, defaultPadding);
        this.contentPadding.bottom = cardArr.getDimensionPixelSize(R.styleable.CardView_contentPaddingBottom, defaultPadding);
        // Max elevation is raised to at least the resting elevation, so elevation 6 with max 4
        // stores a max of 6.
        if (elevation > maxCardElevation) {
            maxCardElevation = elevation;
        }
        cardArr.getDimensionPixelSize(R.styleable.CardView_android_minWidth, 0);
        cardArr.getDimensionPixelSize(R.styleable.CardView_android_minHeight, 0);
        cardArr.recycle();
        CardViewApi21Impl impl = IMPL;
        // The background goes in first so the delegate already holds a RoundRectDrawable, which
        // its getters cast to, before IMPL is handed the delegate.
        this.delegate.setCardBackground(new RoundRectDrawable(colorStateList, cardCornerRadius));
        View view = this.delegate.getCardView();
        // Children and the background are clipped to the view's outline.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        impl.setMaxElevation(this.delegate, maxCardElevation);
    }

    /**
     * Padding set from outside, including start and end values, is dropped; inner spacing must go
     * through setContentPadding.
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public boolean getUseCompatPadding() {
        return this.useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return this.preventCornerOverlap;
    }

    /**
     * Only a real change acts; the drawable's padding is the stored max elevation, as
     * getMaxCardElevation shows, so passing it back unchanged lets IMPL redo padding with the new
     * flag.
     */
    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        if (preventCornerOverlap != this.preventCornerOverlap) {
            this.preventCornerOverlap = preventCornerOverlap;
            CardViewApi21Impl impl = IMPL;
            impl.setMaxElevation(this.delegate, ((RoundRectDrawable) this.delegate.getCardBackground()).getPadding());
        }
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        if (this.useCompatPadding != useCompatPadding) {
            this.useCompatPadding = useCompatPadding;
            CardViewApi21Impl impl = IMPL;
            impl.setMaxElevation(this.delegate, ((RoundRectDrawable) this.delegate.getCardBackground()).getPadding());
        }
    }

    public void setMinimumWidth(int minimumWidth) {
        super.setMinimumWidth(minimumWidth);
    }

    public void setMinimumHeight(int minimumHeight) {
        super.setMinimumHeight(minimumHeight);
    }

    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A plain color is wrapped as a single-state ColorStateList.
     */
    public void setCardBackgroundColor(int color) {
        IMPL.setBackgroundColor(this.delegate, ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        IMPL.setBackgroundColor(this.delegate, color);
    }

    /**
     * Read from the drawable each time, so it reflects colors set through IMPL.
     */
    public ColorStateList getCardBackgroundColor() {
        return ((RoundRectDrawable) this.delegate.getCardBackground()).getColor();
    }

    public int getContentPaddingLeft() {
        return this.contentPadding.left;
    }

    public int getContentPaddingRight() {
        return this.contentPadding.right;
    }

    public int getContentPaddingTop() {
        return this.contentPadding.top;
    }

    public int getContentPaddingBottom() {
        return this.contentPadding.bottom;
    }

    /**
     * The rectangle must be stored before updatePadding because setShadowPadding reads it when
     * adding the shadow inset.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        this.contentPadding.set(left, top, right, bottom);
        IMPL.updatePadding(this.delegate);
    }

    /**
     * Equal radii are skipped; otherwise the drawable gets the new radius and redraws itself, and
     * padding is not refreshed here.
     */
    public void setRadius(float radius) {
        RoundRectDrawable cardViewBackground = (RoundRectDrawable) this.delegate.getCardBackground();
        if (radius != cardViewBackground.getRadius()) {
            cardViewBackground.setRadius(radius);
            cardViewBackground.invalidateSelf();
        }
    }

    public float getRadius() {
        return ((RoundRectDrawable) this.delegate.getCardBackground()).getRadius();
    }

    public void setCardElevation(float elevation) {
        this.delegate.getCardView().setElevation(elevation);
    }

    public float getCardElevation() {
        return this.delegate.getCardView().getElevation();
    }

    public void setMaxCardElevation(float maxElevation) {
        IMPL.setMaxElevation(this.delegate, maxElevation);
    }

    /**
     * The max elevation lives only in the drawable, as its padding value.
     */
    public float getMaxCardElevation() {
        return ((RoundRectDrawable) this.delegate.getCardBackground()).getPadding();
    }

    /**
     * Non-static inner class, so each card's delegate reads and writes that card's fields and
     * padding.
     */
    final class CardDelegate implements CardViewDelegate {
        public Drawable background;

        @Override
        public final Drawable getCardBackground() {
            return this.background;
        }

        @Override
        public final boolean getPreventCornerOverlap() {
            return ConstraintCardView.this.getPreventCornerOverlap();
        }

        @Override
        public final boolean getUseCompatPadding() {
            return ConstraintCardView.this.getUseCompatPadding();
        }

        /**
         * Example: a shadow inset of 4 on every side with contentPadding 8 gives a real padding of
         * 12 per side; super.setPadding is called so the empty override does not swallow it.
         */
        @Override
        public final void setShadowPadding(int left, int top, int right, int bottom) {
            ConstraintCardView.this.shadowBounds.set(left, top, right, bottom);
            Rect rect = ConstraintCardView.this.contentPadding;
            ConstraintCardView.super.setPadding(left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
        }

        /**
         * The field and the view background always hold the same drawable. The getters cast it to
         * RoundRectDrawable, so any other drawable makes them throw ClassCastException.
         */
        public final void setCardBackground(Drawable drawable) {
            this.background = drawable;
            ConstraintCardView.this.setBackgroundDrawable(drawable);
        }

        public final View getCardView() {
            return ConstraintCardView.this;
        }

        /**
         * Goes through this card's minimum-size setters, which pass straight to ConstraintLayout.
         */
        @Override
        public final void setMinWidthHeightInternal(int width, int height) {
            ConstraintCardView.this.setMinimumWidth(width);
            ConstraintCardView.this.setMinimumHeight(height);
        }
    }
}
