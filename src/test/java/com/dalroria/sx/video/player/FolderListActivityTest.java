/*
 * Checks the launcher under Robolectric against files put on the emulated storage before each
 * test: two videos and a text file in Movies, one video in Clips. Tests that need rows call
 * Device.start before launch, because launch runs onResume, and onResume reads MediaStore only
 * when the permission is granted.
 */
package com.dalroria.sx.video.player;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.dialog.FolderPropertiesDialog;
import com.dalroria.sx.video.player.model.VideoItem;
import com.dalroria.sx.video.player.util.MediaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {

    FolderListActivity activity;
    RecyclerView list;

    @Before
    public void putVideos() throws Exception {
        // The sizes give Movies a total of 3000 + 1000 = 4000; notes.txt checks that non-video
        // files are not counted.
        Device.putFile("Movies/b.mkv", 3000);
        Device.putFile("Movies/a.mp4", 1000);
        Device.putFile("Movies/notes.txt", 500);
        Device.putFile("Clips/c.mp4", 2000);
    }

    private void launch() {
        // setup() runs onResume, so by now the folders are loaded if the permission was granted.
        activity = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.folder_list);
    }

    private String text(int row, int id) {
        // The row must already be laid out, or findViewByPosition returns null.
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachFolderWithItsVideoCount() {
        Device.start();
        launch();

        // Clips comes before Movies, and Movies counts 2, which shows that notes.txt was left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Clips", text(0, R.id.folder_name));
        assertEquals("1 video", text(0, R.id.no_of_videos));
        assertEquals("Movies", text(1, R.id.folder_name));
        assertEquals("2 videos", text(1, R.id.no_of_videos));
    }

    @Test
    public void readsNothingUntilTheStoragePermissionIsGranted() {
        launch();
        // With no grant, onCreate has asked for the permission and onResume has read nothing.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, list.getAdapter().getItemCount());

        Device.start();
        // Calling onResume by hand after the grant acts as the return from the permission dialog
        // and loads both folders.
        activity.onResume();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressShowsTheFolderProperties() {
        Device.start();
        launch();
        // Row 1 is Movies, as the first test asserts.
        Device.longPress(list, 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FolderPropertiesDialog);
        assertEquals("Movies", ((TextView) dialog.findViewById(R.id.dialog_title)).getText());
        // The location shown is the storage root, the directory that holds Movies.
        assertEquals(Environment.getExternalStorageDirectory().getPath(),
                ((TextView) dialog.findViewById(R.id.file_location)).getText());
        assertEquals(MediaUtils.formatFileSize(4000), ((TextView) dialog.findViewById(R.id.file_size)).getText());
        // Only the end of the text is checked, so any label in front of the count is allowed.
        assertTrue(((TextView) dialog.findViewById(R.id.no_of_files)).getText().toString().endsWith("2"));
    }

    @Test
    public void tapOpensTheFolderVideos() {
        Device.start();
        launch();
        Device.tap(list, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // Read with key 27, the key the activity uses when it puts the folder's list.
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) intent.getSerializableExtra(EncodedStringTable.decodeString(27));
        assertEquals(2, videos.size());
        assertEquals("Movies", videos.get(0).getFolderName());
    }

    @Test
    public void searchActionOpensTheSearch() {
        Device.start();
        launch();
        shadowOf(activity).clickMenuItem(R.id.action_search);

        assertEquals(VideoSearchResultsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
