package id.lanmerio.sp630.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * The one-digit boxes of a code or PIN: a digit typed into currentView moves the focus to
 * nextView.
 */
class GenericTextWatcher(private val currentView: EditText, private val nextView: EditText) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        if (editable.length == 1) nextView.requestFocus()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/**
 * The first of the six boxes: a digit moves on to the second box, and a pasted code is spread
 * over the boxes, one digit each, leaving the focus on the last one filled.
 */
class GenericTextWatcherSpecial(vararg boxes: EditText) : TextWatcher {
    private val boxes = boxes.toList()

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (text.length > 1) {
            val digits = text.take(boxes.size)
            digits.forEachIndexed { i, digit -> boxes[i].setText(digit.toString()) }
            boxes[digits.length - 1].requestFocus()
        } else if (text.length == 1) {
            boxes[1].requestFocus()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/**
 * The last box: a digit in it runs the action; emptying it runs nothing.
 */
class GenericTextWatcherAction(private val action: () -> Unit) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty()) action()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/**
 * Delete in an empty box steps back: it clears the box before it and moves the focus there.
 */
class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && currentView.text.isEmpty()) {
            previousView.text = null
            previousView.requestFocus()
            return true
        }
        return false
    }
}
