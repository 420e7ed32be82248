/*
 * Runs doInBackground on a new thread, then posts onPostExecute to the activity's UI thread;
 * subclasses supply both steps and call execute.
 */
package id.lanmerio.sp630.utils

import android.app.Activity

abstract class FSBackgroundTask(private val activity: Activity) {

    private fun startBackground() {
        Thread {
            doInBackground()
            activity.runOnUiThread { onPostExecute() }
        }.start()
    }

    abstract fun onPostExecute()

    fun execute() {
        startBackground()

    }

    abstract fun doInBackground()

}
