/*
 * Runs a live search over the per-folder video lists held in FolderListActivity.folderVideos. Each
 * change to the expanded SearchView's text reruns filterVideos, which refills results and switches
 * between the result list and an empty message. Tapping a result opens VideoViewActivity with that
 * result's whole folder list and its index inside it, read from tags that filterVideos wrote onto
 * the shared items. Collapsing the search field closes the activity.
 */
package com.dalroria.sx.video.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.adapter.VideoArrayAdapter;
import com.dalroria.sx.video.player.model.VideoItem;

import java.util.ArrayList;

public class VideoSearchResultsActivity extends AppCompatActivity {
    ListView listView;
    Toolbar toolbar;
    TextView emptyMessage;
    LinearLayoutManager layoutManager;

    SearchView searchView;

    /**
     * Backing list of the adapter. It is cleared and refilled in place, so the adapter built on it
     * sees each new search.
     */
    ArrayList<VideoItem> results = new ArrayList<>();
    /**
     * After loadFolders, this is the same list object as FolderListActivity.folderVideos, not a
     * copy.
     */
    ArrayList<ArrayList<VideoItem>> folderVideos = new ArrayList<>();
    /**
     * Stays null until the first search that finds something.
     */
    VideoArrayAdapter adapter = null;



    /**
     * Matching is a case-insensitive substring test, so "Cat" matches "my cat.mp4". Each match is
     * tagged with its folder index and its position inside that folder. These tags change the
     * shared items and are read back when a result is opened.
     */
    private void filterVideos(String filterTerm) {

        results.clear();
        filterTerm = filterTerm.trim();
        // A blank or all-whitespace query hides both the list and the empty message.
        if (filterTerm.isEmpty()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            emptyMessage.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {

            // Folders are scanned in order, so results are grouped by folder and keep each
            // folder's own order.
            for(int i = 0; i < folderVideos.size(); i++){
               for(int j = 0; j < folderVideos.get(i).size(); j++){
                   if(folderVideos.get(i).get(j).getTitle().toLowerCase().contains(filterTerm.toLowerCase())){
                       folderVideos.get(i).get(j).setFolderIndex(i);
                       folderVideos.get(i).get(j).setPositionInFolder(j);
                       results.add(folderVideos.get(i).get(j));
                   }

               }
            }
            if (results.size() > 0) {
                // The adapter and the click listener are created once, on the first search with
                // hits; later searches only notify the adapter.
                if(adapter == null){
                    adapter = new VideoArrayAdapter(this, R.layout.video_list_item, results);
                    listView.setAdapter(adapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long l) {

                            final Intent videoViewActivity = new Intent(VideoSearchResultsActivity.this, VideoViewActivity.class);
                            // Sends the item's position within its folder, not its position in
                            // results, paired with that folder's full list.
                            videoViewActivity.putExtra(EncodedStringTable.decodeString(116), results.get(position).getPositionInFolder());
                            videoViewActivity.putExtra(EncodedStringTable.decodeString(117), folderVideos.get(results.get(position).getFolderIndex() ));
                            startActivityForResult(videoViewActivity, 100);
                        }

                    });
                }else{

                    adapter.notifyDataSetChanged();
                }

                listView.setVisibility(View.VISIBLE);
                emptyMessage.setVisibility(View.GONE);
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);


            }

        }
    }

    /**
     * Ignores the intent it is given and reads the static list on FolderListActivity.
     */
    private void loadFolders(Intent intent){

        folderVideos = FolderListActivity.folderVideos;

    }

    public void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        // The title is hidden so the expanded search field can take the action bar.
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);

        layoutManager = new LinearLayoutManager(this);


        listView = (ListView) findViewById(R.id.PhoneVideoList);

        emptyMessage = (TextView) findViewById(R.id.empty_message);
        loadFolders(getIntent());

        setupToolbar();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the search menu into the action bar.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        item.expandActionView();
        searchView = (SearchView) item.getActionView();
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setActivated(true);
        searchView.setQueryHint(EncodedStringTable.decodeString(230));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                filterVideos(newText);

                // Returning false leaves default handling in place. Submit adds nothing, since
                // results already follow every change.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });


        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search view ends the activity, so there is no collapsed state.
                finish();
                return false;
            }
        });

        // Looks up the support SearchView's inner text field to recolor its text and hint.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.lightGrey));
        return true;
    }



    @Override
    protected void onNewIntent(Intent intent) {

        // Reloads the shared folder list without rerunning the current query.
        loadFolders(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();


        if (id == R.id.action_search) {
            // Only shows a toast; the search itself runs through the expanded SearchView.
            Toast.makeText(getApplicationContext(), EncodedStringTable.decodeString(231), Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
