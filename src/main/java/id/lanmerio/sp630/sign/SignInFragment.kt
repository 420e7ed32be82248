/*
 * Builds the sign-in screen. It inflates the layout, sets the host SignActivity's title and hides
 * its back icon, sends the sign-up link to navigation and passes the typed phone and password to
 * SignActivity.signIn. It also fills the agree label's placeholder with a base URL, converts that
 * HTML to spanned text and hands each URL span to makeLinkClickable. The casts to SignActivity
 * throw if another activity hosts this fragment.
 */
package id.lanmerio.sp630.sign

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import id.lanmerio.sp630.R
import id.lanmerio.sp630.account.AccountActivity
import id.lanmerio.sp630.databinding.FragmentSignInBinding
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

open class SignInFragment: Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentSignInBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignInBinding.inflate(inflater, container, false)

        (activity as SignActivity).setTitle("Masuk")
        (activity as SignActivity).iconBack.visibility = View.GONE
        binding.signGoSignup.setOnClickListener {
            Navigation.findNavController(binding.root).navigate(R.id.NavigateToSignUpFragment)
        }

        binding.inputNomor.requestFocus()

        binding.btnMasuk.setOnClickListener {
            // Both fields are read when the button is clicked, so the latest typed text is what
            // goes to signIn.
            val phone = binding.inputNomor.text.toString()
            val password = binding.inputPassword.text.toString()
            (activity as SignActivity).signIn(phone, password)
        }

        val agree = getString(R.string.agree_label)
            .replace("$1", "https://portal.example/", false)
        val spanned = FSHelpers.htmlToSpanned(agree)

        val stringBuilder = SpannableStringBuilder(spanned)
        // Collects the URL spans across the whole text; if there are none, the loop does nothing.
        val urls = stringBuilder.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(stringBuilder, span)
        }

        return binding.root
    }

    // Swaps a URL span for one that opens the matching in-app terms or privacy page.
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val url = span.url
                Log.i("Sign", url.toString())
                // Only these two exact URLs navigate; any other link is logged and nothing else
                // happens.
                if (url.toString() == "https://portal.example/tos") {
                    val bundle = Bundle()
                    bundle.putString("title", "Syarat & Ketentuan")
                    bundle.putString("page", "tos_app")
                    NavigationUtils.move(activity, AccountActivity::class.java, bundle)
                } else if (url.toString() == "https://portal.example/privacy") {
                    val bundle = Bundle()
                    bundle.putString("title", "Kebijakan Privasi")
                    bundle.putString("page", "privacy_app")
                    NavigationUtils.move(activity, AccountActivity::class.java, bundle)
                }
            }
        }
        // Reuses the original start, end and flags so the clickable span covers exactly the link
        // text, then drops the URL span so only this handler remains there.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }
}
