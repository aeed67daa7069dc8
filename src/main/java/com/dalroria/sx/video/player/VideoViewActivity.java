/*
 * Plays a list of videos in a single VideoView, one after another, starting at an index from the
 * intent. The completion listener moves on through play. play both stores the index and starts the
 * view, so position always names the video now playing.
 */
package com.dalroria.sx.video.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.model.VideoItem;

import java.util.ArrayList;

/**
 * Plays the folder's list from the given position on. When a video ends the next one starts;
 * after the last one the activity finishes with RESULT_OK. Back leaves it without a result.
 */
public class VideoViewActivity extends AppCompatActivity {

    VideoView videoView;
    ArrayList<VideoItem> videos;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // Both extras use keys from EncodedStringTable, the same keys the list and search tests
        // read back; the position defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra(EncodedStringTable.decodeString(23), 0);
        videos = (ArrayList<VideoItem>) getIntent().getSerializableExtra(EncodedStringTable.decodeString(24));
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Example: three videos started at index 1 play index 1, then 2. At the end of
                // index 2, 3 is not below 3, so the activity finishes with RESULT_OK.
                if (position + 1 < videos.size()) {
                    play(position + 1);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        play(position);
    }

    private void play(int index) {
        position = index;
        videoView.setVideoPath(videos.get(index).getPath());
        videoView.start();
    }
}
