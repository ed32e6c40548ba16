package app.event.stats

import android.content.Context
import android.text.Spannable
import android.view.View
import androidx.annotation.ArrayRes
import com.google.android.material.color.MaterialColors
import com.zenvevo.todont.R
import spans.SpanStyles
import kotlin.random.Random

object ViewUtils {
    /** The theme's accent (secondary) colour. */
    fun accentColor(context: Context) = MaterialColors.getColor(context, R.attr.colorSecondary, 0)

    /** One entry of a string array, picked at random. */
    fun randomString(context: Context, @ArrayRes arrayId: Int): String =
        context.resources.getStringArray(arrayId).let { it[Random.nextInt(it.size)] }
}

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** SpanStyles.emphasize as the event rows call it. */
fun Spannable.makeBold() = SpanStyles.emphasize(this)

/** SpanStyles.setForegroundColor as the event rows call it. */
fun Spannable.inlineSetSpanColor(color: Int) = SpanStyles.setForegroundColor(this, color)
