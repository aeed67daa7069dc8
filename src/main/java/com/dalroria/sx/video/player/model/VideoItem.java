/*
 * Describes one video file: title, path, size, duration, width, bitrate, format, MIME type, folder
 * placement, and an optional thumbnail Bitmap and subtitle. The constructor gives every field a
 * default through its setters: numbers start at 0, strings come from EncodedStringTable, and
 * thumbnail and subtitle are null. The adapters read the title, path, size, duration and
 * thumbnail. A null thumbnail tells them to load an image from the path with Glide instead.
 */
package com.dalroria.sx.video.player.model;

import android.graphics.Bitmap;

import app.text.strings.EncodedStringTable;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private String title;
    private String path;
    /**
     * When this is non-null, the adapters draw the bitmap directly and skip loading from the path.
     */
    private Bitmap thumbnail;
    /**
     * Passed to MediaUtils.formatFileSize, which scales it by powers of 1024 for display.
     */
    private long size;
    /**
     * MediaUtils.formatDuration reads this as milliseconds; an int holds up to about 596 hours.
     */
    private int duration;
    private int width;
    private int positionInFolder;
    private int bitrate;
    private int folderIndex;
    private String format;
    private String folderName;
    private String mimeType;
    private String parentFolder;
    private String subtitle;

    public VideoItem() {
        setBitrate(0);
        setTitle(EncodedStringTable.decodeString(234));
        setPath(EncodedStringTable.decodeString(235));
        setFormat(EncodedStringTable.decodeString(236));
        setFolderName(EncodedStringTable.decodeString(237));
        setParentFolder(EncodedStringTable.decodeString(238));
        setMimeType(EncodedStringTable.decodeString(239));
        setFolderIndex(0);
        setPositionInFolder(0);
        setSize(0);
        setDuration(0);
        setWidth(0);
        // Starting as null makes the adapters fetch thumbnails through Glide until a bitmap is
        // set.
        setThumbnail(null);
        setSubtitle(null);
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public void setPositionInFolder(int positionInFolder) {
        this.positionInFolder = positionInFolder;
    }

    public long getSize() {
        return this.size;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFolderIndex(int folderIndex) {
        this.folderIndex = folderIndex;
    }

    public int getFolderIndex() {
        return this.folderIndex;
    }

    public int getPositionInFolder() {
        return this.positionInFolder;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getParentFolder() {
        return this.parentFolder;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }
}
