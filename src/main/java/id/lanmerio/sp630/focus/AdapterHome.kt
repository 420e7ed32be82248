/*
 * Shows a list of product menu entries, each with its name and an icon, and hands the tapped entry
 * to the onClick callback. onCreateViewHolder stores the parent's context as an Activity, and bind
 * and the downloads use it later. bind looks for the icon in the ".produk" folder and loads it
 * with Glide. If the file is not there, bind shows the logo, downloads the icon and loads it once
 * it arrives. One shared click listener maps a row back to its item through the position stored in
 * the row's tag.
 */
package id.lanmerio.sp630.focus

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.DataMenuHomeFocus
import id.lanmerio.sp630.utils.FSHelpers

import java.io.File

class AdapterHome(
    private val menuHome: ArrayList<DataMenuHomeFocus>,
    onClick: (DataMenuHomeFocus) -> Unit
) :
    RecyclerView.Adapter<AdapterHome.DataViewHolder>() {
    private val baseApi = "https://focus-api.example/"
    /**
     * Set in onCreateViewHolder, so bind only works after a view holder has been created; the !!
     * in bind relies on this.
     */
    private var context: Context? = null
    private lateinit var activity: Activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        this.context = parent.context
        // The cast throws if the RecyclerView's context is not an Activity, for example a wrapped
        // context.
        this.activity = parent.context as Activity
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_products_menu, parent, false)

        return DataViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return menuHome.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(menuHome[position])
        // The click listener reads this tag to find the item, so it must be reset on every bind as
        // rows are recycled.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(clickListener)
    }

    /**
     * Clears and refills the same list in place, so the adapter keeps its reference to that list.
     */
    fun addData(list: List<DataMenuHomeFocus>) {
        menuHome.clear()
        menuHome.addAll(list)
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textNama: TextView = itemView.findViewById(R.id.textViewUserName)
        val imageView: ImageView = itemView.findViewById(R.id.imageViewAvatar)
        /**
         * Counts the fallback downloads started by downloadImage; bind resets it to 0.
         */
        var currentTry = 0 //Number of time the http request was tried

        fun bind(menu: DataMenuHomeFocus) {
            // Each bind gets its own retries, and the tag marks the icon a late download may show;
            // a download that ends after the activity is destroyed shows nothing.
            currentTry = 0
            imageView.tag = menu.icon
            val lokasi = FSHelpers.getOutputDirectory(activity, ".produk").absolutePath + '/' + menu.icon
            textNama.text = menu.product_name

            var imgFile = File(lokasi)

            FSHelpers.setImageView(context!!, lokasi, imageView) { }


            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerInside()
                .priority(Priority.HIGH)
                .format(DecodeFormat.PREFER_RGB_565)

            // A file of zero or one byte counts as missing and is downloaded again.
            if (imgFile.exists() && imgFile.length() > 1) {
                Glide.with(imageView.context)
                    .applyDefaultRequestOptions(options)
                    .load(lokasi)
                    .into(imageView);

            } else {
                imageView.setImageResource(R.drawable.ic_logo)
                FSHelpers.downloadImage(activity, baseApi + "img/icon/" + menu.icon, ".produk", menu.icon) { it: String ->
                    imgFile = File(it)
                    if (imgFile.length() > 1) {
                        // Short delay before loading the freshly downloaded file
                        object : CountDownTimer(500, 500) {
                            override fun onTick(millisUntilFinished: Long) {}
                            override fun onFinish() {
                                // The tag check skips the load if this holder has been rebound to
                                // another icon while the timer ran.
                                if (imageView.tag != menu.icon || activity.isDestroyed) return
                                Glide.with(imageView.context)
                                    .applyDefaultRequestOptions(options)
                                    .load(File(it))
                                    .into(imageView)
                            }
                        }.start()
                    } else {
                        // The first download gave an empty file, so downloadImage retries and
                        // calls back only once a file longer than one byte exists.
                        downloadImage(menu.icon, lokasi) { downloadImgFile ->
                            if (imageView.tag == menu.icon && !activity.isDestroyed) Glide.with(imageView.context)
                                .applyDefaultRequestOptions(options)
                                .load(downloadImgFile)
                                .into(imageView);
                        }
                    }
                }
            }


        }


        /**
         * Calls onSuccess at once if the file is already at lokasi. Otherwise it downloads the
         * file and calls itself again when the download finishes.
         */
        public fun downloadImage(filename: String, lokasi: String, onSuccess: (Downloaded: File) -> Unit) {
            if (File(lokasi).exists() && File(lokasi).length() > 1) {
                onSuccess.invoke(File(lokasi))
            } else {
                // Worked through: currentTry 0 → download, 1 → download again, 2 → stop, so at
                // most two extra attempts. After the last failure onSuccess is never called and
                // the logo stays.
                if (currentTry < 2) { //Retry upto two times
                    FSHelpers.downloadImage(activity, baseApi + "img/icon/" + filename, ".produk", filename) { it: String ->
                        currentTry++
                        if (File(lokasi).length() > 1) {
                            onSuccess.invoke(File(it))
                        } else {
                            downloadImage(filename, lokasi, onSuccess)
                        }
                    }
                }
            }

        }
    }

    private val clickListener = View.OnClickListener {
        // The tag holds the position from onBindViewHolder; menuHome[tag] throws if addData has
        // shrunk the list and the rows have not been rebound.
        val tag = it.tag as Int
        onClick.invoke(menuHome[tag])
    }
}
