/*
 * Wraps one Material bottom sheet built from a given theme and layout resource, forwarding show,
 * dismiss, hide and cancelability to it and looking up its child views by id. showResultDialog
 * fills a result layout with a title, a cancel or check icon, two messages and an optional dismiss
 * button, then shows the sheet as non-cancelable.
 */
package id.lanmerio.sp630.utils

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.lanmerio.sp630.R

class FSBottomSheetDialog(activity: Activity, theme: Int, layout: Int) {
    private val bottomSheetDialog: BottomSheetDialog

    init {
        bottomSheetDialog = BottomSheetDialog(activity,theme)
        // The content view is set at construction so that every sheetElm lookup below can find the
        // layout's views.
        bottomSheetDialog.setContentView(layout)
    }

    fun show(){
        bottomSheetDialog.show()
    }

    fun dismiss(){
        bottomSheetDialog.dismiss()
    }

    fun hide(){
        bottomSheetDialog.hide()
    }

    fun cancelable(status:Boolean = true){
        bottomSheetDialog.setCancelable(status)
    }

    /**
     * Returns null when the id is not in the inflated layout; callers cast the result with as, so
     * a missing view throws at the cast.
     */
    fun sheetElm(element:Int):View?{
        return bottomSheetDialog.findViewById(element)
    }

    fun setTitle(title:String){
        val txtTitle = sheetElm(R.id.sheetTitle) as TextView
        txtTitle.text = title;
    }

    /**
     * The layout must contain every id looked up below, each as the cast view type.
     */
    fun showResultDialog(title:String, status:Boolean, message:String, submessage:String, withResolved:Boolean = false,     resolvedText:String = "") {

        val txtTitle                    = sheetElm(R.id.sheetTitle) as TextView
        val sheetResultLayout           = sheetElm(R.id.sheetResultLayout) as ConstraintLayout
        val lottie                      = sheetElm(R.id.sheetLottie) as LottieAnimationView
        val sheetResultImageStatus      = sheetElm(R.id.sheetResultImageStatus) as ImageView
        val sheetResultMessage          = sheetElm(R.id.sheetResultMessage) as TextView
        val sheetResultSubMessage       = sheetElm(R.id.sheetResultSubMessage) as TextView
        val sheetResolved               = sheetElm(R.id.sheetResolved) as ConstraintLayout
        val sheetBtnResolved            = sheetElm(R.id.sheetBtnResolved) as Button

        sheetResultLayout.visibility    = View.VISIBLE
        lottie.visibility               = View.GONE
        txtTitle.text                   = title
        // The cancel icon is set first and replaced by the check icon only when status is true, so
        // false leaves the cancel icon showing.
        sheetResultImageStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
        if(status) sheetResultImageStatus.setImageResource(R.drawable.ic_baseline_check_24)

        // When withResolved is false the resolved section's visibility is not touched, so it keeps
        // whatever the layout declares.
        if(withResolved){
            sheetResolved.visibility = View.VISIBLE
            sheetBtnResolved.text = resolvedText
            sheetBtnResolved.setOnClickListener {
                dismiss()
            }
        }

        sheetResultMessage.text = message
        sheetResultSubMessage.text = submessage
        // Made non-cancelable so back presses and outside taps do not close it; the resolved
        // button is the only close action this method adds.
        cancelable(false)
        show()

    }

}
