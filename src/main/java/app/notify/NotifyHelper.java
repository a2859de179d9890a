/*
 * Posts a single high-priority reminder notification that opens the given intent. On Android 8 and
 * later it first creates the "remind" channel; creating it again with the same id is allowed. The
 * same PendingIntent serves as both the full-screen and the content intent. requestCode is used
 * both as its request code and as the notification id, so a second call with the same code
 * replaces the earlier notification and, through FLAG_UPDATE_CURRENT, its extras. The text shown
 * is the intent's "content" extra.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.speed.shivers.R;

public final class NotifyHelper {
    private static final String CHANNEL = "remind";

    /**
     * Posts a high-priority notification whose full-screen and content intents both open intent.
     */
    public static void showFullScreenNotice(Context context, Intent intent, int requestCode) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // This flag is added to the caller's own Intent object before the PendingIntent is made
        // from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_status)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra("content"))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setFullScreenIntent(pendingIntent, true)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(requestCode, builder.build());
    }
}
