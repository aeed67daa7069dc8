/*
 * Static helpers that let tests act as the device and its user: sparse files on the emulated
 * external storage, the MediaStore provider registration with the storage grant, and touches built
 * as MotionEvents on RecyclerView rows. Files must be put and the provider registered before an
 * activity's onResume reads MediaStore. The touch helpers need the rows already laid out, and they
 * run the main looper afterwards so the posted click or long-press handlers fire.
 */
package com.dalroria.sx.video.player;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device and its user do for the tests and the start: files on the emulated storage,
 * the stand-in MediaStore, the storage permission and touches.
 */
final class Device {

    /** Registers the stand-in MediaStore and grants the storage permission, as a user would. */
    static void start() {
        // Binds MediaStoreProvider to the MediaStore authority, so content queries such as the
        // launcher's reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File putFile(String relativePath, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Creates missing folders, such as Movies, so the file can be opened.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly that many bytes without writing content; these
            // lengths are the sizes the tests later expect.
            out.setLength(bytes);
        }
        return file;
    }

    static void tap(RecyclerView list, int position) {
        touch(list, position, MotionEvent.ACTION_DOWN);
        touch(list, position, MotionEvent.ACTION_UP);
        // A tap is DOWN then UP at the same instant; idling the looper lets the queued click
        // handler run.
        shadowOf(list.getContext().getMainLooper()).idle();
    }

    static void longPress(RecyclerView list, int position) {
        touch(list, position, MotionEvent.ACTION_DOWN);
        // Holding DOWN for two seconds of looper time passes the long-press timeout, so the
        // long-press handler fires; no UP is sent.
        shadowOf(list.getContext().getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(RecyclerView list, int position, int action) {
        View row = list.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        // Touches one pixel inside the row's top-left corner in the list's coordinates, so the hit
        // lands on that row. findViewByPosition returns null for a row that is not laid out, and
        // this line then throws.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + 1, 0));
    }

    /** Picks the entry with the given id on the bottom sheet that is showing. */
    static void chooseFromSheet(int itemId) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = findGrid(sheet.getWindow().getDecorView());
        // Every entry with the id is clicked, not just the first; the index is passed as both
        // position and id.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                grid.performItemClick(null, i, i);
            }
        }
        shadowOf(sheet.getContext().getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree that returns the first GridView met, or null if there is
     * none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
