/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. A group position indexes the title list, and that title is the key into the map that
 * holds the group's children. Every title needs a map entry, or the !! lookups throw
 * NullPointerException. Row views are inflated only when the list provides no convertView to
 * reuse.
 */
package id.lanmerio.sp630.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import id.lanmerio.sp630.R

class FSExpandableListAdapter(
        private val context: Context,
        private val expandableTitleList: List<String>,
        private val expandableDetailList: HashMap<String, List<String>>
) : BaseExpandableListAdapter() {
    /**
     * Two-step lookup. With titles ["A","B"] and map B to ["x","y"], getChild(1, 1) reads title
     * "B" and returns "y".
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return this.expandableDetailList[this.expandableTitleList[listPosition]]!![expandedListPosition]
    }

    /**
     * Ids are plain positions, unique only within one group, which agrees with hasStableIds
     * returning false.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int,
                              isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val expandedListText = getChild(listPosition, expandedListPosition) as String
        var convertView = convertView
        // Inflates a new row only when no recycled view is passed. A null root means the layout's
        // own root layout params are not applied.
        if (convertView == null) {
            val layoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_list_item, null)
        }
        val expandedListTextView = convertView!!.findViewById<TextView>(R.id.expandedListItem)
        // Child text goes through FSHelpers.htmlToSpanned, while group titles in getGroupView are
        // set as plain text.
        expandedListTextView.text = FSHelpers.htmlToSpanned(expandedListText)
        return convertView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // An empty child list gives a group that expands to no rows.
        return this.expandableDetailList[this.expandableTitleList[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return this.expandableTitleList[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.expandableTitleList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        val listTitle = getGroup(listPosition) as String
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_list_group, null)
        }
        val listTitleTextView = convertView!!.findViewById<TextView>(R.id.listTitle)
        listTitleTextView.text = listTitle
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Every child reports itself as selectable, so child click handling on the list can fire for
     * any row.
     */
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
