/*
 * Lets the user turn the account's transaction PIN on or off and save that change with their
 * password. It reads the token and customer data from the hosting AccountActivity, so it only
 * works when attached to that activity. The switch shows or hides the PIN input and its validation
 * label. The save button asks for confirmation, then calls RequestApi.doUpdatePin with the switch
 * state, PIN and password. Success shows the server message in the same dialog, while failure goes
 * to errorInput.
 */
package id.lanmerio.sp630.account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers
import org.json.JSONObject

class AccountSecurityPinFragment : Fragment() {

    private lateinit var txvPinValidation: TextView
    private lateinit var txvPasswordValidation: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_account_security_pin, container, false)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val token: String = (activity as AccountActivity).token
        (activity as AccountActivity).hideLoad()
        val data = (activity as AccountActivity).dataCostumer

        val viewPin = view.findViewById<TextView>(R.id.textView1)
        val swPin = view.findViewById<Switch>(R.id.pinSwitch)
        val txtPin = view.findViewById<EditText>(R.id.textPin)
        val txtPassword = view.findViewById<EditText>(R.id.textPassword)
        txvPinValidation = view.findViewById(R.id.txvPinValidation)
        txvPasswordValidation = view.findViewById(R.id.txvPasswordValidation)
        val btnSave = view.findViewById<Button>(R.id.btnSendSave)

        // The PIN views start hidden and appear only when the switch becomes checked.
        viewPin.visibility = View.GONE
        txtPin.visibility = View.GONE
        txvPinValidation.visibility = View.GONE


        swPin.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewPin.visibility = View.VISIBLE
                txtPin.visibility = View.VISIBLE
                txvPinValidation.visibility = View.VISIBLE
            } else {
                viewPin.visibility = View.GONE
                txtPin.visibility = View.GONE
                txvPinValidation.visibility = View.GONE
            }
        }

        btnSave.setOnClickListener {
            // These values are read on click, before the confirmation dialog opens, so edits made
            // while it is open are not sent.
            val isChecked = swPin.isChecked
            val pin: String = txtPin.text.toString()
            val password: String = txtPassword.text.toString()

            FSDialogHelpers.confirmShow(
                view.context, "Simpan", "Anda yakin akan merubah pin akun?", "Ya", "Batal",
                positiveCallback = { dialog ->
                    FSDialogHelpers.dialogOnProgress(dialog)
                    RequestApi.doUpdatePin(
                        isChecked,
                        pin,
                        password,
                        token,
                        onSuccess =
                        { res ->
                            dialog.setCancelable(false)
                            FSDialogHelpers.dialogResolve(
                                "Berhasil",
                                res.message,
                                "Tutup", true
                            )

                        },
                        onFailed = { response ->
                            dialog.setCancelable(false)
                            errorInput(response, dialog)
                        })
                }, negativeCallback = { dialog -> dialog.hide() })

        }


        //check status pin
        val statusPin = data.pin_trx
        // Only the exact string "ENABLED" turns the switch on; any other value, including null,
        // leaves it off. The listener is already registered, so this also reveals the PIN views.
        if (statusPin=="ENABLED"){
            swPin.isChecked=true
        }

        return view
    }

    /**
     * Parses the failure body as JSON. A body that is not JSON, or has no "errors" object, leaves
     * errors empty, so the raw response is shown as a failure in the dialog. Otherwise the dialog
     * is hidden and only the "pin" and "password" keys fill their labels.
     */
    fun errorInput(response: String, dialog: Dialog) {
        val err = runCatching { JSONObject(response) }.getOrDefault(JSONObject())
        val errors = err.optJSONObject("errors") ?: JSONObject()
        // Both labels are reset first so that messages from an earlier attempt do not remain.
        txvPinValidation.visibility = View.GONE
        txvPasswordValidation.visibility = View.GONE
        if (errors.length() < 1) {
            FSDialogHelpers.dialogResolve(
                "Gagal",
                response,
                "Tutup", false
            )
        } else {
            dialog.hide()
            val keys: Iterator<String> = errors.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (key == "pin") {
                    // getString on a JSON array returns its text, so ["Too short"] becomes Too
                    // short after the replaces. With several messages, the inner "," separators
                    // are kept.
                    val isi = errors.getString(key)
                    txvPinValidation.setText(isi.replace("[\"", "").replace("\"]", ""))
                    txvPinValidation.visibility = View.VISIBLE
                } else if (key == "password") {
                    val isi = errors.getString(key)
                    txvPasswordValidation.setText(isi.replace("[\"", "").replace("\"]", ""))
                    txvPasswordValidation.visibility = View.VISIBLE
                }
            }
        }
    }
}
