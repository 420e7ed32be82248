/*
 * Fills the privacy policy texts by replacing "$1" in each layout-supplied text with an app name
 * read from app settings. The first two texts are then hidden. Finally the host AccountActivity's
 * hideLoad is called.
 */
package id.lanmerio.sp630.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.utils.FSHelpers

class AppPrivacyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_app_privacy, container, false)

        val txvPrivacy = view.findViewById<TextView>(R.id.txvPrivacy)
        val txvPrivacy2 = view.findViewById<TextView>(R.id.txvPrivacy2)
        val txvPrivacy3 = view.findViewById<TextView>(R.id.txvPrivacy3)
        val txvPrivacy4 = view.findViewById<TextView>(R.id.txvPrivacy4)
        val txvPrivacy5 = view.findViewById<TextView>(R.id.txvPrivacy5)
        val txvPrivacy6 = view.findViewById<TextView>(R.id.txvPrivacy6)
        val txvPrivacy7 = view.findViewById<TextView>(R.id.txvPrivacy7)
        val txvPrivacy8 = view.findViewById<TextView>(R.id.txvPrivacy8)
        val txvPrivacy9 = view.findViewById<TextView>(R.id.txvPrivacy9)

        // The name is looked up in the app settings under the key AppEnv().appNameServer. The same
        // value is used for all nine text views.
        val APP_NAME = FSHelpers.getAppSettings(requireActivity(), AppEnv().appNameServer)
        // "$1" here is a literal placeholder, not a Kotlin template. Every occurrence is replaced,
        // and a text without it is left unchanged.
        txvPrivacy.setText(txvPrivacy.text.toString().replace("$1", APP_NAME))
        txvPrivacy2.setText(txvPrivacy2.text.toString().replace("$1", APP_NAME))
        txvPrivacy3.setText(txvPrivacy3.text.toString().replace("$1", APP_NAME))
        txvPrivacy4.setText(txvPrivacy4.text.toString().replace("$1", APP_NAME))
        txvPrivacy5.setText(txvPrivacy5.text.toString().replace("$1", APP_NAME))
        txvPrivacy6.setText(txvPrivacy6.text.toString().replace("$1", APP_NAME))
        txvPrivacy7.setText(txvPrivacy7.text.toString().replace("$1", APP_NAME))
        txvPrivacy8.setText(txvPrivacy8.text.toString().replace("$1", APP_NAME))
        txvPrivacy9.setText(txvPrivacy9.text.toString().replace("$1", APP_NAME))

        // GONE hides these two views and also frees their layout space, even though they were
        // filled above.
        txvPrivacy.visibility = View.GONE
        txvPrivacy2.visibility = View.GONE

        (activity as AccountActivity).hideLoad()
        return view
    }
}
