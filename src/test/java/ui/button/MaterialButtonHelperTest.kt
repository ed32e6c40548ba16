/*
 * Robolectric tests for MaterialButtonHelper on a themed MaterialButton with 8-pixel corners.
 * updateBackground must build a RippleDrawable over an InsetDrawable wrapping a two-layer
 * LayerDrawable (surface first, then shape), with a shape drawable as the ripple mask. Later
 * stroke and shape-appearance changes must mutate those same drawables instead of replacing the
 * background. Further tests cover how updatePadding shifts padding by the inset change, and the
 * parcel layout SavedState reads.
 */
package ui.button

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Parcel
import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenvevo.todont.R
import com.zenvevo.todont.appContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialButtonHelperTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh button and helper.
     */
    private val button = MaterialButton(ContextThemeWrapper(appContext, R.style.Theme_ToDont))
    private val model = ShapeAppearanceModel.builder().setAllCornerSizes(8f).build()
    private val helper = MaterialButtonHelper(button, model)

    @Test
    fun backgroundIsARippleOverSurfaceThenShapeWithAMaskAndUpdatesInPlace() {
        helper.backgroundTint = ColorStateList.valueOf(Color.RED)
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE)
        helper.strokeWidth = 3
        helper.cornerRadius = 18
        helper.updateBackground()
        val ripple = button.background as RippleDrawable
        val layers = (ripple.getDrawable(0) as InsetDrawable).drawable as LayerDrawable
        val surface = layers.getDrawable(0) as MaterialShapeDrawable
        val shape = layers.getDrawable(1) as MaterialShapeDrawable
        // getShapeDrawable(true) returns the surface layer and false returns the shape layer, as
        // the same instances that sit in the LayerDrawable.
        assertSame(surface, helper.getShapeDrawable(true))
        assertSame(shape, helper.getShapeDrawable(false))
        // The surface layer's stroke is transparent (color 0), but its width still follows
        // strokeWidth, as asserted next.
        assertEquals(0, surface.strokeColor!!.defaultColor)
        assertEquals(Color.RED, shape.tintList!!.defaultColor)
        assertEquals(Color.BLUE, shape.strokeColor!!.defaultColor)
        assertEquals(listOf(3f, 3f), listOf(shape.strokeWidth, surface.strokeWidth))
        // The ripple's mask layer is the helper's borderDrawable.
        val mask = ripple.findDrawableByLayerId(android.R.id.mask) as MaterialShapeDrawable
        assertSame(mask, helper.borderDrawable)

        // withCornerSize builds a new model. All three drawables must then hold that exact
        // instance.
        val round = model.withCornerSize(20f)
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN)
        helper.strokeWidth = 4
        helper.updateStrokeColors()
        helper.setShapeAppearance(round)
        // The background is not rebuilt, so the stroke changes land on the existing layers.
        assertSame(ripple, button.background)
        assertEquals(Color.GREEN, shape.strokeColor!!.defaultColor)
        assertEquals(listOf(4f, 4f), listOf(shape.strokeWidth, surface.strokeWidth))
        listOf(surface, shape, mask).forEach { assertSame(round, it.shapeAppearanceModel) }
    }

    @Test
    fun updatePaddingShiftsPaddingByTheInsetDifference() {
        // Worked example: the insets change from top 4 to 6 and from bottom 3 to 1. Top becomes 10
        // + (6 − 4) = 12, and bottom becomes 20 + (1 − 3) = 18. Start and end stay the same.
        button.setPaddingRelative(5, 10, 7, 20)
        helper.insetTop = 4
        helper.insetBottom = 3
        helper.updatePadding(6, 1)
        assertEquals(listOf(5, 12, 7, 18), with(button) { listOf(paddingStart, paddingTop, paddingEnd, paddingBottom) })
        // The background's own padding reports the new insets, 6 at the top and 1 at the bottom.
        val insets = Rect().also { button.background.getPadding(it) }
        assertEquals(listOf(6, 1), listOf(insets.top, insets.bottom))
    }

    @Test
    fun savedStateWritesCheckedAfterTheSuperStateAndReadsBackThroughCreator() {
        // The parcel is built by hand in the order SavedState reads it: the super state as a
        // parcelable Bundle, then an int, where 1 means checked.
        val source = Parcel.obtain()
        source.writeParcelable(Bundle().apply { putString("k", "v") }, 0)
        source.writeInt(1)
        source.setDataPosition(0)
        val parcel = Parcel.obtain()
        // The object is written and read back through readParcelable with the test's class loader,
        // which resolves both SavedState and the nested Bundle.
        parcel.writeParcelable(SavedState.CREATOR.createFromParcel(source), 0)
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<SavedState>(javaClass.classLoader)!!
        assertTrue(back.checked)
        assertEquals("v", (back.superState as Bundle).getString("k"))
    }
}
