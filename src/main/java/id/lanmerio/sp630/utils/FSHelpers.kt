/*
 * Stores app settings, add-on flags, customer-service data, customer info, app info, banner JSON
 * and product-category JSON in separate private SharedPreferences files, and reads them back,
 * decoding JSON with Gson into the service response types. The getters return null when the stored
 * text is blank or missing, except getAppInfo, which parses whatever is stored. The file also
 * handles images: it picks an output folder, downloads pictures on a background thread, and crops
 * or downsamples files in place. cleanAssets ties the ".banner" and ".produk" folders to the
 * "banner" and "produk" preference files, removing keys together with files. Small helpers convert
 * HTML and resolve colors across API levels.
 */
package id.lanmerio.sp630.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.ImageView
import com.google.gson.Gson
import id.lanmerio.sp630.R
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.DataSettings
import id.lanmerio.sp630.services.ResponseBanner
import id.lanmerio.sp630.services.ResponseMenuHomeFocus
import id.lanmerio.sp630.services.ResponseObjHelpCenter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

/**
 * Holds no state of its own; every helper lives in the companion object, so callers use it like
 * static functions.
 */
class FSHelpers {
    companion object {

        /* Simpan setting di local aplikasi */
        fun saveAppSettings(activity: Activity, mySettings:Map<String, String>){
            // AppEnv supplies the preference key names; the same names are looked up in the
            // incoming map and used as keys in the "appSetting" file.
            val env = AppEnv()
            val sharedSettings: SharedPreferences =
                activity.applicationContext.getSharedPreferences("appSetting", Context.MODE_PRIVATE)
            val editor = sharedSettings.edit()
            // A key missing from the map is stored as the text "null", because toString on a null
            // value gives "null".
            editor.putString(env.appNameServer, mySettings[env.appNameServer].toString())
            editor.putString(env.appColorTheme, mySettings[env.appColorTheme].toString())
            editor.putString(env.appIcon, mySettings[env.appIcon].toString())
            editor.putString(env.appLogoHeaderColor, mySettings[env.appLogoHeaderColor].toString())
            editor.putString(
                env.appLogoHeaderWhite,
                mySettings[env.appLogoHeaderWhite].toString()
            )
            // commit writes to disk synchronously on the calling thread; its Boolean result is not
            // used.
            editor.commit()
        }

        /* Ambil setting di local aplikasi */
        fun getAppSettings(activity: Activity, settings:String):String{
            val data = activity.applicationContext.getSharedPreferences("appSetting", Context.MODE_PRIVATE)
            // Only the server app-name key falls back to the app_name string resource; any other
            // unset key reads as "", for example an unset color theme returns an empty string.
            return if(settings == AppEnv().appNameServer)data.getString(settings, activity.getString(R.string.app_name)).toString()
            else data.getString(settings, "").toString()
        }
        /* Simpan AddOn di local aplikasi */
        fun saveAddOn(activity: Activity, myAddOnMap:Map<String, String>){
            val env = AppEnv()
            val sharedAddOn: SharedPreferences =
                activity.applicationContext.getSharedPreferences("addOn", Context.MODE_PRIVATE)
            val editor = sharedAddOn.edit()
            // Only the exact text "true" becomes true; "TRUE", "1" or a missing map entry all
            // store false.
            editor.putBoolean(env.addOnSharedMemberPremium, myAddOnMap[env.addOnSharedMemberPremium].toString()=="true")
            editor.putBoolean(env.addOnSharedDownline, myAddOnMap[env.addOnSharedDownline].toString()=="true")
            editor.putBoolean(env.addOnSharedTrfSaldoMember, myAddOnMap[env.addOnSharedTrfSaldoMember].toString()=="true")
            editor.putBoolean(env.addOnSharedReport, myAddOnMap[env.addOnSharedReport].toString()=="true")
            editor.putBoolean(env.addOnSharedNotif, myAddOnMap[env.addOnSharedNotif].toString()=="true")
            editor.putBoolean(env.addOnSharedVoucherFisik, myAddOnMap[env.addOnSharedVoucherFisik].toString()=="true")
            editor.putBoolean(env.addOnSharedProductManual, myAddOnMap[env.addOnSharedProductManual].toString()=="true")
            editor.putBoolean(env.addOnSharedPrint, myAddOnMap[env.addOnSharedPrint].toString()=="true")
            editor.putBoolean(env.addOnSharedMultiVendor, myAddOnMap[env.addOnSharedMultiVendor].toString()=="true")
            editor.putBoolean(env.addOnSharedCustomGatewaySender, myAddOnMap[env.addOnSharedCustomGatewaySender].toString()=="true")
            editor.putBoolean(env.addOnSharedTrfSaldoBank, myAddOnMap[env.addOnSharedTrfSaldoBank].toString()=="true")
            editor.putBoolean(env.addOnSharedLiveChat, myAddOnMap[env.addOnSharedLiveChat].toString()=="true")
            editor.putBoolean(env.addOnSharedCekmutasi, myAddOnMap[env.addOnSharedCekmutasi].toString()=="true")

            editor.commit()
        }
        /* Ambil AddOn di local aplikasi */
        fun getAddOn(activity: Activity, addOn:String):Boolean{
            val data = activity.applicationContext.getSharedPreferences("addOn", Context.MODE_PRIVATE)
            // A flag that was never saved reads as false.
            return data.getBoolean(addOn, false)
        }

        /* Simpen data cs */
        fun saveCostumerService(activity: Activity, cs:String){
            val sharedCS: SharedPreferences =
                activity.applicationContext.getSharedPreferences("costumerService", Context.MODE_PRIVATE)
            val editor = sharedCS.edit()
            editor.putString("dataCS", cs)
            editor.commit()
        }

        /* Ambil data CS */
        fun getCostumerService(activity: Activity): ResponseObjHelpCenter?{
            val costumerData: SharedPreferences =
                activity.applicationContext.getSharedPreferences("costumerService", Context.MODE_PRIVATE)
            // A blank or absent entry short-circuits to null so Gson is never asked to parse an
            // empty string; malformed JSON would still make fromJson throw.
            return if(costumerData.getString("dataCS", "").isNullOrBlank()) {
                null
            }else{
                val gson = Gson()
                gson.fromJson(costumerData.getString("dataCS", ""), ResponseObjHelpCenter::class.java)
            }
        }


        /* Simpen data costumer ke local aplikasi */
        fun saveCostumerInfo(context: Context, info: String){
            // Takes a plain Context rather than an Activity, so it can be called without an
            // Activity; it writes the same "costumerInfo" file that getCostumerInfo reads.
            val sharedCostumerInfo: SharedPreferences =
                context.getSharedPreferences("costumerInfo", Context.MODE_PRIVATE)
            val editor = sharedCostumerInfo.edit()
            editor.putString("userdata", info)
            editor.commit()
        }

        /* Ambil data costumer dari local aplikasi */
        fun getCostumerInfo(activity: Activity): DataCostumer?{
            val costumerData: SharedPreferences =
                activity.applicationContext.getSharedPreferences("costumerInfo", Context.MODE_PRIVATE)
            return if(costumerData.getString("userdata", "").isNullOrBlank()) {
                null
            }else{
                val gson = Gson()
                gson.fromJson(costumerData.getString("userdata", ""), DataCostumer::class.java)
            }
        }

        /* Simpen data aplikasi ke local aplikasi */
        fun saveAppInfo(activity: Activity, AppInfo: String){
            val sharedAppInfo: SharedPreferences =
                activity.applicationContext.getSharedPreferences("appInfo", Context.MODE_PRIVATE)
            val editor = sharedAppInfo.edit()
            editor.putString("appInfo", AppInfo)
            editor.commit()
        }

        /* Ambil data aplikasi dari local aplikasi */
        fun getAppInfo(activity: Activity): DataSettings{
            val activityData: SharedPreferences =
                activity.applicationContext.getSharedPreferences("appInfo", Context.MODE_PRIVATE)
            val gson = Gson()
            // There is no blank check here, unlike the other getters, so this expects saveAppInfo
            // to have stored JSON first.
            return gson.fromJson(activityData.getString("appInfo", ""), DataSettings::class.java)
        }

        fun saveBanner(activity: Activity, banner: String, onSuccess:(Boolean)->Unit){
            val sharedBanner: SharedPreferences =
                activity.applicationContext.getSharedPreferences("banner", Context.MODE_PRIVATE)

            // The value is written only when it differs from what is stored; onSuccess gets true
            // in both branches, synchronously on the caller's thread.
            if(banner != sharedBanner.getString("banner", "")) {
                val editor = sharedBanner.edit()
                editor.putString("banner", banner)
                editor.commit()
                onSuccess(true)
            }else{
                onSuccess(true)
            }
        }

        fun getBanner(activity: Activity): ResponseBanner?{
            val locBanner: SharedPreferences =
                activity.applicationContext.getSharedPreferences("banner", Context.MODE_PRIVATE)
            return if(locBanner.getString("banner", "").isNullOrBlank()) {
                null
            }else{
                val gson = Gson()
                gson.fromJson(locBanner.getString("banner", ""), ResponseBanner::class.java)
            }

        }


        /**
         * type is the key inside the "produk" file, so each category keeps its own JSON;
         * cleanAssets clears the "prabayar" and "pascabayar" keys.
         */
        fun saveKategoriProduk(activity: Activity, type: String, produk: String, onSuccess:(Boolean)->Unit){
            val sharedBanner: SharedPreferences =
                activity.applicationContext.getSharedPreferences("produk", Context.MODE_PRIVATE)

            if(produk != sharedBanner.getString(type, "")) {
                val editor = sharedBanner.edit()
                editor.putString(type, produk)
                editor.commit()
                onSuccess(true)
            }else{
                onSuccess(true)
            }
        }

        fun getKategoriProduk(activity: Activity, type: String): ResponseMenuHomeFocus?{
            val locKategory: SharedPreferences =
                activity.applicationContext.getSharedPreferences("produk", Context.MODE_PRIVATE)
            return if(locKategory.getString(type, "").isNullOrBlank()) {
                null
            }else{
                val gson = Gson()
                gson.fromJson(locKategory.getString(type, ""), ResponseMenuHomeFocus::class.java)
            }

        }


        /* Get output Directory */
        fun getOutputDirectory(activity: Activity, folder:String): File {
            // Uses the first external media directory and creates the subfolder there; the mkdirs
            // result is ignored and existence is checked below instead.
            val mediaDir = activity.externalMediaDirs.firstOrNull()?.let {
                File(it, folder).apply { mkdirs() } }

            // This falls back to the folder under filesDir when there is no external media
            // directory or the folder could not be made there.
            return if (mediaDir != null && mediaDir.exists())
                mediaDir else File(activity.filesDir, folder).apply { mkdirs() }
        }

        fun downloadImage(activity: Activity, url: String, folder:String, filename:String, downloadOnsucces:(String)->Unit){

            val outputDirectory = getOutputDirectory(activity, folder)
            // The path is built by joining the folder path and filename with "/", so filename
            // should not contain path separators.
            val newFile = File("${outputDirectory.absolutePath}/${filename}")

            // The download runs on a new thread because Android forbids network access on the main
            // thread.
            val runnable = Runnable {
                try {
                    // The file is created before the download, so it exists even when the fetch or
                    // decode later fails.
                    newFile.createNewFile()
                    val stream = URL(url).openStream()
                    // decodeStream returns null for data that is not an image; then nothing is
                    // compressed and the file stays empty.
                    val bitmap: Bitmap? = BitmapFactory.decodeStream(stream)
                    val outputStream = FileOutputStream(newFile)
                    stream.close()
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 80.
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                    outputStream.flush()
                    outputStream.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }

                // The callback always gets the path on the UI thread, even after an exception,
                // since the catch block falls through to this call.
                activity.runOnUiThread {
                    downloadOnsucces(newFile.absolutePath)
                }
            }

            Thread(runnable).start()
        }



        /**
         * Each block clears the stored JSON for a folder and then deletes that folder's files.
         */
        fun cleanAssets(activity: Activity){
            run {
                // getOutputDirectory creates the folder, so the exists check below passes whenever
                // that creation succeeded.
                val outputDirectory = FSHelpers.getOutputDirectory(activity, ".banner")

                val oldFile  = File(outputDirectory.absolutePath)

                if (oldFile.exists()){
                    val sharedPref: SharedPreferences = activity.applicationContext.getSharedPreferences("banner", Context.MODE_PRIVATE)
                    val editor = sharedPref.edit()
                    editor.remove("banner")
                    editor.commit()

                    if (oldFile.isDirectory)
                        // listFiles returns null if the path cannot be listed, which the safe call
                        // turns into no work.
                        oldFile.listFiles()?.forEach { it.deleteRecursively() }
                    // The folder itself is removed only after it has been emptied; a later
                    // getOutputDirectory call recreates it.
                    oldFile.delete()
                }
            }

            run {
                val outputDirectory = FSHelpers.getOutputDirectory(activity, ".produk")

                val oldFile  = File(outputDirectory.absolutePath)

                if (oldFile.exists()){
                    val sharedPref: SharedPreferences = activity.applicationContext.getSharedPreferences("produk", Context.MODE_PRIVATE)
                    val editor = sharedPref.edit()
                    // The two keys are removed through separate editors, each committed on its
                    // own.
                    editor.remove("prabayar")
                    editor.commit()


                    val pascabayarEditor = sharedPref.edit()
                    pascabayarEditor.remove("pascabayar")
                    pascabayarEditor.commit()

                    if (oldFile.isDirectory)
                        oldFile.listFiles()?.forEach { it.deleteRecursively() }
                    oldFile.delete()
                }
            }
        }

        /* Konversi html ke spanned */
        fun htmlToSpanned(textHtml: String?): Spanned{
            // sesuaikan versi html
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                // Legacy mode keeps the same paragraph handling as the single-argument call used
                // below API 24. A missing text reads as empty.
                Html.fromHtml(textHtml.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(textHtml.orEmpty())
        }

        /**
         * Below API 23 it uses Resources.getColor, which does not apply the context theme.
         */
        fun getColor(context: Context, colorId: Int): Int {
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(colorId)
            else
                context.resources.getColor(colorId)
        }

        /**
         * The old image is cleared first so it is not shown while the new one loads.
         */
        fun setImageView(context: Context, url: String, target:ImageView, onError:(String)->Unit){
            target.setImageDrawable(null)

            val threadImageView = Runnable {
                try {
                    // Runs off the main thread; a body that is not an image decodes to null and
                    // the view is then set to no bitmap.
                    val bitmap = BitmapFactory.decodeStream(URL(url).openConnection().getInputStream());
                    // post queues the update on the view's UI thread, since views may only be
                    // touched there.
                    target.post {
                        target.setImageBitmap(bitmap);
                    }
                } catch (e: IOException) {
                    e.printStackTrace();
                    (context as Activity).runOnUiThread {
                        onError(e.message.toString())
                    }
                }
            }
            Thread(threadImageView).start()
        }

        /**
         * Returns null when the file cannot be opened, since FileNotFoundException is an
         * IOException.
         */
        private fun assetsToBitmap(fileName: File): Bitmap? {
            return try {
                BitmapFactory.decodeStream(FileInputStream(fileName))
            }catch (e: IOException){
                e.printStackTrace()
                null
            }

        }


        /**
         * By default it cuts the largest centered square; for a 1000x600 bitmap that is 600x600 at
         * x=200, y=0.
         */
        private fun Bitmap.cropCenter(newWidth: Int = minOf(width, height), newHeight: Int = minOf(width, height)): Bitmap? {
            val x = (width - newWidth) / 2
            val y = (height - newHeight) / 2
            return try {
                // createBitmap throws IllegalArgumentException when the region falls outside the
                // source, for example a larger size than the bitmap, which is turned into null.
                Bitmap.createBitmap(this, x, y, newWidth, newHeight)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        fun cropImage(img: File, newImage:(File)->Unit){
            val stream = FileInputStream(img)
            var bitmap:Bitmap? = BitmapFactory.decodeStream(stream)
            stream.close()

            if(bitmap != null){
                //pertama crop ukuran center
                var bcrop = bitmap.cropCenter(bitmap.width / 2 + (bitmap.width/5), (bitmap.height/2))

                if (bcrop!=null){
                    // The cropped JPEG at quality 75 overwrites the original file.
                    img.createNewFile()
                    val targetStream = FileOutputStream(img)
                    bcrop.compress(Bitmap.CompressFormat.JPEG, 75, targetStream)

                    // The callback runs only when decoding and cropping both succeed; otherwise
                    // nothing is reported.
                    newImage(img)
                }

            }
        }

        fun compressImage(file: File): File? {
            var flgResult: File? = file
            var flgInputStream: FileInputStream? = null
            try {
                // Decode image size
                var flgBounds = BitmapFactory.Options()
                // With inJustDecodeBounds only the width and height are read, so no pixel memory
                // is allocated.
                flgBounds.inJustDecodeBounds = true
                flgBounds.inSampleSize = 1
                flgInputStream = FileInputStream(file)
                BitmapFactory.decodeStream(flgInputStream, null, flgBounds)
                flgInputStream.close()
                var flgScale = 1
                // The scale doubles while both halved dimensions stay at least 760; for 4000x3000,
                // scale 2 gives 1000x750 on the next test, 750 fails, so scale stays 2 and the
                // bitmap decodes at 2000x1500.
                while (flgBounds.outWidth / flgScale / 2 >= 760 && flgBounds.outHeight / flgScale / 2 >= 760) {
                    flgScale *= 2
                }
                val flgBmpFactoryOptions = BitmapFactory.Options()
                // inSampleSize is a power of two here, which BitmapFactory honors directly.
                flgBmpFactoryOptions.inSampleSize = flgScale
                flgInputStream = FileInputStream(file)
                val flgBitmap = BitmapFactory.decodeStream(
                    flgInputStream, null,
                    flgBmpFactoryOptions
                )
                flgInputStream.close()
                file.createNewFile()
                val outputStream = FileOutputStream(file)
                // The !! throws when decoding failed; the catch below turns that, like any other
                // exception, into a null result.
                flgBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            } catch (e: java.lang.Exception) {
                flgResult = null
            }
            // On success the same File is returned, now holding the recompressed JPEG at quality
            // 100.
            return flgResult
        }
    }
}
