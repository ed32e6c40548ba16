/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer list, a surface stroke layer under the main tinted shape, and
 * its mask is a separate shape drawable. updateBackground rebuilds the whole stack from the
 * fields, so tint, stroke, insets and shapeAppearance must be set before it runs. The getters then
 * dig layers back out of rippleDrawable by index. setShapeAppearance and updateStrokeColors change
 * those existing layers in place instead of rebuilding.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.zenvevo.todont.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonHelper {
    public ColorStateList backgroundTint;
    public boolean backgroundSet;
    public final MaterialButton button;
    public int cornerRadius;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * Created anew by each updateBackground and used as the ripple mask, with the current shape
     * appearance.
     */
    public MaterialShapeDrawable rippleMask;
    /**
     * Applied by updateBackground as the main shape drawable's elevation.
     */
    public int rippleAlpha;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public ShapeAppearanceModel shapeAppearance;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    /**
     * When true the surface layer's stroke takes the theme's colorSurface; when false it gets
     * color 0, which is fully transparent.
     */
    public boolean useSurfaceColor = false;
    /**
     * While true, updatePadding stores the new insets and adjusts padding but does not rebuild the
     * background.
     */
    public boolean updatingInsets = false;

    public boolean checkable = false;
    public boolean toggleable = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns ripple layer 2 when there are more than two layers, else layer 1, and null with no
     * ripple or a single layer. The layer is cast to Shapeable, so whatever sits at that index must be
     * one.
     */
    public final Shapeable getBorderDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return (Shapeable) (this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
        }
        return null;
    }

    // Layer 0 of the inset layer list is the surface drawable, layer 1 the main shape drawable.
    public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // Before the first updateBackground there is no ripple, so this and getBorderDrawable
        // return null and callers must check.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        // The model is stored first so the next rebuild uses it, then pushed into each drawable
        // that already exists; each getter is called twice and re-walks the layers.
        this.shapeAppearance = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getBorderDrawable() != null) {
            getBorderDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Shifts vertical padding by the change in each inset so content keeps its place inside the
     * new inset: paddingTop 20 with insetTop moving from 6 to 10 becomes 24. Start and end padding
     * are kept as they are.
     */
    public final void updatePadding(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.button;
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        // Insets are written before the rebuild so the new InsetDrawable uses them.
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.updatingInsets) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(materialButton, paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    public final void updateBackground() {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        shapeDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(shapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        // With no tint mode set, the drawable keeps its default mode.
        if (mode != null) {
            DrawableCompat.setTintMode(shapeDrawable, mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        shapeDrawable.invalidateSelf();
        shapeDrawable.setStroke(width, colorStateList);
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // The surface layer has no visible fill; only its stroke draws, below the main shape.
        surfaceDrawable.setTint(0);
        float surfaceWidth = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : 0;
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        surfaceDrawable.invalidateSelf();
        surfaceDrawable.setStroke(surfaceWidth, valueOf);
        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        this.rippleMask = maskDrawable;
        DrawableCompat.setTint(maskDrawable, -1);
        ColorStateList rippleColors = com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // Surface first and main shape second; getShapeDrawable depends on these two indexes, so
        // the order must not change.
        Drawable[] drawables = {surfaceDrawable, shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        MaterialShapeDrawable mask = this.rippleMask;
        // The field is assigned as the background is set, so getShapeDrawable below finds the new
        // stack.
        materialButton.setBackground(this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, mask));
        MaterialShapeDrawable currentShapeDrawable = getShapeDrawable(false);
        if (currentShapeDrawable != null) {
            currentShapeDrawable.setElevation(this.rippleAlpha);
            // Copying the button's current drawable state lets the new drawable show state colors,
            // such as pressed or disabled, right away.
            currentShapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Updates stroke width and color on the existing layers without rebuilding. It does nothing
     * before the first updateBackground, and touches the surface layer only when the main shape
     * layer exists.
     */
    public final void updateStrokeColors() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable surfaceDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.invalidateSelf();
            shapeDrawable.setStroke(width, colorStateList);
            if (surfaceDrawable != null) {
                float surfaceWidth = this.strokeWidth;
                int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                surfaceDrawable.invalidateSelf();
                surfaceDrawable.setStroke(surfaceWidth, valueOf);
            }
        }
    }
}
