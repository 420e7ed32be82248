/*
 * Shows three downline pages in a ViewPager2, with a TabLayout kept in step in both directions.
 * Setup waits for FocusActivity.getDataCostumer, so the pager, its page callback and the tab
 * listener exist only once customer data is available, whether cached or fetched. The add button
 * is shown only when the customer's role is not "Member".
 */
package id.lanmerio.sp630.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import id.lanmerio.sp630.databinding.FragmentFocusDownlineBinding
import id.lanmerio.sp630.downline.AddDownlineActivity
import id.lanmerio.sp630.downline.DownlineKomisiFragment
import id.lanmerio.sp630.downline.DownlineListFragment
import id.lanmerio.sp630.downline.DownlinePenarikanFragment
import id.lanmerio.sp630.utils.NavigationUtils

class FocusDownlineFragment : Fragment()
{
    private lateinit var binding: FragmentFocusDownlineBinding
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback()
    {
        override fun onPageSelected(position: Int)
        {
            super.onPageSelected(position)
            // Assumes the layout defines a tab for each of the three pages; a missing tab makes !!
            // throw. Selecting a tab that is already selected counts as a reselect, which the tab
            // listener ignores, so the two-way sync does not loop.
            binding.tabLayoutDownline.getTabAt(position)!!.select()
        }
    }

    override fun onCreateView
            (
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
                )
            : View {
        binding = FragmentFocusDownlineBinding.inflate(inflater, container, false)

        binding.iconAdd.setOnClickListener {
            NavigationUtils.move(requireActivity(), AddDownlineActivity::class.java)
        }

        // Stays hidden until the role is known, so a member never sees it, even while the fetch is
        // pending.
        binding.iconAdd.visibility = View.GONE

        (activity as FocusActivity).getDataCostumer {
            if (it.role != "Member"){
                binding.iconAdd.visibility = View.VISIBLE
            }

            binding.vpDownline.adapter = createCardAdapter()
            binding.vpDownline.setCurrentItem(0)
            binding.vpDownline.registerOnPageChangeCallback(pageChangeCallback)
            setTabListen()
        }



        return binding.root
    }

    private fun setTabListen(){
        binding.tabLayoutDownline.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.vpDownline.setCurrentItem(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
        )
    }

    class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        companion object {
            /**
             * Must match the number of tabs in the layout and the cases handled in createFragment.
             */
            private const val CARD_ITEM_SIZE = 3
        }

        override fun getItemCount(): Int {
            return CARD_ITEM_SIZE
        }

        override fun createFragment(position: Int): Fragment {

            // Position 1 gives DownlineKomisiFragment, 2 gives DownlinePenarikanFragment, and 0 or
            // any other value gives DownlineListFragment; each page receives its own position.
            return when (position) {
                1 -> { DownlineKomisiFragment.newInstance(position) }
                2 -> { DownlinePenarikanFragment.newInstance(position) }
                else -> { DownlineListFragment.newInstance(position) }
            }

        }
    }

    private fun createCardAdapter(): ViewPagerAdapter {
        // The adapter is tied to this fragment, so its pages follow this fragment's lifecycle.
        return ViewPagerAdapter(this)
    }
}
