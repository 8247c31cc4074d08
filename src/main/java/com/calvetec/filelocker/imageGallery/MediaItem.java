/*
 * One gallery entry: a file path plus the selected flag, which ImageClickListener flips on each
 * tap.
 */
package com.calvetec.filelocker.imageGallery;

public class MediaItem {

    public String path = null;
    public boolean selected = false;

    public MediaItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
