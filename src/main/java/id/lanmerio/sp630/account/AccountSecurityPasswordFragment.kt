/*
 * Lets the user change the account password. A save button reads the old, new and repeated
 * passwords, asks for confirmation, and then sends them with the token to the password-update
 * call. Success shows a closing dialog with the server message. Failure goes to errorInput, which
 * either shows the raw error in a dialog or closes the dialog and puts field messages under the
 * matching inputs. The two validation labels are set in onCreateView, before any click can reach
 * errorInput.
 */
package id.lanmerio.sp630.account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.Question
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers
import org.json.JSONObject

class AccountSecurityPasswordFragment : Fragment() {

    private lateinit var txvPasswordLamaValidation: TextView
    private lateinit var txvPasswordBaruValidation: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account_security_password, container, false)

        // Casting the host throws ClassCastException if this fragment runs outside
        // AccountActivity; hideLoad removes the activity's loading overlay once this view exists.
        val token = (activity as AccountActivity).token
        (activity as AccountActivity).hideLoad()

        val inputPasswordLama = view.findViewById<EditText>(R.id.textPasswordLama)
        val inputPasswordBaru = view.findViewById<EditText>(R.id.textPasswordBaru)
        val inputUlangiPasswordBaru = view.findViewById<EditText>(R.id.textUlangiPasswordBaru)

        txvPasswordLamaValidation = view.findViewById(R.id.txvPasswordLamaValidation)
        txvPasswordBaruValidation = view.findViewById(R.id.txvPasswordBaruValidation)

        val btnSendSave = view.findViewById<Button>(R.id.btnSendSave)
        // The inputs are read on each click, so the request sends what was typed at that moment.
        btnSendSave.setOnClickListener {
            val passwordLama = inputPasswordLama.text.toString()
            val passwordBaru = inputPasswordBaru.text.toString()
            val ulangiPasswordBaru = inputUlangiPasswordBaru.text.toString()

            FSDialogHelpers.confirmShow(
                view.context,
                "Simpan",
                "Anda yakin akan merubah kata sandi akun?",
                "Ya",
                "Batal",
                {dialog ->
                    FSDialogHelpers.dialogOnProgress(dialog)
                    RequestApi.doUpdatePassword(
                        passwordLama,
                        passwordBaru,
                        ulangiPasswordBaru,
                        token,
                        { res: Question ->
                            dialog.setCancelable(true)
                            FSDialogHelpers.dialogResolve("Berhasil",
                                res.message, "Tutup", true)
                        },
                        { res: String ->
                            dialog.setCancelable(true)
                            errorInput(res, dialog)
                        })
                },{
                    it.hide()
                }
            )
        }

        return view
    }


    /**
     * A text that is not JSON or has no "errors" field (a connection message) gives no field
     * errors. Example:
     * {"errors":{"password":["too short"]}} gives the text ["too short"], shown as too short. Two
     * messages ["a","b"] show as a","b.
     */
    fun errorInput(res: String, dialog: Dialog) {
        val mess = runCatching { JSONObject(res) }.getOrDefault(JSONObject())
        val err = mess.optJSONObject("errors") ?: JSONObject()


        // Both labels are hidden first, so messages from an earlier attempt disappear when the new
        // response no longer names that field.
        txvPasswordLamaValidation.visibility = View.GONE
        txvPasswordBaruValidation.visibility = View.GONE

        // An empty or absent errors object leaves the confirm dialog open and shows the whole
        // response text as the failure message.
        if(err.length() < 1){
            FSDialogHelpers.dialogResolve("Gagal", res, "Tutup", false)
        }else{
            dialog.hide()
            // Only the password and old_password keys are shown, and any other keys in errors are
            // skipped. getString on an array value returns its JSON text, and the replaces then
            // strip the outer bracket and quote.
            for (key in err.keys()){
                if(key == "password"){
                    val m = err.getString(key)
                    txvPasswordBaruValidation.text =  m.replace("[\"", "").replace("\"]", "")
                    txvPasswordBaruValidation.visibility = View.VISIBLE
                }else if(key == "old_password"){
                    val m = err.getString(key)
                    txvPasswordLamaValidation.text =  m.replace("[\"", "").replace("\"]", "")
                    txvPasswordLamaValidation.visibility = View.VISIBLE
                }
            }
        }
    }
}
