package com.dalroria.sx.video.player.model;

/**
 * Holds display text that is already formatted for MediaFileDialog, and every field is shown as
 * is. The name must contain the separator that the dialog cuts the title at.
 */
public class MediaFileInfo {
    private String name;
    private String location;
    private String size;
    private String duration;
    private String resolution;

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String str) {
        this.location = str;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public void setDuration(String str) {
        this.duration = str;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setResolution(String str) {
        this.resolution = str;
    }

    public String getResolution() {
        return this.resolution;
    }
}
