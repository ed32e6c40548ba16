/*
 * Robolectric tests of ItemDao's tint helpers: the tint list chosen for each drawable, the state
 * order of a built tint list, and the colour filter that setTint applies. Resources resolve
 * against the app theme through a ContextThemeWrapper.
 */
package app.item.dao

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import androidx.appcompat.content.res.AppCompatResources
import com.zenvevo.todont.R
import com.zenvevo.todont.appContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemDaoTintTest {
    private val context = ContextThemeWrapper(appContext, R.style.Theme_ToDont)
    private val enabled = android.R.attr.state_enabled

    @Test
    fun tintListsByDrawable() {
        val tints = ItemDao()
        fun res(id: Int) = AppCompatResources.getColorStateList(context, id)
        // assertSame requires the very ColorStateList instance that AppCompatResources returns for
        // the mapped colour resource.
        assertSame(res(R.color.abc_tint_edittext), tints.getTintList(context, R.drawable.abc_edit_text_material))
        assertSame(res(R.color.abc_tint_default), tints.getTintList(context, R.drawable.abc_textfield_search_material))
        assertSame(res(R.color.abc_tint_btn_checkable), tints.getTintList(context, R.drawable.abc_btn_radio_material))
        // The switch thumb's list is built rather than loaded, and enabled plus checked gives
        // 0xFFFF8F00.
        val thumb = tints.getTintList(context, R.drawable.abc_switch_thumb_material)!!
        assertEquals(0xFFFF8F00.toInt(), thumb.getColorForState(intArrayOf(enabled, android.R.attr.state_checked), 0))
        // Drawables without a mapping give null.
        assertNull(tints.getTintList(context, R.drawable.abc_popup_background_mtrl_mult))
    }

    @Test
    fun createTintListMatchesDisabledThenPressedAndFocusedThenDefault() {
        val list = ItemDao.createTintList(context, Color.BLUE)
        // A state set without state_enabled matches the disabled entry, even when pressed.
        val disabled = list.getColorForState(intArrayOf(android.R.attr.state_pressed), 0)
        val pressed = list.getColorForState(intArrayOf(enabled, android.R.attr.state_pressed), 0)
        assertNotEquals(pressed, disabled)
        assertNotEquals(Color.BLUE, pressed)
        // Focused matches the same entry as pressed.
        assertEquals(pressed, list.getColorForState(intArrayOf(enabled, android.R.attr.state_focused), 0))
        // Enabled alone falls through to the base colour.
        assertEquals(Color.BLUE, list.getColorForState(intArrayOf(enabled), 0))
    }

    @Test
    fun setTintFiltersWithSrcInWhenNoModeIsGiven() {
        val drawable = ColorDrawable(Color.WHITE)
        // A null mode means SRC_IN.
        ItemDao.setTint(drawable, Color.RED, null)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.colorFilter)
        ItemDao.setTint(drawable, Color.RED, PorterDuff.Mode.MULTIPLY)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), drawable.colorFilter)
    }
}
