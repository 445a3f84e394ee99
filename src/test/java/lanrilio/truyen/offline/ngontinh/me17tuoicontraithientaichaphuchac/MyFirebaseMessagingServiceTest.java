/*
 * Checks that a data-only message posts nothing. A message with a notification part posts a
 * notification on the default channel with the message's title and body, the book icon and
 * auto-cancel. The channel plays the default notification sound, and tapping the notification
 * opens SplashActivity.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void notificationPayloadPostsANotificationThatOpensTheSplash() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("score", "1");
        // Only a data field, so no notification is posted.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // These gcm.n keys give the RemoteMessage a notification part with the title and body set
        // next.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Chương mới");
        data.putString("gcm.n.body", "Đã có chương 6");
        service.onMessageReceived(new RemoteMessage(data));
        // The notification is looked up under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Chương mới", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Đã có chương 6", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.book_notification, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // From Android 8 the sound is the channel's: NotificationCompat moves it there.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                manager.getNotificationChannel(notification.getChannelId()).getSound());
        // The content intent's saved intent targets SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
