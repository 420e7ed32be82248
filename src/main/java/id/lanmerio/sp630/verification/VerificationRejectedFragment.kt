/*
 * Inflates the screen for the rejected status and passes its only button to the host activity's
 * verify().
 */
package id.lanmerio.sp630.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import id.lanmerio.sp630.databinding.FragmentVerificationRejectedBinding

/**
 * Start screen when the status is REJECTED; its button leads back to the request form.
 */
class VerificationRejectedFragment : Fragment() {
    private lateinit var binding: FragmentVerificationRejectedBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        binding = FragmentVerificationRejectedBinding.inflate(inflater, container, false)
        // The host must be VerificationActivity. The cast throws otherwise, and it also throws
        // once the fragment is detached and activity is null.
        binding.btnKembali.setOnClickListener {
            (activity as VerificationActivity).verify()
        }
        return binding.root
    }
}
