/*
 * Registers a referral (name and phone number) under the signed-in user. onCreate reads the stored
 * access token, checks both fields locally, asks for confirmation in a dialog, and then sends the
 * request through RequestApi.createRefferal with that token. Success shows a result dialog. A
 * failure string goes to errorInput, which puts server validation messages under the matching
 * fields or falls back to a failure dialog.
 */
package id.lanmerio.sp630.downline

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.databinding.ActivityAddDownlineBinding
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers
import id.lanmerio.sp630.utils.FSHelpers
import org.json.JSONException
import org.json.JSONObject

class AddDownlineActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddDownlineBinding

    /**
     * Read once in onCreate and sent with every referral request; a missing preference gives the
     * empty default.
     */
    lateinit var token: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDownlineBinding.inflate(layoutInflater)

        val shared: SharedPreferences = getSharedPreferences(
            getString(R.string.secretUserPreferences),
            Context.MODE_PRIVATE
        )
        token =
            shared.getString(getString(R.string.accessTokenUserPreferences), "").toString()

        // Calls the superclass back handling directly, so any onBackPressed override in this class
        // is skipped.
        binding.iconBack.setOnClickListener {
            super.onBackPressed()
        }

        binding.btnTambahReferral.setOnClickListener {
            val textNama = binding.textNama.text.toString()
            val textNumberPhone = binding.textNumberPhone.text.toString()

            // Both labels are reset first, so messages from an earlier attempt don't linger after
            // the input is corrected.
            binding.txvNamaValidation.visibility = View.GONE
            binding.txvNumberPhoneValidation.visibility = View.GONE

            // An empty field shows its own label and no request is sent; when both are empty, both
            // labels appear.
            if (textNama.isEmpty() || textNumberPhone.isEmpty()) {
                if (textNama.isEmpty()) binding.txvNamaValidation.visibility =
                    View.VISIBLE
                if (textNumberPhone.isEmpty()) binding.txvNumberPhoneValidation.visibility =
                    View.VISIBLE
            } else {
                // The primary color is put into the HTML message, so the two policy phrases are
                // drawn in the theme color.
                val primary = FSHelpers.getColor(binding.root.context, R.color.color_primary)
                FSDialogHelpers.confirmShow(
                    binding.root.context,
                    "Konfirmasi",
                    "<span style=\"color: #726d79\">Dengan melakukan pendaftaran berarti anda dan referral anda telah menyetujui </span><span style=\"color:$primary\">Syarat &amp; Ketentuan</span> <span style=\"color: #726d79\">dan</span> <span style=\"color:$primary\">Kebijakan Privasi</span> <span style=\"color: #726d79\">yang berlaku. <br/><br/> Anda yakin akan melanjutkan?</span>",
                    "Ya",
                    "Batal",
                    {
                        // The confirmation dialog itself (it) becomes the progress dialog and is
                        // reused by both callbacks below.
                        FSDialogHelpers.dialogOnProgress(it)
                        RequestApi.createRefferal(
                            token,
                            textNama,
                            textNumberPhone,
                            { res ->
                                it.setCancelable(false)
                                FSDialogHelpers.dialogResolve(
                                    "Berhasil",
                                    res.message,
                                    "Tutup",
                                    true
                                )
                            },
                            { ex ->
                                it.setCancelable(false)
                                // The dialog is closed before the errors are shown, so the field
                                // labels are visible behind it.
                                it.cancel()
                                errorInput(ex)
                            }
                        )
                    },
                    {
                        // Cancel only hides the dialog; the entered text stays for editing.
                        it.hide()
                    }

                )
            }
        }
        // The content view is set after the listeners are attached; they work on the same inflated
        // binding.
        setContentView(binding.root)
    }

    /**
     * proses untuk menampilkan pesan validasi error input
     */
    fun errorInput(res: String) {
        var objErrors: JSONObject
        var isiValidasi: String
        try {
            // "errors" is read as a string and parsed again, so it must hold a JSON object with
            // one entry per field.
            val getObjectErrors = JSONObject(res).getString("errors")
            objErrors = JSONObject(getObjectErrors)

            binding.apply {
                txvNamaValidation.visibility = View.GONE
                txvNumberPhoneValidation.visibility = View.GONE
            }

            // Only the keys "name" and "phone" are shown; any other key is skipped silently.
            val iterator: kotlin.collections.Iterator<String> = objErrors.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                when (key) {
                    "name" -> {
                        isiValidasi = objErrors.getString(key)
                        // The array arrives as its JSON text. For example, ["Name required"] has
                        // its brackets and quotes removed, which leaves Name required.
                        binding.txvNamaValidation.text =
                            isiValidasi.replace("[\"", "")
                                .replace("\"]", "")
                        binding.txvNamaValidation.visibility =
                            View.VISIBLE
                    }
                    "phone" -> {
                        isiValidasi = objErrors.getString(key)
                        binding.txvNumberPhoneValidation.text =
                            isiValidasi.replace("[\"", "")
                                .replace("\"]", "")
                        binding.txvNumberPhoneValidation.visibility =
                            View.VISIBLE
                    }
                }
            }
        } catch (ignored: JSONException) {
            // Any parse failure, such as a body that isn't JSON or has no "errors" key, shows the
            // raw response text in a failure dialog.
            FSDialogHelpers.dialogResolve("Gagal", res, "Tutup", false)
        }
    }
}
