/*
 * A plain holder for the display strings of one media file: name, location, size, duration and
 * resolution. Values are stored already formatted, and MediaFileDialog puts them into its views as
 * they are. There is no constructor setting defaults, so fields that are never set stay null.
 */
package com.dalroria.sx.video.player.model;

public class MediaFileInfo {
    private String name;
    private String location;
    private String size;
    private String duration;
    private String resolution;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return this.resolution;
    }
}
