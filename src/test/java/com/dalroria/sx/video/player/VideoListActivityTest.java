package com.dalroria.sx.video.player;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void listsTheVideosSortedByTitleUnderTheFolderName() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String title : new String[]{"b.mp4", "A.mp4"}) {
            VideoItem video = new VideoItem();
            video.setTitle(title);
            video.setPath("/Movies/" + title);
            video.setCodec("Movies");
            videos.add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(EncodedStringTable.decodeString(27), videos);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.PhoneVideoList);

        assertEquals("Movies", activity.toolbar.getTitle());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A.mp4", rowTitle(list, 0));
        assertEquals("b.mp4", rowTitle(list, 1));
    }
}
