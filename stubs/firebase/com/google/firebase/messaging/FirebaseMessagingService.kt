// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging):
// a plain Service whose two callbacks a subclass overrides; without Google's push servers nothing
// delivers messages, so a caller hands a RemoteMessage to onMessageReceived itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
