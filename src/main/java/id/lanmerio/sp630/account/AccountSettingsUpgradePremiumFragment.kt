/*
 * Shows the premium upgrade offer with amounts from the host AccountActivity and, after a
 * confirmation dialog, sends the upgrade request. The view is inflated, the "$1" placeholder in
 * each text is filled with a formatted figure from dataApp, and the host's hideLoad is called.
 * Tapping the upgrade button opens a confirm dialog. Confirming puts the dialog into its progress
 * state and calls RequestApi.doUpgradePremium with the host's token. The same dialog then shows
 * the success or failure result.
 */
package id.lanmerio.sp630.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers
import id.lanmerio.sp630.utils.FSHelpers

class AccountSettingsUpgradePremiumFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_account_settings_upgrade_premium, container, false)
        val txvKomisiDownline = view.findViewById<TextView>(R.id.txvKomisiDownline)
        val txvKomisiBonus = view.findViewById<TextView>(R.id.txvKomisiBonus)
        val btnUpgradePremium = view.findViewById<TextView>(R.id.btnUpgradePremium)

        // The host must be an AccountActivity: the cast throws a ClassCastException when the
        // fragment is attached to any other activity.
        val dataApp = (activity as AccountActivity).dataApp
        // "%,d" groups digits with the default locale's separator, so 50000 becomes "50,000" under
        // an English locale.
        val KOMISI_PER_TRX = String.format("%,d", dataApp.komisi_transaction_referral_premium.toLong())
        val KOMISI_REFERRAL = String.format("%,d", dataApp.komisi_upgrade_premium_from_referral.toLong())
        val FEE_UPGRADE_PREMIUM = String.format("%,d", dataApp.biaya_upgrade_premium.toLong())


        // In a Kotlin string, "$" followed by a digit is not a template, so "$1" is the literal
        // placeholder. It is looked up in the text that the layout supplies.
        txvKomisiDownline.setText(txvKomisiDownline.getText().toString().replace("$1", KOMISI_PER_TRX))
        txvKomisiBonus.setText(txvKomisiBonus.getText().toString().replace("$1", KOMISI_REFERRAL))
        btnUpgradePremium.setText(
            "UPGRADE SEHARGA RP $1".replace(
                "$1",
                FEE_UPGRADE_PREMIUM
            )
        )

        (activity as AccountActivity).hideLoad()
        // The token is read once when the view is created and is captured by the click listener.
        val token: String = (activity as AccountActivity).token

        btnUpgradePremium.setOnClickListener{

            val primaryColor = FSHelpers.getColor(view.context, R.color.color_primary)

            // HTML markup; "&amp;" keeps the ampersand literal once parsed.
            val msg = "<span style=\"color: #726d79\">Anda akan melakukan upgrade akun menjadi Member Premium, saldo Anda akan di potong sebesar Rp " + FEE_UPGRADE_PREMIUM + " sebagai biaya upgrade Member Premium.<br/><br/>Dengan melakukan upgrade akun maka Anda menyetujui </span><span style=\"color:" + primaryColor + "\">Syarat &amp; Ketentuan</span> <span style=\"color: #726d79\">dan</span> <span style=\"color:" + primaryColor + "\">Kebijakan Privasi</span> <span style=\"color: #726d79\">yang berlaku. Apakah Anda setuju?</span>"

            // The first lambda runs on "Ya" and gets the dialog. The second runs on "Batal".
            FSDialogHelpers.confirmShow(
                    view.context,
                    "Upgrade Agen Premium",
                    msg,
                    "Ya",
                    "Batal",
                    { dialog ->
                        FSDialogHelpers.dialogOnProgress(dialog)
                        // The first callback handles success and reads the message field from the
                        // response. The second handles failure and gets a value that is passed
                        // straight to the dialog as its message text.
                        RequestApi.doUpgradePremium(
                                token,
                                { res ->
                                    dialog.setCancelable(false)
                                    // The dialog was made non-cancelable just before this, so the
                                    // result cannot be dismissed with back or an outside tap. The
                                    // final flag is true for success and false for failure.
                                    FSDialogHelpers.dialogResolve("Berhasil", res.message, "Tutup", true)
                                },
                                { res ->
                                    dialog.setCancelable(false)
                                    FSDialogHelpers.dialogResolve("Gagal", res, "Tutup", false)
                                }
                        )
                    },
                    {
                        // Cancelling only hides the dialog and sends no request.
                        it.hide()
                    }
            )
        }

        return view
    }

}
