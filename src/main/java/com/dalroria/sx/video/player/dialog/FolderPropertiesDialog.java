/*
 * Shows a properties dialog for one FolderInfo: its name, location, total duration, total size and
 * file count. The OK button or the back key closes it. The constructor stores the folder and calls
 * show(), which runs onCreate on first display. onCreate sets the untitled layout, wires the
 * button, fills the fields through bindFolderInfo and then widens the window with resizeWindow.
 */
package com.dalroria.sx.video.player.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.text.strings.EncodedStringTable;

import com.dalroria.sx.video.player.R;
import com.dalroria.sx.video.player.model.FolderInfo;
import com.dalroria.sx.video.player.util.MediaUtils;

public class FolderPropertiesDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    FolderInfo folderInfo;
    public FolderPropertiesDialog(Activity activity, FolderInfo folderInfo) {
        super(activity);
        this.activity = activity;
        // folderInfo must be set before show(), because show() runs onCreate, which reads it in
        // bindFolderInfo.
        this.folderInfo = folderInfo;
        show();
    }

    public void resizeWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog spans 92% of the screen width
        params.width = (this.activity.getResources().getDisplayMetrics().widthPixels - ((this.activity.getResources().getDisplayMetrics().widthPixels * 8) / 100));
        window.setAttributes(params);
    }

    public void bindFolderInfo(FolderInfo folderInfo) {
        ((TextView) findViewById(R.id.dialog_title)).setText(folderInfo.getName());
        ((TextView) findViewById(R.id.file_location)).setText(folderInfo.getPath().substring(0, folderInfo.getPath().lastIndexOf(EncodedStringTable.decodeString(175))));
        ((TextView) findViewById(R.id.file_duration)).setText(MediaUtils.formatDuration(folderInfo.getDuration()));
        ((TextView) findViewById(R.id.file_size)).setText(MediaUtils.formatFileSize(folderInfo.getSize()));
        ((TextView) findViewById(R.id.no_of_files)).setText(EncodedStringTable.decodeString(176) + folderInfo.getFileCount());
    }

    public void onClick(View view) {
        // Only the OK button is given this listener, so any click that reaches here closes the
        // dialog.
        switch (view.getId()) {
            default:
                dismiss();
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_folder_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        bindFolderInfo(this.folderInfo);
        resizeWindow();
        setCancelable(true);
    }
}
