/*
 * Builds a bottom-sheet confirmation dialog and then turns that same sheet into a progress state
 * and then a result state. confirmShow inflates the layout, stores its views in companion-object
 * fields, attaches the Yes and No callbacks and shows the dialog. dialogOnProgress and
 * dialogResolve change only those stored views. They must therefore run after confirmShow, and
 * they always act on the dialog from the most recent confirmShow call. A new confirmShow call
 * replaces every stored field, so only one sheet can be driven at a time.
 */
package id.lanmerio.sp630.utils

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.airbnb.lottie.LottieAnimationView

import id.lanmerio.sp630.R

class FSDialogHelpers {
    companion object {
        /**
         * Holds the dialog from the latest confirmShow call; dialogResolve reads its context for
         * colors and shows it again. Because it is lateinit, calling dialogResolve before any
         * confirmShow throws UninitializedPropertyAccessException.
         */
        private lateinit var dialog: Dialog
        private lateinit var sheetConstraintLayout: ConstraintLayout
        private lateinit var titleConfirmAlert: TextView
        private lateinit var subtitleConfirmAlert: TextView
        private lateinit var btnConfirmNo: Button
        private lateinit var btnConfirmYes: Button

        // View Info Status Order
        private lateinit var layInfoOrderStatus: ConstraintLayout
        private lateinit var imgvStatus: ImageView
        private lateinit var txvStatusOrder: TextView
        private lateinit var txvResponseMessageStatus: TextView
        private lateinit var progress: LottieAnimationView

        fun confirmShow(
            context: Context,
            title: String,
            message: String,
            buttonYesTitle: String,
            buttonNoTitle: String,
            positiveCallback: (dialog: Dialog) -> Unit,
            negativeCallback: (dialog: Dialog) -> Unit
        ) : Dialog {
            // Inflate the dialog
            dialog = Dialog(context, R.style.BottomSheetDialog)
            dialog.setContentView(R.layout.sheet_confirm_dialog)
            sheetConstraintLayout = dialog.findViewById(R.id.sheetConstraintLayout)
            titleConfirmAlert = dialog.findViewById(R.id.title_confirm_alert)
            subtitleConfirmAlert = dialog.findViewById(R.id.subtitle_confirm_alert)
            btnConfirmNo = dialog.findViewById(R.id.btn_confirm_no)
            btnConfirmYes = dialog.findViewById(R.id.btn_confirm_yes)

            layInfoOrderStatus = dialog.findViewById(R.id.layInfoOrderStatus)
            imgvStatus = dialog.findViewById(R.id.imgvStatus)
            txvStatusOrder = dialog.findViewById(R.id.txvStatusOrder)
            txvResponseMessageStatus = dialog.findViewById(R.id.txvResponseMessageStatus)
            progress = dialog.findViewById(R.id.progress)

            // Anchors the No button's end to the start of guideline34 with a margin of 16, leaving
            // room for the Yes button beside it; dialogResolve later re-anchors it to the sheet's
            // end once Yes is hidden.
            val constraintSet = ConstraintSet()
            constraintSet.clone(sheetConstraintLayout)
            constraintSet.connect(R.id.btn_confirm_no, ConstraintSet.END, R.id.guideline34, ConstraintSet.START, 16)
            constraintSet.applyTo(sheetConstraintLayout)

            titleConfirmAlert.text = title
            // The message goes through FSHelpers.htmlToSpanned before display, while the title is
            // set as plain text.
            subtitleConfirmAlert.text = FSHelpers.htmlToSpanned(message)
            btnConfirmYes.text = buttonYesTitle
            btnConfirmNo.text = buttonNoTitle

            // Puts the sheet in its question state: title, message and both buttons visible, with
            // the result block and progress animation hidden.
            titleConfirmAlert.visibility = View.VISIBLE
            subtitleConfirmAlert.visibility = View.VISIBLE
            layInfoOrderStatus.visibility = View.GONE
            btnConfirmNo.visibility = View.VISIBLE
            btnConfirmYes.visibility = View.VISIBLE

            progress.visibility = View.GONE

            // Cancel button
            btnConfirmNo.setOnClickListener { negativeCallback(dialog) }

            // Ok button
            btnConfirmYes.setOnClickListener { positiveCallback(dialog) }

            dialog.show()

            return dialog
        }

        /**
         * The dialog argument is used only for setCancelable. The buttons and progress animation
         * toggled here are the stored views from the latest confirmShow, not looked up in the
         * passed dialog.
         */
        fun dialogOnProgress(dialog: Dialog) {
            dialog.setCancelable(false)
            btnConfirmNo.visibility = View.GONE
            btnConfirmYes.visibility = View.GONE
            progress.visibility = View.VISIBLE
        }

        /**
         * Replaces the question with a result block. A status of exactly "Coming Soon" picks a
         * warning icon tinted with color_primary; any other status uses icon, true for a check and
         * false for a cancel mark. For example, ("Success", msg, "Close", true) shows a check, the
         * text, and a single Close button.
         */
        fun dialogResolve(status: String, message: String, buttonNoTitle: String, icon: Boolean) {
            txvStatusOrder.text = status;
            txvResponseMessageStatus.text = message;
            titleConfirmAlert.visibility = View.GONE
            subtitleConfirmAlert.visibility = View.GONE
            progress.visibility = View.GONE
            layInfoOrderStatus.visibility = View.VISIBLE

            if (status == "Coming Soon"){
                imgvStatus.setImageResource(R.drawable.ic_baseline_warning_24)
                // Context.getColor exists only from API 23 (M), so older versions read the color
                // through Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imgvStatus.imageTintList =
                            ColorStateList.valueOf(this.dialog.context.getColor(R.color.color_primary));
                } else {
                    imgvStatus.imageTintList =
                            ColorStateList.valueOf(this.dialog.context.resources.getColor(R.color.color_primary))
                }
            } else {
                if (icon) {
                    imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)
                } else {
                    imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
                }
            }

            // Only the No button remains, relabelled, so it acts as the single close action.
            btnConfirmYes.visibility = View.GONE
            btnConfirmNo.text = buttonNoTitle
            btnConfirmNo.visibility = View.VISIBLE

            val constraintSet = ConstraintSet()
            constraintSet.clone(sheetConstraintLayout)
            // With Yes hidden, the No button's end moves to the sheet's end, margin 16, so it
            // takes up the full row.
            constraintSet.connect(R.id.btn_confirm_no, ConstraintSet.END, R.id.sheetConstraintLayout, ConstraintSet.END, 16)
            constraintSet.applyTo(sheetConstraintLayout)

            dialog.show()
        }
    }
}
