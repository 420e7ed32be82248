/*
 * Builds a terms-of-service screen as an expandable list whose groups are the titles in
 * expandableTitleList and whose children come from expandableDetailList keyed by those titles. A
 * local introduction group goes in first, then one group per item returned by
 * RequestApi.getListTos is appended in response order. The adapter is created only in the success
 * callback, so nothing is shown until the request returns. Every text has "$1" replaced with the
 * app-name setting.
 */
package id.lanmerio.sp630.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSExpandableListAdapter
import id.lanmerio.sp630.utils.FSHelpers

class AppTosFragment : Fragment() {

    lateinit var expandableListAdapter: FSExpandableListAdapter
    lateinit var expandableTitleList: ArrayList<String>
    lateinit var expandableDetailList: HashMap<String, List<String>>
    lateinit var expandableListViewExample: ExpandableListView
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val fragmentView = inflater.inflate(R.layout.fragment_app_tos, container, false)
        expandableListViewExample = fragmentView.findViewById(R.id.expandableListViewSample)
        expandableTitleList = ArrayList()
        expandableDetailList = HashMap()
        var expandableListDetail = ArrayList<String>()
        val appSettings = FSHelpers.getAppSettings(requireActivity(), AppEnv().appNameServer)

        // "$1" in the texts is a placeholder for the app name
        expandableListDetail.add(getString(R.string.tos).replace("\$1",appSettings))
        expandableTitleList.add(getString(R.string.pendahuluan))
        expandableDetailList.put(getString(R.string.pendahuluan), expandableListDetail)

        // The host activity must be an AccountActivity, or this cast throws.
        val token = (activity as AccountActivity).token



        RequestApi.getListTos(
                token = token,
                onSuccess = { resp ->
                    if (fragmentView.context != null && isAdded) {
                        for (toss in resp) {
                            // Each title needs its own list; reusing one list would give every
                            // group the same text. A repeated title replaces the earlier details
                            // in the map but is still listed twice.
                            expandableListDetail = ArrayList()
                            expandableListDetail.add(toss.content.replace("\$1",appSettings))
                            expandableTitleList.add(toss.title)
                            expandableDetailList.put(toss.title, expandableListDetail)
                        }
                        expandableListAdapter =
                                FSExpandableListAdapter(
                                        fragmentView.context, expandableTitleList,
                                        expandableDetailList
                                )
                        // Also shows the introduction group, since it was only held in the shared
                        // collections until now.
                        expandableListViewExample.setAdapter(expandableListAdapter)
                        (activity as AccountActivity).hideLoad()
                    }

                }, onFailed = { msg ->
            if (!isAdded) return@getListTos
            Toast.makeText(fragmentView.context, msg, Toast.LENGTH_SHORT).show()
            (activity as AccountActivity).finish()
        })

        return fragmentView
    }

}
