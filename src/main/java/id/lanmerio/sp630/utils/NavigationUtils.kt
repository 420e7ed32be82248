/*
 * Starts activities with different back-stack flags, reads extras from the intent that launched an
 * activity, shows bottom sheets, opens URIs and manages the Firebase Cloud Messaging token around
 * sign-in and logout. Most helpers take a nullable FragmentActivity but force-unwrap it, so a null
 * activity ends in a NullPointerException rather than a silent no-op. The Firebase helpers
 * register listeners on the asynchronous token task and return at once, and the results arrive
 * later through callbacks or the log.
 */
package id.lanmerio.sp630.utils

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.messaging.FirebaseMessaging

import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseJson
import id.lanmerio.sp630.sign.SignActivity

import java.io.Serializable

class NavigationUtils {
	companion object {
		
		/**
		 * The zero transition override and the NO_ANIMATION flag together start the target without
		 * a visible animation.
		 */
		fun <T> move(activity: FragmentActivity?, to: Class<T>) {
			val myIntent = Intent(activity, to)
			activity!!.overridePendingTransition(0, 0)
			myIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
			activity.startActivity(myIntent)
		}
		/**
		 * Assigning flags replaces any flags the caller already set on this intent, leaving only
		 * NO_ANIMATION.
		 */
		fun  move(activity: FragmentActivity?, intent: Intent) {
			activity!!.overridePendingTransition(0, 0)
			intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
			activity.startActivity(intent)
		}
		/**
		 * The caller is finished first, then the target is started as the root of a fresh task, so
		 * Back cannot return to the old screens.
		 */
		fun <T> moveClear(activity: FragmentActivity?, to: Class<T>) {
			activity!!.finish()
			val myIntent = Intent(activity, to)
			myIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
			myIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
			activity.startActivity(myIntent)
		}
		/**
		 * addFlags keeps any flags already on the new intent, and the bundle's entries are copied
		 * in as extras.
		 */
		fun <T> move(activity: FragmentActivity?, to: Class<T>, bundle: Bundle) {
			val myIntent = Intent(activity, to)
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
			myIntent.putExtras(bundle)
			activity!!.startActivity(myIntent)
		}
		/**
		 * This does not call finish; CLEAR_TASK together with NEW_TASK wipes the existing task,
		 * caller included, before the target starts.
		 */
		fun <T> moveFinish(activity: FragmentActivity?, to: Class<T>) {
			val myIntent = Intent(activity, to)
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK )
			activity!!.startActivity(myIntent)
		}
		/**
		 * The string is stored under the key "data", so getString(activity, "data") reads it back
		 * in the target.
		 */
		fun <T> moveFinishWithData(activity: FragmentActivity?, to: Class<T>, data: String) {
			val myIntent = Intent(activity, to)
			myIntent.putExtra("data", data)
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK )
			activity!!.startActivity(myIntent)
		}
		fun <T> moveReset(activity: FragmentActivity?, to: Class<T>, bundle: Bundle) {
			val myIntent = Intent(activity, to)
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK )
			myIntent.putExtras(bundle)
			activity!!.startActivity(myIntent)
		}
		/**
		 * commit writes synchronously, so the preferences are already empty before SignActivity is
		 * started below.
		 */
		fun logout(activity: FragmentActivity){
			val prefs: SharedPreferences = activity.getSharedPreferences(
				activity.getString(R.string.secretUserPreferences), ComponentActivity.MODE_PRIVATE
			)
			val editor = prefs.edit()
			editor.clear()
			editor.commit()

			// Turning off auto-init stops FCM from generating a token again on its own, and
			// deleteToken drops the current one.
			FirebaseMessaging.getInstance().isAutoInitEnabled = false
			FirebaseMessaging.getInstance().subscribeToTopic("all")
			FirebaseMessaging.getInstance().deleteToken()

			val intent = Intent(activity, SignActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK )
			activity.startActivity(intent)
		}
		/**
		 * The requestCode is handed back with the result to the calling activity.
		 */
		fun <T> moveResult(activity: FragmentActivity?, to: Class<T>, requestCode: Int) {
			val myIntent = Intent(activity, to)
			activity!!.overridePendingTransition(0, 0)
			myIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
			activity.startActivityForResult(myIntent, requestCode)
		}
		
		/**
		 * Returns null when the activity, its intent or its extras are null, or when the key is
		 * absent.
		 */
		fun getSerializable(activity: FragmentActivity?, key: String): Serializable? {
			val bundle = activity?.intent?.extras
			return bundle?.getSerializable(key)
		}
		fun getString(activity: FragmentActivity?, key: String): String? {
			val bundle = activity?.intent?.extras
			return bundle?.getString(key)
		}
		
		/**
		 * Returns the same fragment instance so the caller can keep it, for example to dismiss it
		 * later.
		 */
		fun sheetShow(activity: FragmentActivity?, fragment: BottomSheetDialogFragment, tag: String): BottomSheetDialogFragment {
			fragment.show(activity!!.supportFragmentManager, tag)
			
			return fragment
		}
		
		fun openLink(activity: FragmentActivity, url_redirect: String, numberPhone: String, message: String) {
			// Any exception from starting the view intent, such as no app handling the URI, is
			// logged and shown as a short toast.
			try {
				val urlIntent = Intent(Intent.ACTION_VIEW)
				urlIntent.data = Uri.parse(url_redirect)
				activity.startActivity(urlIntent)
			} catch (e: Exception) {
				Log.e("ERROR WHATSAPP", e.toString())
				Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()
			}
		}
		fun initFirebase(activity: FragmentActivity, sessionId: String, onSuccess: (ResponseJson) -> Unit, onFailed: (String) -> Unit) {
			FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
				var msg = activity.getString(R.string.msg_subscribed)
				// msg is only used when no token is available. Example: a successful task with a
				// null result still reaches onFailed, but with the "subscribed" text.
				if (!task.isSuccessful) {
					msg = activity.getString(R.string.msg_subscribe_failed)
				}
				// A failed task has no result to read
				(if (task.isSuccessful) task.result else null)?.let {
					RequestApi.updateFirebaseToken(sessionId,
						it, { result->
							onSuccess(result)
						}, { message->
							onFailed(message)
						})
				} ?: run {
					onFailed(msg)
				}
			}
			// This runs right after the listener is registered, before the token callback fires.
			FirebaseMessaging.getInstance().isAutoInitEnabled = true
		}
		fun logFirebaseToken() {
			FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
				if (task.isSuccessful) {
					task.result?.let {
						Log.d("FirebaseToken", it.toString())
					}
				}
			}
			FirebaseMessaging.getInstance().isAutoInitEnabled = true
		}
	}
}
