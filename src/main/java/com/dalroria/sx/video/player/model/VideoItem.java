package com.dalroria.sx.video.player.model;

import android.graphics.Bitmap;

import app.text.strings.EncodedStringTable;

import java.io.Serializable;

/**
 * Metadata for one video. A new item has every number at zero, so the formatters show their zero
 * forms for it.
 */
public class VideoItem implements Serializable {
    private String title;
    private String path;
    private Bitmap thumbnail;
    /**
     * Byte count. formatFileSize scales it by powers of 1024.
     */
    private long size;
    /**
     * Milliseconds, as MediaUtils.formatDuration reads it: 90000 is shown as one minute thirty
     * seconds.
     */
    private int duration;
    private int width;
    private int height;
    private int bitrate;
    private int frameRate;
    private String format;
    private String codec;
    private String mimeType;
    private String parentFolder;
    private String subtitle;

    /**
     * The strings come from table entries 234 to 239, the numbers are zero, and the thumbnail and
     * subtitle are null.
     */
    public VideoItem() {
        setBitrate(0);
        setTitle(EncodedStringTable.decodeString(234));
        setPath(EncodedStringTable.decodeString(235));
        setFormat(EncodedStringTable.decodeString(236));
        setCodec(EncodedStringTable.decodeString(237));
        setParentFolder(EncodedStringTable.decodeString(238));
        setMimeType(EncodedStringTable.decodeString(239));
        setFrameRate(0);
        setHeight(0);
        setSize(0);
        setDuration(0);
        setWidth(0);
        // A null thumbnail makes both video adapters request an image from the path instead.
        setThumbnail(null);
        setSubtitle(null);
    }

    public void setSize(long j) {
        this.size = j;
    }

    public void setDuration(int i) {
        this.duration = i;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public long getSize() {
        return this.size;
    }

    public void setFormat(String str) {
        this.format = str;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFrameRate(int i) {
        this.frameRate = i;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public int getHeight() {
        return this.height;
    }

    public void setCodec(String str) {
        this.codec = str;
    }

    public String getCodec() {
        return this.codec;
    }

    public void setParentFolder(String str) {
        this.parentFolder = str;
    }

    public String getParentFolder() {
        return this.parentFolder;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public void setMimeType(String str) {
        this.mimeType = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBitrate(int i) {
        this.bitrate = i;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public String getPath() {
        return this.path;
    }
}
