/*
 * Displays the properties of one media file held in a MediaFileInfo, whose values are already text
 * and go into the views unchanged. As in FolderPropertiesDialog, the constructor stores the info
 * and calls show(). onCreate therefore runs at once to set the layout, attach the OK handler, bind
 * the fields and size the window to the screen width.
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
import com.dalroria.sx.video.player.model.MediaFileInfo;

public class MediaFileDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    MediaFileInfo fileInfo;
    public MediaFileDialog(Activity activity, MediaFileInfo fileInfo) {
        super(activity);
        this.activity = activity;
        // The assignment comes before show() because onCreate, which show() triggers, binds
        // this.fileInfo.
        this.fileInfo = fileInfo;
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

    public void bindFileInfo(MediaFileInfo mediaFileInfo) {
        ((TextView) findViewById(R.id.dialog_title)).setText(mediaFileInfo.getName().substring(0, mediaFileInfo.getName().lastIndexOf(EncodedStringTable.decodeString(177))));
        ((TextView) findViewById(R.id.file_name)).setText(mediaFileInfo.getName());
        ((TextView) findViewById(R.id.file_location)).setText(mediaFileInfo.getLocation());
        ((TextView) findViewById(R.id.file_duration)).setText(mediaFileInfo.getDuration());
        ((TextView) findViewById(R.id.file_size)).setText(mediaFileInfo.getSize());
        ((TextView) findViewById(R.id.file_resolution)).setText(mediaFileInfo.getResolution());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                dismiss();
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        bindFileInfo(this.fileInfo);
        resizeWindow();
        // Being cancelable lets the back key dismiss the dialog as well as the OK button.
        setCancelable(true);
    }
}
