// Stand-in for WorkManager's ForegroundInfo: the notification a foreground worker shows.
package work

import android.app.Notification

class ForegroundSpec(@JvmField val notificationId: Int, @JvmField val notification: Notification?)
