/*
 * Holds the title, size, duration and thumbnail views of one video_list_item row, looked up once
 * by id, together with the position the row was built for.
 */
package com.dalroria.sx.video.player.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalroria.sx.video.player.R;

public class VideoItemViewHolder {
    TextView title;
    TextView size;
    TextView duration;
    ImageView thumbnail;
    int position;

    VideoItemViewHolder(View v, int position) {
        title = (TextView) v.findViewById(R.id.txtTitle);
        size = (TextView) v.findViewById(R.id.txtSize);
        duration = (TextView) v.findViewById(R.id.txtduration);
        thumbnail = (ImageView) v.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
