/*
 * Supplies rows for a list widget from a list of VideoItem, showing a thumbnail, a scrolling
 * title, the size and the duration. getView inflates video_list_item for each position and fills a
 * VideoItemViewHolder. It then picks the thumbnail source: a Bitmap already held by the item, or
 * else a Glide load from the item's path. MediaUtils formats the size and duration text.
 */
package com.dalroria.sx.video.player.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dalroria.sx.video.player.R;
import com.dalroria.sx.video.player.model.VideoItem;
import com.dalroria.sx.video.player.util.MediaUtils;

import app.text.strings.EncodedStringTable;

import java.util.ArrayList;
import java.util.List;

public class VideoArrayAdapter extends ArrayAdapter {
    Context context;
    List<VideoItem> videos;

    public VideoArrayAdapter(Activity activity, int resource, ArrayList<VideoItem> videos) {
        super(activity, resource, videos);
        this.videos = videos;
        this.context = activity;
    }

    @Override
    public int getCount() {
        // The count comes from the adapter's own reference to the list, so changes to that list
        // appear once the view refreshes.
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row. The @SuppressLint removes
        // the lint warning about this.
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
        VideoItemViewHolder viewHolder = new VideoItemViewHolder(itemView, position);
        VideoItem video = (VideoItem) this.getItem(position);
        // A null thumbnail makes Glide load an image from the file path, with app_icon_mixplayer
        // shown while it loads or if it fails.
        if (video.getThumbnail() == null) {
            Glide.with(this.context).load(video.getPath())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_icon_mixplayer)
                            .error(R.drawable.app_icon_mixplayer)
                            .centerCrop())
                    .into(viewHolder.thumbnail);
        } else {
            viewHolder.thumbnail.setImageBitmap(video.getThumbnail());
        }
        viewHolder.title.setText(video.getTitle());
        // Selecting the title lets it scroll when the layout gives it marquee ellipsizing.
        viewHolder.title.setSelected(true);
        // The size text is the string from EncodedStringTable entry 133 followed by the formatted
        // size.
        viewHolder.size.setText(EncodedStringTable.decodeString(133) + MediaUtils.formatFileSize(video.getSize()));
        viewHolder.duration.setText(MediaUtils.formatDuration(video.getDuration()));
        return itemView;
    }
}
