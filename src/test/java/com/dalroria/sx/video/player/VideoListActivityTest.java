/*
 * Tests the per-folder video list, mostly reached as a user would: files on storage, the launcher
 * opened, its first row tapped, and the intent that tap started used to build VideoListActivity.
 * Row actions go through a long press, which opens a bottom sheet, and Device.chooseFromSheet
 * picks an entry by id. Dialogs are then driven through their buttons, with the main looper idled
 * so queued work runs. Media metadata comes from ShadowMediaMetadataRetriever entries keyed by
 * file path.
 */
package com.dalroria.sx.video.player;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.dialog.MediaFileDialog;
import com.dalroria.sx.video.player.model.VideoItem;
import com.dalroria.sx.video.player.util.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * The row must already be laid out, or findViewByPosition returns null.
     */
    static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void listsTheVideosSortedByTitleUnderTheFolderName() {
        // The titles are given as b then A and expected as A then b, so the list sorts by title
        // instead of keeping the intent's order.
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String title : new String[]{"b.mp4", "A.mp4"}) {
            VideoItem video = new VideoItem();
            video.setTitle(title);
            video.setPath("/Movies/" + title);
            video.setFolderName("Movies");
            videos.add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(EncodedStringTable.decodeString(27), videos);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.PhoneVideoList);

        // The toolbar title comes from the videos' folder name, here Movies.
        assertEquals("Movies", activity.toolbar.getTitle());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A.mp4", rowTitle(list, 0));
        assertEquals("b.mp4", rowTitle(list, 1));
    }

    /**
     * Set by openFolder and openStorage; first is Movies/a.mp4, the file that rename, delete and
     * properties act on.
     */
    File first;
    VideoListActivity activity;
    RecyclerView list;

    /**
     * Puts Movies/a.mp4, with its metadata, and Movies/b.mp4 on the storage and opens the folder
     * from the launcher.
     */
    private void openFolder() throws Exception {
        first = Device.putFile("Movies/a.mp4", 1024);
        Device.putFile("Movies/b.mp4", 3000);
        // Metadata is keyed by path: a.mp4 gets a 90000 ms duration and 1280 by 720 pixels, while
        // b.mp4 gets none.
        ShadowMediaMetadataRetriever.addMetadata(first.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        ShadowMediaMetadataRetriever.addMetadata(first.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(first.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        openStorage();
    }

    /** Opens, from the launcher, the first folder of what is on the storage. */
    private void openStorage() {
        // The provider is registered and the permission granted before the launcher starts, so its
        // onResume loads the folders.
        Device.start();
        FolderListActivity launcher = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        // Row 0 is the first folder; each test puts its files in a single folder, so that row is
        // the folder under test.
        Device.tap((RecyclerView) launcher.findViewById(R.id.folder_list), 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.PhoneVideoList);
        // Idling runs work the list posted while it was set up, so rows are ready before the test
        // touches them.
        shadowOf(activity.getMainLooper()).idle();
    }

    private void choose(int position, int itemId) {
        // A long press opens the row's bottom sheet, and the entry with itemId is then clicked.
        Device.longPress(list, position);
        Device.chooseFromSheet(itemId);
    }

    private void pressOk(AlertDialog dialog) {
        // performClick on the positive button runs the dialog's OK handler; idling lets any posted
        // follow-up work finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void renameAsksForStorageThenChecksTheNameAndRenamesTheFile() throws Exception {
        openFolder();
        // With the permission denied, rename must ask for it, with request code 1, instead of
        // opening the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose(0, R.id.bottom_rename);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An interrupted request answers with no results.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);

        // After the grant the same action opens the rename dialog.
        Device.start();
        choose(0, R.id.bottom_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        // The field holds the base name without its extension, so a.mp4 shows as a.
        assertEquals("a", name.getText().toString());
        // A blank name is refused with the error string at index 167.
        name.setText(" ");
        pressOk(dialog);
        assertEquals(EncodedStringTable.decodeString(167), name.getError().toString());
        // b collides with b.mp4 in the same folder and is refused with the error string at index
        // 168.
        name.setText("b");
        pressOk(dialog);
        assertEquals(EncodedStringTable.decodeString(168), name.getError().toString());
        // Both refusals leave the dialog open, so the OK handler must not dismiss it on an error.
        assertTrue(dialog.isShowing());

        // A free name renames the file, keeps its .mp4 extension, closes the dialog and updates
        // row 0.
        name.setText("z");
        pressOk(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(first.exists());
        assertTrue(new File(first.getParent(), "z.mp4").exists());
        assertEquals("z.mp4", rowTitle(list, 0));
    }

    @Test
    public void renameChangesOnlyTheBaseNameOfTheFile() throws Exception {
        // The folder and the file both contain the digit 4, so the rename to 5 must change only
        // the file's base name, not the 4 in Clips4.
        File video = Device.putFile("Clips4/4.mp4", 10);
        openStorage();
        choose(0, R.id.bottom_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("5");
        pressOk(dialog);

        File renamed = new File(video.getParent(), "5.mp4");
        assertTrue(renamed.exists());
        // The activity's list now holds the new title and path, not only the file on disk.
        assertEquals("5.mp4", activity.videos.get(0).getTitle());
        assertEquals(renamed.getPath(), activity.videos.get(0).getPath());
    }

    @Test
    public void deleteRemovesTheFileAndTheRow() throws Exception {
        openFolder();
        // Delete asks for confirmation first; OK removes the file.
        choose(0, R.id.bottom_delete);
        pressOk(ShadowAlertDialog.getLatestAlertDialog());

        assertFalse(first.exists());
        // The row goes as well, and b.mp4 moves up to position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("b.mp4", rowTitle(list, 0));
    }

    @Test
    public void propertiesShowTheVideosMetadata() throws Exception {
        openFolder();
        choose(0, R.id.bottom_properties);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MediaFileDialog);
        // The title is the base name a, without the extension.
        assertEquals("a", text(dialog, R.id.dialog_title));
        assertEquals(first.getPath(), text(dialog, R.id.file_location));
        assertEquals(MediaUtils.formatDuration(90000), text(dialog, R.id.file_duration));
        assertEquals(MediaUtils.formatFileSize(1024), text(dialog, R.id.file_size));
        // The resolution is width, the separator string at index 39, then height.
        assertEquals("1280" + EncodedStringTable.decodeString(39) + "720", text(dialog, R.id.file_resolution));

        // The file went away after the list was built: the decoder refuses it.
        first.delete();
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(first.getPath()), new IllegalArgumentException());
        choose(0, R.id.bottom_properties);
        // Even when metadata cannot be read, the properties dialog still opens and shows the
        // file's path.
        assertEquals(first.getPath(), text(ShadowDialog.getLatestDialog(), R.id.file_location));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void shareSendsTheVideoThroughAChooser() throws Exception {
        openFolder();
        choose(0, R.id.bottom_share);

        // Share starts a chooser that wraps the ACTION_SEND intent as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The read grant lets the app picked in the chooser open the content Uri without a storage
        // permission.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Querying the shared Uri must give the file's display name and its 1024-byte size through
        // OpenableColumns.
        try (Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("a.mp4", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(1024, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void tapPlaysThatRowAndOkFromThePlayerMovesTheTaskBack() throws Exception {
        openFolder();
        // Row 1 is b.mp4 after sorting.
        Device.tap(list, 1);

        ShadowActivity.IntentForResult play = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoViewActivity.class.getName(), play.intent.getComponent().getClassName());
        // The player is started for a result with request code 100, given position 1 and the whole
        // folder list.
        assertEquals(100, play.requestCode);
        assertEquals(1, play.intent.getIntExtra(EncodedStringTable.decodeString(23), -1));
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) play.intent.getSerializableExtra(EncodedStringTable.decodeString(24));
        assertEquals("b.mp4", videos.get(1).getTitle());

        // A RESULT_OK from the player moves the task to the back instead of returning to the list.
        shadowOf(activity).receiveResult(play.intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void withNoAdTheBannerHolderHidesAndAFacebookBannerIsAdded() throws Exception {
        openFolder();

        // With no ad loaded, the ad holder is hidden and the banner container gets exactly one
        // AdView from the ad library.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_holder).getVisibility());
        ViewGroup banners = (ViewGroup) activity.findViewById(R.id.banner_container);
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void homeFinishesTheList() throws Exception {
        openFolder();
        // The toolbar's home button finishes the list activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
