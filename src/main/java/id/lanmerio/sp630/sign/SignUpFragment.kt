/*
 * Builds the sign-up form shown inside SignActivity. It sets the host's title and back icon, and
 * turns the HTML agreement text into tappable links that open AccountActivity pages. The register
 * button passes the field texts to the activity's signUp call. The five validation labels are
 * fields because signUp's error callback, errorInput, reaches them after onCreateView has
 * returned, so they must be bound before any tap. Error responses arrive as JSON text whose
 * "errors" object maps field keys to messages, and each recognised key reveals its label.
 */
package id.lanmerio.sp630.sign

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.account.AccountActivity
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The validation labels start hidden and are shown only for keys present in the latest server
 * error response.
 */
class SignUpFragment : Fragment() {
    private lateinit var labelNamaValidation: TextView
    private lateinit var labelNomorValidation: TextView
    private lateinit var labelPasswordValidation: TextView
    private lateinit var labelRepeatPasswordValidation: TextView
    private lateinit var labelReferredByValidation: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_sign_up, container, false)

        (activity as SignActivity).setTitle("Daftar")
        (activity as SignActivity).iconBack.visibility = View.VISIBLE

        val termFormat: String = getString(R.string.agree_label).replace("$1", "https://app.example/")
        val labelAgree: TextView = view.findViewById(R.id.labelAggree)

        val myHtml: Spanned = FSHelpers.htmlToSpanned(termFormat)

        // The text is copied into a mutable builder so spans can be swapped. The URLSpans are
        // collected into an array first, so replacing them inside the loop does not disturb the
        // iteration.
        val strBuilder = SpannableStringBuilder(myHtml)
        val urls = strBuilder.getSpans(0, myHtml.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }

        labelAgree.text = strBuilder
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // links would not respond.
        labelAgree.movementMethod = LinkMovementMethod.getInstance()

        labelNamaValidation = view.findViewById(R.id.labelNamaValidation)
        labelNomorValidation = view.findViewById(R.id.labelNomorValidation)
        labelPasswordValidation = view.findViewById(R.id.labelPasswordValidation)
        labelRepeatPasswordValidation = view.findViewById(R.id.labelRepeatPasswordValidation)
        labelReferredByValidation = view.findViewById(R.id.labelReferredByValidation)

        val inputNama: EditText = view.findViewById(R.id.inputNama)
        val inputNomor: EditText = view.findViewById(R.id.inputNomor)
        val inputPassword: EditText = view.findViewById(R.id.inputPassword)
        val inputRepeatPassword: EditText = view.findViewById(R.id.inputRepeatPassword)
        val inputReferredBy: EditText = view.findViewById(R.id.inputReferredBy)

        // Hiding every label here means only errors from a submitted response ever appear.
        labelNamaValidation.visibility = View.GONE
        labelNomorValidation.visibility = View.GONE
        labelPasswordValidation.visibility = View.GONE
        labelRepeatPasswordValidation.visibility = View.GONE
        labelReferredByValidation.visibility = View.GONE

        val appEnv = AppEnv()
        // The referral label and input are made visible only when the add-on flag returned by
        // FSHelpers.getAddOn is true. Either way, the input's text is still read and sent on
        // submit.
        if (FSHelpers.getAddOn(requireActivity(), appEnv.addOnSharedDownline)) {
            view.findViewById<View>(R.id.labelReferredBy).visibility = View.VISIBLE
            inputReferredBy.visibility = View.VISIBLE
        }

        // On each tap the raw field texts are handed to the activity without trimming or local
        // checks. The phone number and password are stored on the activity before signUp runs, and
        // the lambda routes any error string into errorInput.
        view.findViewById<View>(R.id.btnDaftar).setOnClickListener {
            val nama = inputNama.text.toString()
            val nomor = inputNomor.text.toString()
            val password = inputPassword.text.toString()
            val repeatPassword = inputRepeatPassword.text.toString()
            val referredBy = inputReferredBy.text.toString()

            (activity as SignActivity).setBundleUserPass(nomor, password)

            (activity as SignActivity).signUp(nama, nomor, password, repeatPassword, referredBy) { err ->
                errorInput(err)
            }
        }

        return view
    }

    /**
     * All labels are reset after "errors" parses, so a field that failed before but passes now is
     * hidden again. Keys other than the five listed are ignored. If res is not JSON or lacks
     * "errors", the JSONException is caught and only the raw text is logged, leaving the labels as
     * they were.
     */
    private fun errorInput(res: String) {
        try {
            val valObject = JSONObject(res)
            val errors = JSONObject(valObject.getString("errors"))

            labelNamaValidation.visibility = View.GONE
            labelNomorValidation.visibility = View.GONE
            labelPasswordValidation.visibility = View.GONE
            labelRepeatPasswordValidation.visibility = View.GONE
            labelReferredByValidation.visibility = View.GONE

            // Each error value is a JSON array of messages; the brackets and quotes are stripped for display
            val keys = errors.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                when (key) {
                    "name" -> {
                        // Only the outer bracket-quote pairs are removed: ["Name is required"]
                        // shows as Name is required, but ["A","B"] shows as A","B.
                        labelNamaValidation.text = errors.getString(key).replace("[\"", "").replace("\"]", "")
                        labelNamaValidation.visibility = View.VISIBLE
                    }
                    "phone" -> {
                        labelNomorValidation.text = errors.getString(key).replace("[\"", "").replace("\"]", "")
                        labelNomorValidation.visibility = View.VISIBLE
                    }
                    "password" -> {
                        labelPasswordValidation.text = errors.getString(key).replace("[\"", "").replace("\"]", "")
                        labelPasswordValidation.visibility = View.VISIBLE
                    }
                    "password_confirmation" -> {
                        labelRepeatPasswordValidation.text = errors.getString(key).replace("[\"", "").replace("\"]", "")
                        labelRepeatPasswordValidation.visibility = View.VISIBLE
                    }
                    "referred_by" -> {
                        labelReferredByValidation.text = errors.getString(key).replace("[\"", "").replace("\"]", "")
                        labelReferredByValidation.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: JSONException) {
            Log.i("Tag", res)
        }
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range so that a tap navigates inside
     * the app. A link whose address is neither of the two recognised ones does nothing when
     * tapped, because its URLSpan is removed.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                Log.i("Sign", span.url.toString())
                when (span.url.toString()) {
                    "https://app.example/tos" -> {
                        val bundle = Bundle()
                        bundle.putString("title", "Syarat & Ketentuan")
                        bundle.putString("page", "tos_app")
                        // AccountActivity receives a display title and a page key in the bundle,
                        // and the key selects which content it shows.
                        NavigationUtils.move(activity, AccountActivity::class.java, bundle)
                    }
                    "https://app.example/privacy" -> {
                        val bundle = Bundle()
                        bundle.putString("title", "Kebijakan Privasi")
                        bundle.putString("page", "privacy_app")
                        NavigationUtils.move(activity, AccountActivity::class.java, bundle)
                    }
                }
            }
        }
        // The original flags are reused so the new span behaves like the old one when text is
        // inserted at its edges.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }
}
