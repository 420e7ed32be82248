// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging): the data
// pairs and the notification's title and body that the app reads.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification?) {
    class Notification(val title: String?, val body: String?)
}
