/*
 * Shows one folder's videos, passed in through the launching intent as a serialized list, in a
 * RecyclerView and lets the user play, rename, delete, share or inspect each one. A tap starts
 * VideoViewActivity with the tapped position and the whole list. A long press opens a bottom sheet
 * whose choices lead to the rename, delete, share and properties helpers, all of which index into
 * the shared videos list by adapter position. Rename and delete edit that list in place and call
 * notifyDataSetChanged, so the list and the adapter must keep sharing one object. Banner and
 * interstitial ads are set up in onCreate, and closing either interstitial finishes the activity.
 */
package com.dalroria.sx.video.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import app.text.strings.EncodedStringTable;
import com.dalroria.sx.video.player.adapter.VideoListAdapter;
import com.dalroria.sx.video.player.dialog.MediaFileDialog;
import com.dalroria.sx.video.player.gesture.RecyclerItemClickListener;
import com.dalroria.sx.video.player.model.MediaFileInfo;
import com.dalroria.sx.video.player.model.VideoItem;
import com.dalroria.sx.video.player.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoListActivity extends AppCompatActivity {


    RecyclerView videoList;
    ProgressBar shareProgress;
    Toolbar toolbar;
    /**
     * Starts as a string-table entry; onCreate then replaces it with the first video's folder
     * name, and onResume puts that value on the toolbar.
     */
    String title = EncodedStringTable.decodeString(25);
    VideoListAdapter adapter;
    LinearLayoutManager layoutManager;
    boolean shouldRefresh = false;
    /**
     * First visible row, recorded just before a rename or delete; setupList scrolls back to it
     * only when it lies strictly between 0 and the list size.
     */
    int scrollPosition = 0;
    /**
     * Backing list of the adapter; onCreate replaces it with the intent's list, and rename and
     * delete edit it in place.
     */
    ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * Builds the confirm dialog but does not show it. On confirm, the media store is asked to
     * delete rows matching the item's path. The entry is dropped from videos and a toast shown
     * only when at least one row was removed; otherwise the dialog just closes.
     */
    private AlertDialog createDeleteDialog(final VideoItem item, final int position) {
        return new AlertDialog.Builder(this)
                .setTitle(EncodedStringTable.decodeString(42))
                .setMessage(EncodedStringTable.decodeString(43) + item.getTitle())
                .setPositiveButton(EncodedStringTable.decodeString(44), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        scrollPosition = layoutManager.findFirstVisibleItemPosition();
                        if (getContentResolver().delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                EncodedStringTable.decodeString(228),
                                new String[]{item.getPath()}) > 0) {
                            // Removes by index, so position must still point at item when the user
                            // confirms.
                            videos.remove(position);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(VideoListActivity.this, EncodedStringTable.decodeString(229) + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(EncodedStringTable.decodeString(45), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();

    }

    LinearLayout adHolder;
    /**
     * Opens a bottom sheet titled with the video's name and dispatches on the chosen menu id. The
     * item is looked up once, when the listener is built. Rename and delete go ahead only if
     * storage permission is already granted. Otherwise checkStoragePermission starts a request and
     * the action is dropped, so the user has to pick it again.
     */
    private void showItemMenu(final View view, final int position) {
        String title = videos.get(position).getTitle();
        new BottomSheet.Builder(this)
                .title(title)
                .sheet(R.menu.bottom_menu_videolistactivity)
                .listener(new DialogInterface.OnClickListener() {
                    final VideoItem item = videos.get(position);

                    final ListPopupWindow menuWindow = new MediaUtils().createMenuPopup(
                            VideoListActivity.this,
                            view);

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.bottom_rename:
                                if (checkStoragePermission()) {

                                    showRenameDialog(item, position);
                                }
                                break;
                            case R.id.bottom_delete:
                                if (checkStoragePermission()) {
                                    createDeleteDialog(item, position).show();
                                }
                                break;
                            case R.id.bottom_properties:
                                showProperties(view, item, position);
                                break;
                            case R.id.bottom_share:
                                shareVideo(view, position);
                                break;
                        }
                    }
                })
                .show();

    }
    private String currentPath;

    /**
     * Shares the file through a chooser. The intent's action, type and extra keys come from the
     * string table. The progress bar is shown and then hidden again as soon as startActivity
     * returns.
     */
    private void shareVideo(View view, int position){

        shareProgress.setVisibility(View.VISIBLE);

        final VideoItem item = videos.get(position);
        final String path = item.getPath();
        final String videoName = item.getTitle();
        currentPath = path;


        Intent shareIntent = new Intent(EncodedStringTable.decodeString(32));
        shareIntent.setType(EncodedStringTable.decodeString(33));
        shareIntent.putExtra(
                EncodedStringTable.decodeString(34),
                EncodedStringTable.decodeString(35)
        );
        shareIntent.putExtra(
                EncodedStringTable.decodeString(36),
                FileProvider.getUriForFile(this, getPackageName() + ".files", new File(path))
        );
        // Without this grant, the app picked in the chooser could not read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(
                EncodedStringTable.decodeString(37),
                videoName
        );
        startActivity(Intent.createChooser(shareIntent, EncodedStringTable.decodeString(38)));
        shareProgress.setVisibility(View.GONE);


    }
    /**
     * Returns true at once below API 23, where permissions are granted at install. On newer
     * systems, a missing permission fires a request with code 1 and returns false. The answer
     * arrives later in onRequestPermissionsResult, which does not resume the pending action.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(EncodedStringTable.decodeString(40)) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{EncodedStringTable.decodeString(41)},
                    1);
            return false;
        } else {
            return true;

        }
    }

    /**
     * Only the base name is edited, meaning the text before the last dot. A title with no dot
     * makes lastIndexOf return -1, and substring then throws, so titles need an extension.
     */
    private void showRenameDialog(final VideoItem item, final int position) {

        final EditText editText = new EditText(this);

        final String baseName = item.getTitle().substring(
                0, item.getTitle().lastIndexOf('.'));
        final AlertDialog dialog = new MediaUtils().createInputDialog(VideoListActivity.this,
                baseName, editText);
        // Puts the cursor after the prefilled name.
        editText.setSelection(editText.getText().length());
        dialog.show();
        // The positive button's listener is replaced after show(), because getButton returns null
        // before the dialog is shown. Replacing it keeps the dialog open on bad input instead of
        // closing it automatically.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view){
                // Set only for an unchanged name or a successful rename; every error path leaves
                // the dialog open with an error on the field.
                Boolean mayClose = false;
                final String newName = editText.getText().toString().trim();
                // The file is located with the item's parent folder as the parent and the title as
                // the name.
                final File file = new File(item.getParentFolder(), item.getTitle());
                file.setWritable(true);
                // Only the base name is swapped. Renaming "clip" to "trip" turns "clip.mp4" into
                // "trip.mp4".
                final File targetFile = new File(item.getParentFolder(),
                        newName + item.getTitle().substring(baseName.length()));
                // The checks run in order: empty name, then unchanged name, which closes without
                // touching the disk, then an existing target, then the rename itself.
                if (newName.isEmpty()) {
                    editText.setError(EncodedStringTable.decodeString(167));
                } else if (newName.equals(baseName)) {
                    mayClose = true;
                } else if (targetFile.exists()) {
                    editText.setError(EncodedStringTable.decodeString(168));
                } else if (file.renameTo(targetFile)) {
                    mayClose = true;
                    // The in-memory item takes the new name and path, so the list shows them
                    // without a rescan.
                    videos.get(position).setTitle(targetFile.getName());
                    videos.get(position).setPath(targetFile.getPath());
                    scrollPosition = layoutManager.findFirstVisibleItemPosition();
                    // Two broadcasts follow, one carrying the old file's URI and one carrying the
                    // new file's URI.
                    VideoListActivity.this.sendBroadcast(new Intent(EncodedStringTable.decodeString(169),
                            Uri.fromFile(file)));
                    VideoListActivity.this.sendBroadcast(new Intent(
                            EncodedStringTable.decodeString(170),
                            Uri.fromFile(targetFile)
                    ));
                    adapter.notifyDataSetChanged();
                    Toast.makeText(VideoListActivity.this,
                            EncodedStringTable.decodeString(171) + newName,
                            Toast.LENGTH_SHORT).show();
                } else {
                    editText.setError(EncodedStringTable.decodeString(172));
                }
                if (mayClose) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates a Google banner that stays hidden until it loads; on load, the banner and its holder
     * both become visible. On failure, the holder is hidden and loadBannerAd puts a Facebook
     * banner into a separate container. Closing the banner's ad requests a new one.
     */
    public void setupAdHolder(){
        adHolder = (LinearLayout) findViewById(R.id.ad_holder);

        // Instantiate an AdView view
        final AdView adView = new AdView(this);
        adView.setAdUnitId(EncodedStringTable.decodeString(29));
        adView.setAdSize(com.google.android.gms.ads.AdSize.g);

        adView.setVisibility(View.GONE);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adHolder.addView(adView);

        // Set an AdListener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                adHolder.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adHolder.setVisibility(View.GONE);
                Log.e(EncodedStringTable.decodeString(18), EncodedStringTable.decodeString(19));
                loadBannerAd();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);

            }


        });
    }

    /**
     * Each call adds another 50dp-high Facebook banner view to banner_container. It is called only
     * from the Google banner's failure callback.
     */
    public void loadBannerAd() {

        // Instantiate an AdView view
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, EncodedStringTable.decodeString(30), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    private InterstitialAd interstitialAd;

    /**
     * Creates a Facebook interstitial and starts loading it. Dismissing it finishes the activity;
     * a load is only logged, and the other callbacks do nothing.
     */
    public void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, EncodedStringTable.decodeString(31));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                VideoListActivity.this.finish();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(EncodedStringTable.decodeString(78), EncodedStringTable.decodeString(79));
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }



        });
        interstitialAd.loadAd();
    }

    /**
     * Must run after setContentView because it looks up the toolbar view. The home-as-up arrow it
     * enables is handled in onOptionsItemSelected.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    }


    private PublisherInterstitialAd adMobInterstitial;
    /**
     * Kept as fields so a fresh interstitial can be requested again after a close.
     */
    private PublisherAdRequest adRequest;

    /**
     * Replaces adMobInterstitial with a new instance on each call. setAdMobListener must therefore
     * run after this method for the listener to land on the current object, and onCreate calls
     * them in that order.
     */
    private void loadAdMobInterstitial(){
        adMobInterstitial = new PublisherInterstitialAd(this);
        adMobInterstitial.setAdUnitId(EncodedStringTable.decodeString(28));

        adRequest = new PublisherAdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * On close, requests a fresh interstitial and then finishes the activity; a load failure is
     * only logged.
     */
    private void setAdMobListener(){
        adMobInterstitial.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e(EncodedStringTable.decodeString(110), EncodedStringTable.decodeString(111));
            }

            @Override
            public void b() {
                super.b();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAdMobInterstitial();
                VideoListActivity.this.finish();
            }

            @Override
            public void d() {
                super.d();

            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void f() {
                super.f();
            }

        });



    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 is the player launched by a tap. When the player returns RESULT_OK, the
        // whole task moves to the background instead of showing this list again.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            moveTaskToBack(true);
        }
    }
    int clickCount = 0;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list);

        MobileAds.initialize(VideoListActivity.this, EncodedStringTable.decodeString(26));

        shareProgress = (ProgressBar) findViewById(R.id.share_progress);
        shareProgress.setVisibility(View.GONE);

        setupToolbar();
        toolbar.setTitle(title);
        // Unchecked cast of the serialized extra; it replaces the initial empty list.
        videos = (ArrayList<VideoItem>) getIntent().getSerializableExtra(EncodedStringTable.decodeString(27));
        title = videos.get(0).getFolderName();
        videoList = (RecyclerView) findViewById(R.id.PhoneVideoList);


        setupList();


        setupAdHolder();

        loadAdMobInterstitial();
        loadInterstitialAd();
        setAdMobListener();

        // Taps and long presses arrive through a touch listener on the RecyclerView, and its
        // position is used directly as an index into videos.
        videoList.addOnItemTouchListener(new RecyclerItemClickListener(this, videoList,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        clickCount++;
                        final Intent videoViewActivity = new Intent(VideoListActivity.this, VideoViewActivity.class);
                        videoViewActivity.putExtra(EncodedStringTable.decodeString(23), position);
                        // The player receives the folder's whole list together with the starting
                        // index.
                        videoViewActivity.putExtra(EncodedStringTable.decodeString(24), videos);
                        startActivityForResult(videoViewActivity, 100);

                    }

                    @Override
                    public void onItemLongClick(final View view, final int position) {
                        showItemMenu(view, position);

                    }
                })
        );

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * An empty list sets RESULT_OK.
     */
    private void setupList(){
        // The adapter is built over the same list object that rename and delete edit. That list is
        // then sorted in place by title, ignoring case, so "b.mp4" comes before "C.mp4".
        if (videos.size() > 0) {
            adapter = new VideoListAdapter(this, R.layout.video_list_item, videos);
            layoutManager = new LinearLayoutManager(this);
            videoList.setAdapter(adapter);
            videoList.setLayoutManager(layoutManager);

            // Restores the earlier scroll only for an index that is still valid; 0 is skipped
            // because a new list already starts there.
            if (scrollPosition > 0 && scrollPosition < videos.size()) {
                videoList.getLayoutManager().scrollToPosition(scrollPosition);
            }
            Collections.sort(videos, new Comparator<VideoItem>() {

                public int compareTitles(final VideoItem file1, final VideoItem file2) {
                    return file1.getTitle().compareToIgnoreCase(file2.getTitle());
                }

                @Override
                public int compare(final VideoItem lhs, final VideoItem rhs) {
                    return compareTitles(lhs, rhs);
                }
            });
        } else {
            setResult(Activity.RESULT_OK);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is treated as a denial.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;

    }

    /**
     * Fills a MediaFileInfo from the item and its file metadata and passes it to a new
     * MediaFileDialog. Resolution is built as width, then a table separator, then height, and
     * stays unset if the retriever throws.
     */
    public void showProperties(View view, VideoItem item, int position) {

        MediaFileInfo info = new MediaFileInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(item.getPath());
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.setResolution(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) +
                    EncodedStringTable.decodeString(39) + height);
        } catch (RuntimeException e) {
            // A file removed or unreadable since the list was built has no resolution to show.
        }
        // The retriever is released whether or not extraction succeeded; an IOException from
        // release is ignored.
        try {
            retriever.release();
        } catch (java.io.IOException ignored) {
        }

        info.setName(item.getTitle());
        info.setLocation(item.getPath());
        // Duration and size come from the stored item rather than being read from the file here.
        info.setDuration(MediaUtils.formatDuration(item.getDuration()));
        info.setSize(MediaUtils.formatFileSize(item.getSize()));

        new MediaFileDialog(this, info);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies title, which by this point holds the folder name, each time the activity
        // returns to the front.
        toolbar.setTitle(title);


    }


}
