/*
 * Starts VideoViewActivity with three paths and position 1, then calls the recorded completion
 * listener by hand to step through the list and check that it finishes with RESULT_OK after the
 * last video.
 */
package com.dalroria.sx.video.player;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void playsFromThePositionOnAndFinishesWithOkAfterTheLast() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        // Only paths are set; the files need not exist because ShadowVideoView records the path
        // and state without decoding.
        for (String name : new String[]{"/v/a.mp4", "/v/b.mp4", "/v/c.mp4"}) {
            VideoItem video = new VideoItem();
            video.setPath(name);
            videos.add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra(EncodedStringTable.decodeString(23), 1)
                .putExtra(EncodedStringTable.decodeString(24), videos);
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.video_view));

        // Playback begins at index 1, and the view has been started.
        assertEquals("/v/b.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The first completion moves to index 2 and leaves the activity running.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals("/v/c.mp4", player.getVideoPath());
        assertFalse(activity.isFinishing());
        // The second completion comes after the last video and finishes with RESULT_OK; passing
        // null works because the listener never reads its argument.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
