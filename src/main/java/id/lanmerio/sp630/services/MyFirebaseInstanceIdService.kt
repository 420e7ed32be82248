/*
 * Receives Firebase Cloud Messaging pushes and turns them into a high-importance system
 * notification that opens FocusActivity, but only while an access token is stored in private
 * preferences. The notification's title and body come from the push's notification payload. Its
 * "action" data field is parsed as JSON into FCMNotif, whose type picks the nav and tab extras.
 * Payment types also refresh the saved customer info through RequestApi. onNewToken only logs.
 */
package id.lanmerio.sp630.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.utils.FSHelpers

class MyFirebaseInstanceIdService:FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        println("onNewToken")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val sharedPref: SharedPreferences = getSharedPreferences(getString(R.string.secretUserPreferences), MODE_PRIVATE)
        val at = sharedPref.getString(getString(R.string.accessTokenUserPreferences),"")
        // A missing token falls back to an empty string, so only a non-empty stored token lets a
        // notification through.
        if(at !=null){
            if(at.isNotEmpty()){
                // Both !! assertions throw if the push has no notification payload or lacks a
                // title or body, so data-only pushes fail here.
                val title: String = message.notification?.title!!
                val body: String = message.notification?.body!!
                val page:String = message.data.get("action").toString()
                sendNotification(title,body,page,at)
            }
        }
    }

    private fun sendNotification(title: String, messageBody: String,page:String,at:String) {
        println("sendNotification-PAGE $page")
        val notificationBuilder = NotificationCompat.Builder(
            applicationContext, getString(R.string.default_notification_channel_id)
        )
        // A message without an action reads as "null", which parses to no object; it opens info.
        val notif = Gson().fromJson(page, FCMNotif::class.java) ?: FCMNotif("", 0)
        val intent = Intent(applicationContext, FocusActivity::class.java)
        if(notif.type=="prabayar" || notif.type=="pascabayar"){
            // Refresh the stored customer info for payment notifications
            RequestApi.infoCostumer(at,{
                FSHelpers.saveCostumerInfo(applicationContext,Gson().toJson(it.data))
            },{})
        }
        // Example: an action of {"type":"pascabayar","id":5} yields nav 1, tab 1 and id 5.
        when(notif.type){
            "prabayar"->{
                intent.putExtra("nav", 1)
                intent.putExtra("tab",0)
                intent.putExtra("id",notif.id)
            }
            "pascabayar"->{
                intent.putExtra("nav", 1)
                intent.putExtra("tab",1)
                intent.putExtra("id",notif.id)
            }
            else->{
                // Covers a missing action and any unknown type; with the fallback object the id
                // extra is 0.
                intent.putExtra("nav", 3)
                intent.putExtra("tab",0)
                intent.putExtra("id",notif.id)
            }
        }
        intent.putExtra("title",title)
        intent.putExtra("message",messageBody)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // NEW_TASK is required to start an activity from a service context, and with CLEAR_TASK
        // any existing task is cleared before FocusActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and the same target make every notification share one PendingIntent, so
        // UPDATE_CURRENT puts the newest extras into it.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(messageBody)
        bigTextStyle.setBigContentTitle(title)

        // Uses the alarm sound, not the default notification sound.
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        notificationBuilder.setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setSound(defaultSoundUri)
            .setAutoCancel(true)
            .setStyle(bigTextStyle)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating the channel again on each push is accepted
        // by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(getString(R.string.default_notification_channel_id))
            notificationManager.createNotificationChannel(NotificationChannel(getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH))
        }
        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Filled by Gson from the action JSON; ("", 0) stands in when the action parses to nothing.
     */
    data class FCMNotif (val type:String,val id:Int)

}
