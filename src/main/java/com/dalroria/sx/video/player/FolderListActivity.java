/*
 * Builds the launcher's folder list from MediaStore's video rows and sends touches on it to other
 * screens. onCreate connects the RecyclerView, its adapter and the click listener to the shared
 * lists, and asks for the storage permission if it is missing. onResume calls loadFolders whenever
 * the permission is held. loadFolders empties folders and folderVideos in place, refills them and
 * notifies the adapter. A row's position, its index in folders and its index in folderVideos are
 * the same number, so a tap at position n sends folderVideos.get(n) and a long press shows
 * folders.get(n).
 */
package com.dalroria.sx.video.player;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.adapter.FolderListAdapter;
import com.dalroria.sx.video.player.dialog.FolderPropertiesDialog;
import com.dalroria.sx.video.player.gesture.RecyclerItemClickListener;
import com.dalroria.sx.video.player.model.FolderInfo;
import com.dalroria.sx.video.player.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher. Lists each folder that holds videos, as MediaStore reports them. A tap opens the
 * folder's videos, a long press its properties, and the toolbar's search action the search.
 */
public class FolderListActivity extends AppCompatActivity {

    /**
     * One list per folder that holds videos, in the order of folders. The lists are refilled, not
     * replaced, each time MediaStore is read.
     */
    public static ArrayList<ArrayList<VideoItem>> folderVideos = new ArrayList<>();
    /**
     * One FolderInfo per parent directory, in the order each directory's first video came from the
     * cursor; index i always matches index i of folderVideos.
     */
    ArrayList<FolderInfo> folders = new ArrayList<>();
    RecyclerView folderList;
    FolderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_list);
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));

        folderList = (RecyclerView) findViewById(R.id.folder_list);
        // The adapter gets the same list objects that loadFolders clears and refills, so it sees
        // new rows only after notifyDataSetChanged; assigning new lists to these fields would
        // leave it showing the old ones.
        adapter = new FolderListAdapter(this, R.layout.folder_list_item, folders, "video", folderVideos);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(adapter);
        folderList.addOnItemTouchListener(new RecyclerItemClickListener(this, folderList,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent videoListActivity = new Intent(FolderListActivity.this, VideoListActivity.class);
                        // The folder's whole list of VideoItem objects travels as a serializable
                        // extra under a key from EncodedStringTable; the tests read it back with
                        // the same key.
                        videoListActivity.putExtra(EncodedStringTable.decodeString(27), folderVideos.get(position));
                        startActivity(videoListActivity);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        // The dialog is built from the folder's FolderInfo and nothing here calls
                        // show; the long-press test finds it as the latest dialog.
                        new FolderPropertiesDialog(FolderListActivity.this, folders.get(position));
                    }
                }));

        // Request code 1 is not handled here. When the system dialog closes, onResume runs again
        // and loads the folders once the permission is granted.
        if (!hasStoragePermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install, so the check is skipped there;
        // checkSelfPermission only exists from API 23 on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads MediaStore again each time the list comes to the front, so renames and deletes show.
     * This also runs after the permission dialog closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasStoragePermission()) {
            loadFolders();
        }
    }

    /**
     * Groups every external video row by its parent directory. folderIndex maps a parent path to
     * its position in both folders and folderVideos, so each row costs a map lookup instead of a
     * scan. Example: if the cursor yields Movies/b.mkv (3000), Movies/a.mp4 (1000), Clips/c.mp4
     * (2000), Movies becomes index 0 with size 4000 and count 2, and Clips index 1 with size 2000
     * and count 1.
     */
    private void loadFolders() {
        // Both lists are cleared first so a reload does not append duplicate folders; folderVideos
        // is static and outlives any one activity.
        folderVideos.clear();
        folders.clear();
        HashMap<String, Integer> folderIndex = new HashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION}, null, null, null);
        // If query returns null the loop ends at once and the list stays empty.
        while (cursor != null && cursor.moveToNext()) {
            // Column indexes follow the projection above: 0 is DATA, the file path, 1 is SIZE and
            // 2 is DURATION.
            File file = new File(cursor.getString(0));
            String parent = file.getParent();
            if (!folderIndex.containsKey(parent)) {
                FolderInfo folder = new FolderInfo();
                folder.setName(file.getParentFile().getName());
                folder.setPath(parent);
                // The new folder's index is the list size before the add, which keeps folderIndex,
                // folders and folderVideos aligned.
                folderIndex.put(parent, folders.size());
                folders.add(folder);
                folderVideos.add(new ArrayList<VideoItem>());
            }
            FolderInfo folder = folders.get(folderIndex.get(parent));
            ArrayList<VideoItem> videos = folderVideos.get(folderIndex.get(parent));

            VideoItem video = new VideoItem();
            video.setTitle(file.getName());
            video.setPath(file.getPath());
            video.setSize(cursor.getLong(1));
            video.setDuration(cursor.getInt(2));
            video.setParentFolder(parent);
            video.setFolderName(folder.getName());
            videos.add(video);

            // Folder totals grow one video at a time: after a 3000-byte and a 1000-byte file the
            // size is 4000, the value the long-press test expects. The file count is the list's
            // current size, so after the last row it equals the number of videos.
            folder.setSize(folder.getSize() + video.getSize());
            folder.setDuration(folder.getDuration() + video.getDuration());
            folder.setFileCount(videos.size());
        }
        if (cursor != null) {
            cursor.close();
        }
        // One notification after all rows, so the adapter never draws a half-filled list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.folder_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here; other items, such as the home button, go to the
        // superclass.
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, VideoSearchResultsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
