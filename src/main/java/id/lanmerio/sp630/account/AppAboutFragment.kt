/*
 * Fills the about screen with the description, email and WhatsApp number from the host
 * AccountActivity's dataApp, then calls the host's hideLoad.
 */
package id.lanmerio.sp630.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R

class AppAboutFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_app_about, container, false)

        val txvAbout = view.findViewById<TextView>(R.id.txvAbout)
        val txvEmail = view.findViewById<TextView>(R.id.txvEmail)
        val txvChatWa = view.findViewById<TextView>(R.id.txvChatWa)

        // Casting to AccountActivity throws if the fragment is hosted by any other activity.
        val dataApp = (activity as AccountActivity).dataApp

        txvAbout.setText(dataApp.description)
        txvEmail.setText("Email : " + dataApp.email)
        txvChatWa.setText("Chat WhatsApp : " + dataApp.phone)

        (activity as AccountActivity).hideLoad()
        return view
    }
}
