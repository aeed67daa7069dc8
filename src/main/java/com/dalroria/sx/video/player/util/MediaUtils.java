/*
 * Formatting helpers for media display. formatDuration turns milliseconds into an hours, minutes
 * and seconds string, and formatFileSize turns a size into a number with a 1024-based unit. Two
 * instance methods build UI pieces for a caller: an input dialog around a supplied EditText, and a
 * popup menu anchored to a view. Both return the object without showing it.
 */
package com.dalroria.sx.video.player.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import app.text.strings.EncodedStringTable;

import com.dalroria.sx.video.player.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaUtils {

    public static String formatDuration(int duration) {
        // For example, 3,725,000 ms gives 1 hour, then 2 minutes from the 125,000 ms left over,
        // then 5 seconds, so the three-field format is used. An input of 125,000 ms gives 0 hours
        // and uses the two-field format with 2 and 5.
        int hours = duration / 3600000;
        int minutes = (duration % 3600000) / 60000;
        int seconds = (duration % 60000) / 1000;
        return hours > 0 ? String.format(EncodedStringTable.decodeString(57), hours, minutes, seconds) : String.format(EncodedStringTable.decodeString(58), minutes, seconds);
    }

    public static String formatFileSize(long size) {
        // Zero and negative sizes are handled here because log10 of them is not finite.
        if (size <= 0) {
            return EncodedStringTable.decodeString(49);
        }
        String[] units = new String[]{EncodedStringTable.decodeString(50), EncodedStringTable.decodeString(51), EncodedStringTable.decodeString(52), EncodedStringTable.decodeString(53), EncodedStringTable.decodeString(54)};
        // Index of the largest 1024-based unit not above the size
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        // For example, 1536 gives a log ratio of about 1.06, so digitGroups is 1 and 1536/1024 =
        // 1.5 is formatted with units[1]. Sizes of 1024^5 and above would need an index past the
        // five units.
        return new DecimalFormat(EncodedStringTable.decodeString(55)).format(size / Math.pow(1024.0d, digitGroups)) + EncodedStringTable.decodeString(56) + units[digitGroups];
    }

    public AlertDialog createInputDialog(Context context, String initialText, EditText editText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(EncodedStringTable.decodeString(66));
        // The EditText becomes the dialog's content view, so it must not already have a parent.
        // The caller keeps its own reference to read the entered text.
        editText.setText(initialText);
        builder.setView(editText);
        // With null listeners, both buttons simply dismiss the dialog.
        builder.setPositiveButton(EncodedStringTable.decodeString(67), null);
        builder.setNegativeButton(EncodedStringTable.decodeString(68), null);
        return builder.create();
    }

    public ListPopupWindow createMenuPopup(Context context, View anchorView) {
        ListPopupWindow listPopup = new ListPopupWindow(context);
        List<HashMap<String, String>> aList = new ArrayList();
        if (aList.isEmpty()) {
            aList.clear();
            HashMap<String, String> hm = new HashMap();
            hm.put(EncodedStringTable.decodeString(59), EncodedStringTable.decodeString(60));
            aList.add(hm);
            hm = new HashMap();
            hm.put(EncodedStringTable.decodeString(61), EncodedStringTable.decodeString(62));
            aList.add(hm);
            hm = new HashMap();
            hm.put(EncodedStringTable.decodeString(63), EncodedStringTable.decodeString(64));
            aList.add(hm);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, aList, R.layout.media_menu_item, new String[]{EncodedStringTable.decodeString(65)}, new int[]{R.id.item_text});
        listPopup.setAnchorView(anchorView);
        listPopup.setAdapter(adapter);
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // This is 130 dp converted to pixels. At density 2.0 it gives 260.5, which the cast
        // truncates to 260.
        listPopup.setWidth((int) ((130.0f * scale) + 0.5f));
        // The offset aligns the popup's right edge with the anchor's right edge. A 100 px anchor
        // and a 260 px popup give -160.
        listPopup.setHorizontalOffset(anchorView.getWidth() - listPopup.getWidth());
        return listPopup;
    }
}
