/*
 * Lets the user rename the outlet, with the field prefilled from the host AccountActivity's
 * dataCostumer.name, and saves it through RequestApi.doUpdateOutletName after a confirmation
 * dialog. An empty name is caught locally and reported in the validation TextView without any
 * request. A non-empty name goes through the confirm, progress and result steps of
 * FSDialogHelpers. Unlike the security-question screen, a failure text is shown in the dialog as
 * it is, with no per-field parsing.
 */
package id.lanmerio.sp630.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers

class AccountSettingsOutletFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_account_settings_outlet, container, false)
        (activity as AccountActivity).hideLoad()

        // The token and account are read once when the view is created, so the click listener
        // keeps using these values even if the activity's copies change later.
        val token = (activity as AccountActivity).token
        val myAccount = (activity as AccountActivity).dataCostumer

        val txtNamaOutlet = root.findViewById<EditText>(R.id.textNamaOutlet)
        val txvNamaOutletValidation = root.findViewById<TextView>(R.id.txvNamaOutletValidation)
        val btnSave = root.findViewById<Button>(R.id.btnSave)

        txtNamaOutlet.setText(myAccount.name)

        btnSave.setOnClickListener {
            val namaOutletString = txtNamaOutlet.text.toString()
            // The message is hidden on each click so an old warning disappears once the field has
            // been filled.
            txvNamaOutletValidation.visibility = View.GONE

            // Only emptiness is checked; a name of just spaces is not empty and is sent.
            if (namaOutletString.isEmpty()) {
                txvNamaOutletValidation.visibility = View.VISIBLE
                txvNamaOutletValidation.text = "Kolom ini tidak boleh kosong"
            } else {
                FSDialogHelpers.confirmShow(root.context, "Simpan", "Anda yakin akan merubah nama toko/outlet?", "Ya", "Batal",
                        { dlg ->
                            FSDialogHelpers.dialogOnProgress(dlg)
                            RequestApi.doUpdateOutletName(namaOutletString, token,
                                    { res ->
                                        dlg.setCancelable(false)
                                        FSDialogHelpers.dialogResolve("Berhasil", res.message, "Tutup", true)
                                    },
                                    { err ->
                                        dlg.setCancelable(false)
                                        // The failure text is passed straight to the dialog,
                                        // whether it is a JSON body or a connection message.
                                        FSDialogHelpers.dialogResolve("Gagal", err, "Tutup", false)
                                    })
                        },
                        { dlg ->
                            dlg.hide()
                        })
            }
        }

        return root
    }

}
