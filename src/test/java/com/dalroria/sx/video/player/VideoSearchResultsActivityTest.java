/*
 * Tests search from start to finish: three files in two folders go on the storage, the launcher's
 * search action is clicked, and the intent it started opens VideoSearchResultsActivity. Queries
 * are set directly on its SearchView. The test then checks whether the empty message or the list
 * is visible, that matches come from every folder, and the play intent sent for a tapped result.
 */
package com.dalroria.sx.video.player;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchResultsActivityTest {

    @Test
    public void findsTitlesInEveryFolderAndPlaysAMatchInItsFolder() throws Exception {
        // my cat sits in Clips, Bat and Cat in Movies; Bat.mp4 does not contain cat, so it must
        // never match.
        Device.putFile("Clips/my cat.mp4", 100);
        Device.putFile("Movies/Bat.mp4", 100);
        Device.putFile("Movies/Cat.mp4", 100);
        Device.start();
        FolderListActivity launcher = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        shadowOf(launcher).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        VideoSearchResultsActivity activity = Robolectric.buildActivity(VideoSearchResultsActivity.class, intent).setup().get();
        // Idling lets the search screen finish loading before any query is set.
        shadowOf(activity.getMainLooper()).idle();
        ListView results = (ListView) activity.findViewById(R.id.PhoneVideoList);
        View emptyMessage = activity.findViewById(R.id.empty_message);

        // A query with no match shows the empty message and hides the list.
        activity.searchView.setQuery("zzz", false);
        assertEquals(View.VISIBLE, emptyMessage.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // CAT matches both my cat.mp4 and Cat.mp4, so matching ignores case and finds the text
        // anywhere in the title; Bat.mp4 is left out.
        activity.searchView.setQuery("CAT", false);
        assertEquals(View.GONE, emptyMessage.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("my cat.mp4", ((VideoItem) results.getAdapter().getItem(0)).getTitle());
        assertEquals("Cat.mp4", ((VideoItem) results.getAdapter().getItem(1)).getTitle());

        // Tapping result 1, Cat.mp4, plays it inside its own folder. The position sent is 1
        // because Cat.mp4 follows Bat.mp4 in the Movies list, not because it is result 1.
        results.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult play = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoViewActivity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals(1, play.intent.getIntExtra(EncodedStringTable.decodeString(23), -1));
        ArrayList<VideoItem> folder = (ArrayList<VideoItem>) play.intent.getSerializableExtra(EncodedStringTable.decodeString(24));
        assertEquals("Cat.mp4", folder.get(1).getTitle());

        // Collapsing the search action view finishes the activity.
        activity.toolbar.getMenu().findItem(R.id.action_search).collapseActionView();
        assertTrue(activity.isFinishing());
    }
}
