package ui

import android.view.View
import android.widget.Checkable
import android.widget.Toast
import app.sync.ItemRowState
import kotlin.random.Random

/**
 * The click on a yes or no answer of an item row. The row's checked listener runs first and sets
 * toggleState to 0 when the click gives a new answer (saved by that listener); a click on the
 * answer already given changes nothing and is told, with one of the messages
 * (R.array.answer_over), that the day's answer is in.
 */
class ClickAction(private val row: ItemRowState, kind: Int, private val messages: Array<String>) : (View) -> Unit {
    override fun invoke(view: View) {
        if ((view as Checkable).isChecked && row.toggleState != 0) {
            Toast.makeText(view.context, messages[Random.nextInt(messages.size)], Toast.LENGTH_SHORT).show()
        }
        row.toggleState = 1
    }
}
