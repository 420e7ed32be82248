/*
 * Builds the screen where a user picks a security question, types an answer and the current
 * password, and submits them. The host must be an AccountActivity: it supplies the token, and its
 * loading indicator is hidden once the view is built. A click on the button reads the three
 * values, asks for confirmation through FSDialogHelpers, then calls
 * RequestApi.doSetSecurityQuestion. Success resolves the dialog with the server message; failure
 * goes to errorInput, which either shows the raw text in the dialog or hides the dialog and puts
 * per-field messages under the answer and password inputs.
 */
package id.lanmerio.sp630.account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers
import org.json.JSONObject

class AccountSecurityQuestionFragment : Fragment() {
    /**
     * Both views are kept as fields so errorInput can reach them later; errorInput must not run
     * before onCreateView has assigned them.
     */
    private lateinit var txvAnswerValidation: TextView
    private lateinit var txvPasswordValidation: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_account_security_question, container, false)
        // The cast throws if this fragment is hosted by any other activity.
        val ctx  = activity as AccountActivity
        val token = ctx.token

        val choice   = root.findViewById<Spinner>(R.id.question)
        val answer   = root.findViewById<EditText>(R.id.answer)
        val password = root.findViewById<EditText>(R.id.password)
        val btnSet   = root.findViewById<Button>(R.id.btnSet)

        txvAnswerValidation = root.findViewById(R.id.txvAnswerValidation)
        txvPasswordValidation = root.findViewById(R.id.txvPasswordValidation)

        // Spinner items come from a string array resource, and the selected item's text, not its
        // position, is what gets sent.
        val list = resources.getStringArray(R.array.security_question).toList()
        choice.adapter = ArrayAdapter(root.context, R.layout.layout_spinner, list)

        (activity as AccountActivity).hideLoad()


        btnSet.setOnClickListener {
            // The values are read when the button is clicked, before confirmation, so edits made
            // while the dialog is open are not sent.
            val choiceString = choice.selectedItem.toString()
            val answerString = answer.text.toString()
            val passwordString = password.text.toString()
            FSDialogHelpers.confirmShow(root.context, "Simpan", "Anda yakin akan merubah pertanyaan keamanan akun? ", "Ya", "Batal",
                    { dlg ->
                        FSDialogHelpers.dialogOnProgress(dlg)
                        // Arguments go in the order password, answer, question text, token.
                        RequestApi.doSetSecurityQuestion(passwordString, answerString, choiceString, token,
                                { res ->
                                    dlg.setCancelable(false)
                                    FSDialogHelpers.dialogResolve("Berhasil", res.message, "Tutup", true)
                                },
                                { res ->
                                    dlg.setCancelable(false)
                                    errorInput(res, dlg)

                                })
                    },
                    { dlg ->
                        dlg.hide()
                    })

        }

        return root
    }

    fun errorInput(res: String, dialog: Dialog) {
            var j = runCatching { JSONObject(res) }.getOrDefault(JSONObject())
            // A text that is not JSON (a connection message) or has no "errors" gives no field errors.
            val errors = j.optJSONObject("errors") ?: JSONObject()

            // Both messages are cleared first so one left from an earlier attempt does not stay
            // when the new response lacks that field.
            txvAnswerValidation.visibility = View.GONE
            txvPasswordValidation.visibility = View.GONE

            // For example, a body of {"errors":{}} or a plain timeout text has length 0 here, so
            // the whole response text is shown in the dialog.
            if (errors.length() < 1) {
                FSDialogHelpers.dialogResolve("Gagal", res, "Tutup", false)
            } else {
                dialog.hide()
                val keys: Iterator<String> = errors.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Only these two keys are shown; any other error key is skipped.
                    if (key == "security_answer") {
                        val item = errors.getString(key)
                        // A value such as the array ["Answer required"] comes back from getString
                        // as its JSON text, and stripping the bracket-and-quote pairs leaves
                        // Answer required; with several entries the separators between them stay.
                        txvAnswerValidation.text = item.replace("[\"", "").replace("\"]", "")
                        txvAnswerValidation.visibility = View.VISIBLE
                        continue
                    }

                    if (key == "password") {
                        val item = errors.getString(key)
                        txvPasswordValidation.text = item.replace("[\"", "").replace("\"]", "")
                        txvPasswordValidation.visibility = View.VISIBLE
                        continue
                    }
                }
            }
        }
}
