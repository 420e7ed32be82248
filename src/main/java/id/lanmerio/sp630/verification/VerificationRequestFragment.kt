/*
 * Collects a verification request made of two text fields and three photos. Tapping a photo card
 * shows a sample picture in a bottom sheet and records the photo type. The sheet's button launches
 * CameraActivity with that type, and the returned location goes to the matching upload task, which
 * fills imageKTP, imageSelfie or imageDokumen. The submit button sends a DataVerify to
 * VerificationActivity only when both fields and all three photos are present.
 */
package id.lanmerio.sp630.verification

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.lanmerio.sp630.R
import id.lanmerio.sp630.databinding.FragmentVerificationRequestBinding
import java.io.File

class VerificationRequestFragment : Fragment() {

    lateinit var binding: FragmentVerificationRequestBinding
    /**
     * Holds the photo type of the last tapped card and stays empty until a card is tapped. It is
     * sent to CameraActivity and matched again in handleActivityResult, so the three strings must
     * match exactly in both places.
     */
    private var type = ""
    /**
     * Registration happens in a property initializer, so it runs while the fragment is created, as
     * the Activity Result API requires before the fragment starts.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
    /**
     * Each photo slot stays null until its upload task's callback sets it, and submission needs
     * all three to be non-null.
     */
    var imageKTP:File? = null
    var imageSelfie:File? = null
    var imageDokumen:File? = null

    private lateinit var imvTutorial: ImageView
    private lateinit var btnOpenCamera: Button
    private lateinit var bottomSheetDialog:BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVerificationRequestBinding.inflate(inflater, container, false)
        // The sheet must be built before the card listeners can run, because those listeners write
        // to imvTutorial and show bottomSheetDialog.
        initBottomSheet()
        initUI()
        return binding.root
    }

    private fun initBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(binding.root.context, R.style.BottomSheetDialogNoMargin)
        bottomSheetDialog.setContentView(R.layout.sheet_verification)
        // The !! fails immediately if sheet_verification lacks either of these ids.
        imvTutorial = bottomSheetDialog.findViewById(R.id.imvTutorial)!!
        btnOpenCamera = bottomSheetDialog.findViewById(R.id.btnOpenCamera)!!
        btnOpenCamera.setOnClickListener {
            openCamera()
        }
    }

    private fun openCamera(){
        val b = Bundle()
        b.putString("type", type)
        val intent = Intent(activity as VerificationActivity, CameraActivity::class.java)
        intent.putExtras(b)
        bottomSheetDialog.dismiss()
        startForResult.launch(intent)
    }

    private fun initUI() {
        binding.cardFotoKTP.setOnClickListener {
            // Each card loads its sample picture from the app assets and closes the stream once
            // the drawable is built. It then sets type and shows the sheet.
            val inputStream =
                (activity as VerificationActivity).assets.open("images/contoh_ktp.jpg")

            val drawable: Drawable = Drawable.createFromStream(inputStream, null)
            inputStream.close()
            imvTutorial.setImageDrawable(drawable)
            type = "KTP"
            bottomSheetDialog.show()

        }
        binding.cardFotoSelfie.setOnClickListener {
            val inputStream =
                (activity as VerificationActivity).assets.open("images/contoh_selfie.jpg")

            val drawable: Drawable = Drawable.createFromStream(inputStream, null)
            inputStream.close()
            imvTutorial.setImageDrawable(drawable)
            type = "Selfie"
            bottomSheetDialog.show()
        }
        binding.cardFotoDokumen.setOnClickListener {
            val inputStream =
                (activity as VerificationActivity).assets.open("images/contoh_dokumen.jpg")

            val drawable: Drawable = Drawable.createFromStream(inputStream, null)
            inputStream.close()
            imvTutorial.setImageDrawable(drawable)

            type = "Selfie dengan KTP Beserta Dokumen"
            bottomSheetDialog.show()
        }

        binding.btnRequestVerifikasi.setOnClickListener {
            val nik = binding.txvNik.text.toString()
            val ibuKandung = binding.txvIbu.text.toString()
            binding.txvNikValidation.visibility = View.GONE
            binding.txvNamaIbuValidation.visibility = View.GONE
            // Both error labels are hidden first, and this chain then reports only the first
            // problem. Empty text fields are reported before missing photos, in the order KTP,
            // Selfie, document. For example, a filled NIK with an empty mother's name and no
            // photos shows only the name error.
            if(nik.isEmpty() && ibuKandung.isEmpty()){
                binding.txvNikValidation.visibility = View.VISIBLE
                binding.txvNikValidation.text = "Kolom tidak boleh kosong"
                binding.txvNamaIbuValidation.visibility = View.VISIBLE
                binding.txvNamaIbuValidation.text = "Kolom tidak boleh kosong"
            }else if(nik.isEmpty()){
                binding.txvNikValidation.visibility = View.VISIBLE
                binding.txvNikValidation.text = "Kolom tidak boleh kosong"
            }else if(ibuKandung.isEmpty()){
                binding.txvNamaIbuValidation.visibility = View.VISIBLE
                binding.txvNamaIbuValidation.text = "Kolom tidak boleh kosong"
            }else if(imageKTP == null){
                (activity as VerificationActivity).showResultDialog("Perhatian", false, "Verifikasi Gagal",
                    "Foto KTP belum disertakan",
                    true,
                    "Tutup")

            }else if (imageSelfie == null){
                (activity as VerificationActivity).showResultDialog("Perhatian", false, "Verifikasi Gagal",
                    "Foto Selfie belum disertakan",
                    true,
                    "Tutup")
            }else if (imageDokumen == null){
                (activity as VerificationActivity).showResultDialog("Perhatian", false, "Verifikasi Gagal",
                    "Foto KTP dan Selfie belum disertakan",
                    true,
                    "Tutup")
            }

            // The send happens only when none of the branches above fired, and it passes the three
            // file paths in DataVerify.
            if(nik.isNotEmpty() && ibuKandung.isNotEmpty() && imageKTP != null && imageSelfie != null && imageDokumen != null){
                val verification = VerificationActivity.DataVerify(nik,ibuKandung,imageKTP!!.path, imageSelfie!!.path,imageDokumen!!.path)
                (activity as VerificationActivity).sendVerification(verification)

            }
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val bundle: Bundle = result.data?.extras!!
            val location = bundle.getString("location", "")
            Log.i("Cinta",location)
            var savedUri = Uri.parse(location)
            val requestFile = File(savedUri.path!!)

            // The photo type chosen before opening the camera decides which slot gets the image
            if (type == "KTP") {
                // A type that matches none of these branches starts no task, so the photo is not
                // stored.
                KtpUploadTask(requestFile,this,savedUri,activity).execute()
            } else if (type == "Selfie") {
                SelfieUploadTask(requestFile,this,savedUri,activity).execute()
            }else if (type == "Selfie dengan KTP Beserta Dokumen") {
                DocumentUploadTask(requestFile,this,savedUri,activity).execute()
            }
        }
    }

}
