/*
 * Builds an expandable FAQ list. A fixed introduction entry comes first, followed by the questions
 * fetched with RequestApi.getListFaq. The title list and the question-to-answers map are filled
 * together, and the adapter is only created and attached after the fetch succeeds. Until then the
 * list shows nothing. On failure a toast is shown and the host AccountActivity is finished.
 */
package id.lanmerio.sp630.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.DataFaq
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSExpandableListAdapter

class AppFaqFragment : Fragment() {

    /**
     * These fields are initialised in onCreateView. Reading them before the view is created throws
     * an UninitializedPropertyAccessException.
     */
    lateinit var expandableListViewExample: ExpandableListView
    lateinit var expandableTitleList: ArrayList<String>
    lateinit var expandableDetailList: HashMap<String, List<String>>
    lateinit var expandableListAdapter: FSExpandableListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_app_faq, container, false)

        expandableListViewExample = view.findViewById(R.id.expandableListViewSample)
        expandableTitleList = ArrayList<String>()
        expandableDetailList = HashMap<String, List<String>>()

        // The introduction is added before the request, so it always sits at index 0 of the group
        // list.
        val childList = ArrayList<String>().apply {
            add(getString(R.string.faq))
        }
        expandableTitleList.add(getString(R.string.pendahuluan))
        expandableDetailList.put(
            getString(R.string.pendahuluan),
            childList
        )

        val token = (activity as AccountActivity).token

        // Both callbacks may run after the fragment is detached. Each one checks isAdded before
        // touching the activity or resources.
        RequestApi.getListFaq(
            token,
            {
                // Skip the update when the fragment is no longer attached
                if (view.context != null && this.isAdded()) {
                    for (item: DataFaq in it) {
                        Log.i("FAQ", item.question)

                        // If a question repeats, the title list gets a second entry, while the map
                        // keeps only the answer that was put last.
                        expandableTitleList.add(item.question)
                        val answerList = ArrayList<String>().apply {
                            // The literal "$1" in each answer is replaced with the app_name string
                            // resource.
                            add(
                                item.answer.replace("$1", getString(R.string.app_name)),
                            )
                        }
                        expandableDetailList.put(
                            item.question,
                            answerList
                        )

                    }

                    // The adapter receives the finished title list and map, so every group and
                    // child entry is present before it is attached.
                    expandableListAdapter = FSExpandableListAdapter(view.context, expandableTitleList, expandableDetailList);
                    expandableListViewExample.setAdapter(expandableListAdapter)

                    (activity as AccountActivity).hideLoad()
                }
            },
            {
                // A detached fragment is skipped. Otherwise the error text is shown and the whole
                // host activity is closed.
                if (!this.isAdded()) return@getListFaq
                Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
                (activity as AccountActivity).finish()
            }
        )

        return view
    }

}
