package ui

import android.view.View
import android.widget.Checkable
import android.widget.Toast
import app.sync.ItemRowState
import kotlin.random.Random

/**
 * The click on a yes or no answer of an item row: once the clicked answer is checked, one of the
 * messages (R.array.answer_over) tells that the day's answer is given.
 */
class ClickAction(row: ItemRowState, kind: Int, private val messages: Array<String>) : (View) -> Unit {
    override fun invoke(view: View) {
        if ((view as Checkable).isChecked) {
            Toast.makeText(view.context, messages[Random.nextInt(messages.size)], Toast.LENGTH_SHORT).show()
        }
    }
}
