/*
 * A mutable holder for one folder's name, path, total size, total duration and number of files,
 * read by FolderListAdapter and FolderPropertiesDialog. The constructor sets defaults with a file
 * count of 1, so a fresh instance shows the singular unit in the folder list.
 */
package com.dalroria.sx.video.player.model;

import app.text.strings.EncodedStringTable;

public class FolderInfo {
    private String name;
    private long size;
    /**
     * MediaUtils.formatDuration reads this as milliseconds when the properties dialog shows it.
     */
    private int duration;
    private int fileCount;
    private String path;

    public FolderInfo() {
        setName(EncodedStringTable.decodeString(232));
        setFileCount(1);
        setPath(EncodedStringTable.decodeString(233));
        setSize(0);
        setDuration(0);
    }

    public String getName() {
        return this.name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getFileCount() {
        return this.fileCount;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public long getSize() {
        return this.size;
    }
}
