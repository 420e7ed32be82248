/*
 * Shows the screen for a verification still awaiting processing, and its back button ends the
 * whole verification activity.
 */
package id.lanmerio.sp630.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import id.lanmerio.sp630.databinding.FragmentVerificationInProgressBinding

class VerificationInProgressFragment : Fragment() {
    private lateinit var binding: FragmentVerificationInProgressBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentVerificationInProgressBinding.inflate(inflater, container, false)

        // The cast assumes the host is VerificationActivity; close() finishes the activity rather
        // than popping this fragment.
        binding.btnKembali.setOnClickListener{
            (activity as VerificationActivity).close()
        }

        return binding.root
    }
}
