/*
 * Drives MainActivity and NotificationService together. post() feeds notifications to the
 * listener, and the tests then read the chat list in MainActivity, the rows kept by Repository and
 * the screens of ChatActivity. Covers the services started at launch, the options menu, grouping
 * messages into one row per sender, opening a chat, deleting a whole chat or only marked messages,
 * and how LoadInterstitialAd calls back when no ad is loaded.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.database.Repository;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media.MediaActivity;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupImagesService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.BackupStatusService;
import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.services.NotificationService;
import com.lw.internalmarkiting.LoadInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessengerTest extends AppTestCase {

    private MainActivity activity;
    private NotificationService listener;

    @Before
    public void setUp() {
        // The activity also serves as the Context for Notification.Builder in post().
        activity = Robolectric.setupActivity(MainActivity.class);
        listener = Robolectric.setupService(NotificationService.class);
    }

    /**
     * The StatusBarNotification uses pack as both package and op package, with id 1, no tag, uid
     * and pid 0, the current user, no group key and post time 0. Only the package, title and text
     * matter to the listener checks here. Idling the main looper lets list updates posted to the
     * main thread run before rows are read.
     */
    private void post(String pack, String title, String text) {
        Notification notification = new Notification.Builder(activity, "chat")
                .setContentTitle(title).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification(pack, pack, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 0));
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Maps each row's title to its text. A later row with the same title overwrites an earlier
     * one.
     */
    private Map<String, String> rows() {
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            rows.put(((TextView) row(i).findViewById(R.id.title)).getText().toString(),
                    ((TextView) row(i).findViewById(R.id.text)).getText().toString());
        }
        return rows;
    }

    /**
     * The loop has no bound. If no row has the name, row(i) reaches a position with no view holder
     * and throws.
     */
    private int rowOf(String name) {
        for (int i = 0; ; i++) {
            if (((TextView) row(i).findViewById(R.id.title)).getText().toString().equals(name)) {
                return i;
            }
        }
    }

    @Test
    public void startShowsChatListStartsBackupsAndMenuOpensMedia() {
        // Before any notification arrives, the not-found layout is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_found_layout).getVisibility());
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // Service starts are checked in order: the first is the image backup, the next four are
        // skipped, and the sixth is the status backup. Changing the start order in MainActivity
        // breaks this.
        assertEquals(BackupImagesService.class.getName(), application.getNextStartedService().getComponent().getClassName());
        for (int i = 0; i < 4; i++) {
            application.getNextStartedService();
        }
        assertEquals(BackupStatusService.class.getName(), application.getNextStartedService().getComponent().getClassName());

        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The menu must hold seven items. The fourth, at index 3, opens MediaActivity with type 4.
        assertEquals(7, menu.size());
        activity.onOptionsItemSelected(menu.getItem(3));
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(4, media.getIntExtra(MediaActivity.TYPE, 0));
    }

    @Test
    public void messengerNotificationsShowOneRowPerSenderWithLastMessage() {
        // Ann posts twice, so her row shows the last text. The post from another package and Dan's
        // post with null text must add no row. The saved pack is a label rather than the posted
        // package name.
        post("com.facebook.orca", "Ann", "first");
        post("com.facebook.orca", "Ann", "second");
        post("com.facebook.orca", "Bob", "hello");
        post("com.whatsapp", "Carl", "not messenger");
        post("com.facebook.orca", "Dan", null);

        Map<String, String> expected = new HashMap<>();
        expected.put("Ann", "second");
        expected.put("Bob", "hello");
        assertEquals(expected, rows());
        assertEquals(View.GONE, activity.findViewById(R.id.not_found_layout).getVisibility());
        assertEquals("Messenger", Repository.INSTANCE.findAll("Bob").get(0).getPack());
    }

    @Test
    public void tappingRowOpensThatChat() {
        post("com.facebook.orca", "Ann", "first");
        post("com.facebook.orca", "Ann", "second");
        post("com.facebook.orca", "Bob", "hello");

        row(rowOf("Ann")).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A row click passes the sender's name as the "text" extra. ChatActivity then lists both
        // of Ann's messages with the first one at position 0.
        assertEquals("Ann", intent.getStringExtra("text"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView messages = (RecyclerView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("first", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void adHelperMadeWithoutContextGoesStraightOn() {
        // Clearing both static fields resets the shared instance and any cached ad, so earlier
        // tests cannot affect this one.
        ReflectionHelpers.setStaticField(LoadInterstitialAd.class, "loadInterstitialAd", null);
        ReflectionHelpers.setStaticField(LoadInterstitialAd.class, "mInterstitialAd", null);
        int[] closed = {0};

        // with() and with(activity, id) must give different instances. InterstitialAd.isLoaded
        // always returns false here, so each showIntestinal runs its callback straight away, and
        // the count reaches 2.
        LoadInterstitialAd withoutContext = LoadInterstitialAd.with();
        withoutContext.showIntestinal(() -> closed[0]++);
        LoadInterstitialAd withContext = LoadInterstitialAd.with(activity, R.string.interstitial_ad);
        withContext.showIntestinal(() -> closed[0]++);
        assertEquals(2, closed[0]);
        assertNotSame(withoutContext, withContext);
    }

    @Test
    public void deletingChatRemovesItFromListAndDatabase() {
        post("com.facebook.orca", "Ann", "first");
        post("com.facebook.orca", "Bob", "hello");
        // A row for Ann saved directly under another pack must survive deleting the list's Ann
        // chat. This shows deletion matches both name and pack.
        ChatModel whatsApp = new ChatModel();
        whatsApp.setName("Ann");
        whatsApp.setText("kept");
        whatsApp.setPack("WhatsApp");
        Repository.INSTANCE.saveChatModel(whatsApp);

        View row = row(rowOf("Ann"));
        // The long click must report itself handled and reveal the delete button. Deletion happens
        // only after the dialog's positive button is pressed, and the looper is idled so the list
        // update runs.
        assertTrue(row.performLongClick());
        View delete = row.findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, rows().size());
        assertTrue(rows().containsKey("Bob"));
        assertTrue(Repository.INSTANCE.findAll("Ann", "Messenger").isEmpty());
        assertEquals("kept", Repository.INSTANCE.findAll("Ann").get(0).getText());
        // The toast is the name joined straight onto "Chat deleted", with no space between.
        assertEquals("AnnChat deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingLastChatShowsNotFound() {
        post("com.facebook.orca", "Ann", "first");
        // Removing the only row must bring the not-found layout back.
        row(0).performLongClick();
        row(0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_found_layout).getVisibility());
    }

    @Test
    public void chatDeletesOnlyMarkedMessages() {
        post("com.facebook.orca", "Ann", "first");
        post("com.facebook.orca", "Ann", "second");
        post("com.facebook.orca", "Ann", "third");
        // ChatActivity is opened directly with name and pack extras, without going through the
        // list.
        Intent intent = new Intent().putExtra("text", "Ann").putExtra("pack", "Messenger");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView messages = (RecyclerView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);

        // Long-clicking position 1 marks the second message. Menu item 0 then deletes only marked
        // messages, leaving first and third in saved order in both the database and the adapter.
        messages.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, messages.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.viewSelected).getVisibility());
        shadowOf(chat).clickMenuItem(0);

        List<ChatModel> left = Repository.INSTANCE.findAll("Ann", "Messenger");
        assertEquals(2, left.size());
        assertEquals("first", left.get(0).getText());
        assertEquals("third", left.get(1).getText());
        assertEquals(2, messages.getAdapter().getItemCount());
    }
}
