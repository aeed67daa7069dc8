// Stand-in for a device's MediaStore (the "media" authority), which the host, Robolectric, lacks.
// It does the real work on the emulated external storage: a query lists the video files under it,
// a delete with the selection "_data=?" deletes that file. Only what the app calls. The start and
// the tests register it with Robolectric; the app's manifest does not.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("mp4", "mkv", "avi", "3gp", "webm", "mov", "flv", "wmv", "m4v", "ts");

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unlike MediaStore, the uri, selection, arguments and sort order are ignored, so every query
     * lists all videos in sorted path order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        addVideos(Environment.getExternalStorageDirectory(), cursor);
        return cursor;
    }

    private void addVideos(File dir, MatrixCursor cursor) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                addVideos(file, cursor);
            } else if (VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                cursor.newRow()
                        .add(MediaStore.Video.Media.DATA, file.getPath())
                        .add(MediaStore.Video.Media.SIZE, file.length())
                        .add(MediaStore.Video.Media.DURATION, duration(file));
            }
        }
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Unlike MediaStore, the selection is ignored and selectionArgs[0] is taken as the file path
     * to delete.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return new File(selectionArgs[0]).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Inserts and updates nothing, where MediaStore would change its rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
