/*
 * Feeds a RecyclerView with rows for a list of VideoItem, showing a thumbnail, title, size and
 * duration. onCreateViewHolder inflates video_list_item into a VideoViewHolder. onBindViewHolder
 * fills that holder from videos at the position, either drawing the item's own Bitmap or asking
 * Glide to load one from the file path. Because holders are recycled, binding clears any earlier
 * Glide request on the reused ImageView. The videos list is public, and getItemCount reads it on
 * each call.
 */
package com.dalroria.sx.video.player.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dalroria.sx.video.player.R;
import com.dalroria.sx.video.player.model.VideoItem;
import com.dalroria.sx.video.player.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public List<VideoItem> videos;
    int resource;

    public VideoListAdapter(Activity activity, int resource, ArrayList<VideoItem> videos) {
        this.videos = videos;
        this.context = activity;
        this.resource = resource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
        return new VideoViewHolder(itemView, viewType);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        VideoItem video = this.videos.get(position);
        // With no thumbnail, Glide decodes one from the path, uses app_icon_mixplayer as both
        // placeholder and error image, and crops the result to fill the view.
        if (video.getThumbnail() == null) {
            Glide.with(this.context).load(video.getPath())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_icon_mixplayer)
                            .error(R.drawable.app_icon_mixplayer)
                            .centerCrop())
                    .into(videoViewHolder.thumbnail);
        } else {
            // Clearing cancels any Glide load still pending from the item this holder showed
            // before. Without it, that load could finish later and replace the bitmap set on the
            // next line.
            Glide.with(this.context).clear(videoViewHolder.thumbnail);
            videoViewHolder.thumbnail.setImageBitmap(video.getThumbnail());
        }
        videoViewHolder.title.setText(video.getTitle());
        // Selecting the title lets it scroll when the layout gives it marquee ellipsizing.
        videoViewHolder.title.setSelected(true);
        // Unlike VideoArrayAdapter, this adapter uses the literal " Size: " as the prefix.
        videoViewHolder.size.setText(" Size: " + MediaUtils.formatFileSize(video.getSize()));
        videoViewHolder.duration.setText(MediaUtils.formatDuration(video.getDuration()));
    }

    public long getItemId(int position) {
        return position;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView duration;
        ImageView thumbnail;
        TextView title;
        TextView size;
        int viewType = 0;
        public RelativeLayout itemLayout;

        public VideoViewHolder(View view, int viewType) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.txtTitle);
            this.size = (TextView) view.findViewById(R.id.txtSize);
            this.duration = (TextView) view.findViewById(R.id.txtduration);
            this.thumbnail = (ImageView) view.findViewById(R.id.imgIcon);
            // The cast needs ll_list_videos in video_list_item to be a RelativeLayout; otherwise
            // construction throws ClassCastException.
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.ll_list_videos);
            this.viewType = viewType;
        }
    }
}
