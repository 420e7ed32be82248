/*
 * Collects a six-digit one-time code typed one digit per field and submits it, with the phone and
 * password passed in this fragment's arguments, through the hosting SignActivity. Each field's
 * text watcher is given the next field and each key listener the previous one, and the sixth
 * field's watcher calls sign() just as the verify button does. The hub label starts a countdown
 * when the view is built; tapping it while it shows the resend text asks the activity for a new
 * code and restarts the countdown. The host must be SignActivity, since every cast here is
 * unchecked.
 */
package id.lanmerio.sp630.sign

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import id.lanmerio.sp630.R
import id.lanmerio.sp630.utils.GenericKeyEvent
import id.lanmerio.sp630.utils.GenericTextWatcher
import id.lanmerio.sp630.utils.GenericTextWatcherAction
import id.lanmerio.sp630.utils.GenericTextWatcherSpecial

class VerifikasiOtpFragment : Fragment()
{
    /**
     * Both stay empty until onCreateView reads the arguments, and sign() does nothing while either
     * is empty.
     */
    private var phone: String = ""
    private var pass: String = ""

    private lateinit var editTextNumber1: EditText
    private lateinit var editTextNumber2: EditText
    private lateinit var editTextNumber3: EditText
    private lateinit var editTextNumber4: EditText
    private lateinit var editTextNumber5: EditText
    private lateinit var editTextNumber6: EditText
    private lateinit var btnVerifyOTP: Button
    private lateinit var loading: ProgressBar

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException. Its current text decides whether a tap resends the
     * code.
     */
    public lateinit var labelHub: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_verifikasi_otp, container, false)

        (activity as SignActivity).setTitle(getString(R.string.code_otp_validasi))

        editTextNumber1 = root.findViewById(R.id.editTextNumber1)
        editTextNumber2 = root.findViewById(R.id.editTextNumber2)
        editTextNumber3 = root.findViewById(R.id.editTextNumber3)
        editTextNumber4 = root.findViewById(R.id.editTextNumber4)
        editTextNumber5 = root.findViewById(R.id.editTextNumber5)
        editTextNumber6 = root.findViewById(R.id.editTextNumber6)
        btnVerifyOTP = root.findViewById(R.id.btnVerifyOTP)

        // Only the first field gets this watcher, and it is handed all six fields rather than one
        // neighbour.
        editTextNumber1.addTextChangedListener(
            GenericTextWatcherSpecial(
                editTextNumber1,
                editTextNumber2,
                editTextNumber3,
                editTextNumber4,
                editTextNumber5,
                editTextNumber6
            )
        )

        editTextNumber2.addTextChangedListener(GenericTextWatcher(editTextNumber2, editTextNumber3))
        editTextNumber3.addTextChangedListener(GenericTextWatcher(editTextNumber3, editTextNumber4))
        editTextNumber4.addTextChangedListener(GenericTextWatcher(editTextNumber4, editTextNumber5))
        editTextNumber5.addTextChangedListener(GenericTextWatcher(editTextNumber5, editTextNumber6))
        // Filling the last field submits the code at once, with no button press needed.
        editTextNumber6.addTextChangedListener(GenericTextWatcherAction {
            sign()
        })

        // No key listener is set on the first field, as it has no previous field to pair with.
        editTextNumber2.setOnKeyListener(GenericKeyEvent(editTextNumber2, editTextNumber1))
        editTextNumber3.setOnKeyListener(GenericKeyEvent(editTextNumber3, editTextNumber2))
        editTextNumber4.setOnKeyListener(GenericKeyEvent(editTextNumber4, editTextNumber3))
        editTextNumber5.setOnKeyListener(GenericKeyEvent(editTextNumber5, editTextNumber4))
        editTextNumber6.setOnKeyListener(GenericKeyEvent(editTextNumber6, editTextNumber5))

        // Read each time the view is created, so a recreated view picks up the same arguments
        // again.
        phone = arguments?.getString("phone").toString()
        pass = arguments?.getString("password").toString()

        btnVerifyOTP.setOnClickListener {
            sign()
        }

        labelHub = root.findViewById(R.id.labelHub)
        labelHub.setOnClickListener{
            // Resending needs both the label to show exactly the resend string and a known phone
            // number; any other tap is ignored.
            if(labelHub.text == getString(R.string.code_otp_answer) && phone != "" ){
                (activity as SignActivity).sendOTP(phone) {
                    // The reply can come after Back has left this screen, when there is no activity.
                    (activity as? SignActivity)?.countDownTimerStart(labelHub)
                }
            }
        }

        (activity as SignActivity).countDownTimerStart(labelHub)

        return root
    }

    /**
     * Private extension on Activity, callable only from this fragment. It hides the soft keyboard
     * through the window token of the given field.
     */
    private fun Activity.hideSoftKeyboard(inputEditText: EditText) {
        (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(inputEditText.windowToken, 0)
        }
    }

    fun sign() {
        // Without a phone and a password nothing is sent, and the button stays visible.
        if(phone != "" && pass != "") {

            // Hiding the button blocks a second submit while the request is pending; it comes back
            // only on failure.
            btnVerifyOTP.visibility = View.GONE

            // The fields are joined in order, so "1","2","3","4","5","6" gives "123456". An empty
            // field just shortens the code, which is sent as is.
            val OTPcode = editTextNumber1.text.toString() +
                          editTextNumber2.text.toString() +
                          editTextNumber3.text.toString() +
                          editTextNumber4.text.toString() +
                          editTextNumber5.text.toString() +
                          editTextNumber6.text.toString()

            (activity as SignActivity).hideSoftKeyboard(editTextNumber1)
            (activity as SignActivity).hideSoftKeyboard(editTextNumber2)
            (activity as SignActivity).hideSoftKeyboard(editTextNumber3)
            (activity as SignActivity).hideSoftKeyboard(editTextNumber4)
            (activity as SignActivity).hideSoftKeyboard(editTextNumber5)
            (activity as SignActivity).hideSoftKeyboard(editTextNumber6)

            (activity as SignActivity).sign(phone, pass, OTPcode) { status ->
                if (!status) {
                    // On a rejected code, every field is cleared so the user can type all six
                    // digits again.
                    editTextNumber1.setText("")
                    editTextNumber2.setText("")
                    editTextNumber3.setText("")
                    editTextNumber4.setText("")
                    editTextNumber5.setText("")
                    editTextNumber6.setText("")
                    // Focus returns to the first field, and the button is shown again for another
                    // try.
                    editTextNumber1.requestFocus()
                    btnVerifyOTP.visibility = View.VISIBLE
                }
            }
        }
    }
}
