/*
 * Fills the emulated external storage before Device.start registers the MediaStore provider, so
 * the launcher's first onResume query already sees the copied files. The rows are then read from
 * the laid-out RecyclerView, and the decor view is drawn into a bitmap and written out as a PNG.
 */
package com.dalroria.sx.video.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The start, not a test: runs the app in its host, Robolectric, as a device would. It copies the
 * files under the folder that -Dvideos names, keeping their folders, into the emulated storage,
 * registers the stand-in MediaStore, grants the storage permission, starts the launcher, prints
 * each folder row and saves a screenshot as target/app-start.png.
 * Run it with: mvn -B test -Dtest=AppStart -Dvideos=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // Without -Dvideos nothing is copied, and the launcher shows only what the emulated
        // storage already holds, possibly no rows.
        if (System.getProperty("videos") != null) {
            copy(new File(System.getProperty("videos")), Environment.getExternalStorageDirectory());
        }
        Device.start();
        // setup() runs create, start and resume, so loadFolders has filled the list by the time it
        // returns.
        FolderListActivity activity = Robolectric.buildActivity(FolderListActivity.class).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.folder_list);
        // Only rows laid out as children are printed, so folders beyond the visible height do not
        // appear.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.folder_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.no_of_videos)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The NATIVE graphics mode set on the class makes this draw produce real pixels; the
        // bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root,
        // where target exists.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void copy(File from, File to) throws IOException {
        // Recurses depth first, creating each directory under the target before copying into it.
        // The -Dvideos folder must be a directory, since listFiles returns null otherwise.
        // Files.copy throws if a target file already exists.
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                target.mkdirs();
                copy(file, target);
            } else {
                Files.copy(file.toPath(), target.toPath());
            }
        }
    }
}
