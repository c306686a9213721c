/*
 * Notification listener that turns each posted notification from the package "com.facebook.orca"
 * into a stored chat line. The title becomes the sender name, the text becomes the message, and
 * the source label is fixed to "Messenger". After saving through the shared repository, it sends a
 * local "Msg" broadcast for in-app receivers.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database.Repository;

public class NotificationService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialised on each service creation, before any notification reaches saveChatModel.
        Repository.INSTANCE.init(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!"com.facebook.orca".equals(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // Notifications without a title or a text are skipped, so every stored row has both.
        if (title == null || text == null) {
            return;
        }
        ChatModel model = new ChatModel();
        model.setName(title.toString());
        model.setText(text.toString());
        model.setPack("Messenger");
        Repository.INSTANCE.saveChatModel(model);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Msg"));
    }
}
