/*
 * Shows transaction history as three swipeable pages (prabayar, pascabayar, deposit) in a
 * ViewPager2 kept in step with a TabLayout. When the view is created, it reads an item id and a
 * tab index from the hosting FocusActivity. If the id is positive, it opens the matching detail
 * activity, then zeroes both values on the activity. Tab taps move the pager, and page swipes
 * select the tab, so both stay in step. tabItem holds the current index, which both refresh
 * triggers use to reach the visible page.
 */
package id.lanmerio.sp630.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import id.lanmerio.sp630.databinding.FragmentFocusHistoryBinding
import id.lanmerio.sp630.history.DetailDepositActivity
import id.lanmerio.sp630.history.DetailTransaksiActivity
import id.lanmerio.sp630.history.DetailTransaksiPascabayarActivity
import id.lanmerio.sp630.history.HistoryTransactionDepositFragment
import id.lanmerio.sp630.history.HistoryTransactionPascabayarFragment
import id.lanmerio.sp630.history.HistoryTransactionPrabayarFragment
import id.lanmerio.sp630.utils.NavigationUtils

class FocusHistoryFragment : Fragment() {
    private lateinit var binding: FragmentFocusHistoryBinding
    private var idItem: Int = 0
    private lateinit var pagerAdapter: ViewPagerAdapter
    private var tabItem = 0
    /**
     * A swipe selects the matching tab, which fires onTabSelected and updates tabItem. Setting
     * currentItem to the page it is already on causes no loop. The non-null assertion needs the
     * tab layout to have at least as many tabs as the pager has pages.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val tab = binding.tabLayoutHistoryTransaction.getTabAt(position)
            tab!!.select()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFocusHistoryBinding.inflate(inflater, container, false)
        // The cast throws if the fragment is hosted by any other activity.
        idItem = (activity as FocusActivity).id
        tabItem = (activity as FocusActivity).tab
        // Open the detail screen for an item handed over by FocusActivity
        when (tabItem) {
            0 -> {
                // An id of zero or below means no item was handed over. For example, tab 1 with id
                // 42 opens DetailTransaksiPascabayarActivity with id 42 and type "pascabayar".
                if (idItem > 0) {
                    val bundle = Bundle()
                    bundle.putInt("id", idItem)
                    bundle.putString("type", "prabayar")
                    NavigationUtils.move(activity, DetailTransaksiActivity::class.java, bundle)
                }
            }
            1 -> {
                if (idItem > 0) {
                    val bundle = Bundle()
                    bundle.putInt("id", idItem)
                    bundle.putString("type", "pascabayar")
                    NavigationUtils.move(
                        activity,
                        DetailTransaksiPascabayarActivity::class.java,
                        bundle
                    )
                }
            }
            2 -> {
                if (idItem > 0) {
                    val bundle = Bundle()
                    bundle.putInt("id", idItem)
                    NavigationUtils.move(activity, DetailDepositActivity::class.java, bundle)
                }
            }
        }
        (activity as FocusActivity).id = 0

        pagerAdapter = createCardAdapter()
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        // Set after the adapter and callback are attached, so tabItem 2 opens on the deposit page
        // and selects its tab.
        binding.viewPager2.currentItem = tabItem

        (activity as FocusActivity).id = 0
        (activity as FocusActivity).tab = 0

        setTabListen()
        binding.iconRefresh.setOnClickListener {
            refresh()
        }
        binding.layRefresh.setOnRefreshListener {
            refresh()
            // The spinner is cleared at once, without waiting for the page to finish reloading.
            binding.layRefresh.isRefreshing = false
        }
        return binding.root
    }

    /**
     * The casts rely on page order matching mFragmentList. The else branch handles 0 and any
     * unexpected index as prabayar.
     */
    private fun refresh() {
        when (tabItem) {
            1 -> {
                val fpascabayar =
                    pagerAdapter.getFragment(tabItem) as HistoryTransactionPascabayarFragment
                fpascabayar.refresh()
            }
            2 -> {
                val fdeposit =
                    pagerAdapter.getFragment(tabItem) as HistoryTransactionDepositFragment
                fdeposit.refresh()
            }
            else -> {
                val fprabayar =
                    pagerAdapter.getFragment(tabItem) as HistoryTransactionPrabayarFragment
                fprabayar.refresh()
            }
        }
    }

    private fun setTabListen() {
        binding.tabLayoutHistoryTransaction.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabItem = tab.position
                binding.viewPager2.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    inner class ViewPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        /**
         * The list order fixes the tab-to-page mapping used by the when branches above. Each page
         * is created with argument 0.
         */
        private var mFragmentList: List<Fragment> = listOf(
            HistoryTransactionPrabayarFragment.newInstance(0),
            HistoryTransactionPascabayarFragment.newInstance(0),
            HistoryTransactionDepositFragment.newInstance(0)
        )

        /**
         * The three fragments are built once for createFragment. getFragment returns the page the
         * pager holds under its "f" + position tag, which after a restore is not a prebuilt one.
         */
        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

        fun getFragment(position: Int): Fragment {
            // If no fragment carries the tag yet, this falls back to the prebuilt instance, which
            // may not be attached.
            return childFragmentManager.findFragmentByTag("f$position") ?: mFragmentList[position]
        }

        override fun getItemCount(): Int {
            // This always returns 3.
            return mFragmentList.size
        }
    }

    private fun createCardAdapter(): ViewPagerAdapter {
        // The pages live in this fragment's child fragment manager and follow its lifecycle.
        return ViewPagerAdapter(this)
    }
}
