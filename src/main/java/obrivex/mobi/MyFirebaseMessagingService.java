/*
 * Turns an incoming push message into a system notification. The JSON in the data payload under
 * IC2M.EXTRA_MESSAGE is read with Gson into a Notification, whose type picks what a tap opens:
 * type 2 opens PushNotificationFragmentActivity once at least one of its songs exists locally, and
 * type 3 opens the notification's link. Sound, vibration and whether new-song notices show at all
 * come from SettingDAO.
 */
package obrivex.mobi;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.test.karaoke.api.model.Notification;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.NotificationDAO;
import com.test.karaoke.dao.SettingDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.ui.PushNotificationFragmentActivity;

import core.lib.constant.IC2M;
import core.lib.utils.BitmapManager;
import core.lib.utils.DebugUtil;

import io.realm.RealmResults;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        DebugUtil.logInfo(new Exception(), remoteMessage.getFrom());
        DebugUtil.logInfo(new Exception(), data);
        DebugUtil.logInfo(new Exception(), data.get(IC2M.EXTRA_MESSAGE));

        // Check if message contains a data payload.
        if (data != null && !data.isEmpty()) {
            // The payload is one JSON string stored under a single key, and it becomes a
            // Notification object here.
            String dataJson = data.get(IC2M.EXTRA_MESSAGE).toString();
            Notification notification = new Gson().fromJson(dataJson, Notification.class);
            sendNotification(notification);
        }
    }

    private void sendNotification(Notification notification) {
        DebugUtil.logDebug(new Exception(), notification.toJson());

        // Any type other than 2 or 3 returns from the switch, so intent is set whenever the
        // builder below is reached.
        Intent intent = null;
        int notificationId = 0;

        switch (notification.getType()) {
            case 2:
                intent = new Intent(this, PushNotificationFragmentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A fixed id per type means a newer notification of the same type replaces the one
                // already shown.
                notificationId = 389472222;

                SongDAO songDAO = new SongDAO(this);
                RealmResults<Song> list = songDAO.getList(notification.getIds());
                // If none of the announced songs exist locally (or none is named), nothing is saved
                // or shown. The DAO is closed on both paths.
                if (list == null || list.size() == 0) {
                    songDAO.close();
                    return;
                }

                songDAO.close();
                // The notification is saved here even when the new-songs setting below stops it
                // from being shown.
                NotificationDAO.save(this, notification);

                break;
            case 3:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getLink()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationId = 495227724;

                break;
            default:
                // Other types have nothing to open, so nothing is shown.
                return;
        }

        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapManager.getBitmapFromDrawable(this, R.mipmap.ic_launcher))
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getMsg())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        if (SettingDAO.isNotificationSound(this)) {
            notificationBuilder.setSound(defaultSoundUri);
        }
        if (SettingDAO.isNotificationVibration(this)) {
            // In Android's vibrate pattern the first value is a delay, and the values after it
            // alternate between vibrating and pausing, in milliseconds.
            notificationBuilder.setVibrate(new long[]{200, 300, 400, 200, 400});
        }

        // Type 3 link notices are shown whatever the new-songs setting is, while type 2 is shown
        // only when that setting is on.
        if (SettingDAO.isNotificationNewSongs(this) || notification.getType() == 3) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }
}
