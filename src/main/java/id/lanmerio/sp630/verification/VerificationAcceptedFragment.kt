/*
 * Shows the screen for an accepted verification, whose back button asks the hosting
 * VerificationActivity to close.
 */
package id.lanmerio.sp630.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import id.lanmerio.sp630.databinding.FragmentVerificationAcceptedBinding

class VerificationAcceptedFragment : Fragment() {

	private lateinit var binding: FragmentVerificationAcceptedBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentVerificationAcceptedBinding.inflate(inflater, container, false)
		// The cast throws ClassCastException if this fragment is hosted by any activity other than
		// VerificationActivity.
		binding.btnKembali.setOnClickListener {
			(activity as VerificationActivity).close()
		}
		return binding.root
	}
}
