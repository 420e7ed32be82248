// Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging), which needs
// Google's push servers and Play services that can't be had here. Only the members the app calls: the
// registration token is made on the device and kept until deleteToken; topics have no meaning without the push servers.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var currentToken: String? = null
    var isAutoInitEnabled = true

    val token: Task<String>
        get() = Tasks.forResult(currentToken ?: UUID.randomUUID().toString().also { currentToken = it })

    fun subscribeToTopic(topic: String): Task<Void> = Tasks.forResult(null)

    fun deleteToken(): Task<Void> {
        currentToken = null
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
