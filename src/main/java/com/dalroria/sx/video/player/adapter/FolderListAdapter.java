/*
 * Binds a list of FolderInfo entries to RecyclerView rows, each showing the folder's name and its
 * file count followed by a unit word. RecyclerView calls onCreateViewHolder to inflate
 * folder_list_item for each new row, then onBindViewHolder to fill that row from folders at the
 * given position. getItemCount reads the same list, so the list the adapter holds decides both how
 * many rows exist and what each one shows.
 */
package com.dalroria.sx.video.player.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalroria.sx.video.player.R;
import com.dalroria.sx.video.player.model.FolderInfo;
import com.dalroria.sx.video.player.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    /**
     * Keeps the two TextViews of a folder row so that binding does not search the view tree again
     * for each item.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView folderName;
        TextView videoCount;

        public FolderViewHolder(View v, int viewType) {
            super(v);
            folderName = (TextView) v.findViewById(R.id.folder_name);
            videoCount = (TextView) v.findViewById(R.id.no_of_videos);
        }
    }

    private List<FolderInfo> folders;
    private String unit;
    private ArrayList<ArrayList<VideoItem>> folderVideos;
    int viewMode;
    public FolderListAdapter(Activity activity, int viewMode, ArrayList<FolderInfo> folders, String unit, ArrayList<ArrayList<VideoItem>> folderVideos) {
        this.unit = unit;
        this.activity = activity;
        this.folderVideos = folderVideos;
        this.folders = folders;
        this.viewMode = viewMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.folder_list_item, viewGroup, false);

        return new FolderViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a FolderViewHolder.
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        FolderInfo folder = folders.get(position);
        folderViewHolder.folderName.setText(folder.getName());
        String unitItem = " " + this.unit;
        // Only counts above 1 get the plural "s". With unit "video", a count of 3 gives "3
        // videos", while 1 and 0 both keep the singular form.
        if (folder.getFileCount() > 1) {
            unitItem += "s";
        }
        int count = folder.getFileCount();
        folderViewHolder.videoCount.setText(count + unitItem);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }
}
