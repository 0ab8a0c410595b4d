/*
 * Plain holder for one more-apps entry, filled through its setters and read through its getters;
 * nothing is checked, so each field stays null until it is set.
 */
package com.galvirex.imagegallery.library.utilities;

/**
 * One app of the more-apps reply: its name, description, icon address and store link.
 */
public class MoreAppModel {

    private String title;
    private String description;
    /**
     * The icon's address as text, not a loaded image.
     */
    private String appicon;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
