/*
 * Key for gallery entries. The constructor turns a null name into "", while extra may stay null.
 */
package com.calvetec.filelocker.imageGallery;

public class ItemKey {

    public int key = 0;
    public String name = null;
    public String extra = null;

    public ItemKey(int key, String name, String extra) {
        this.key = key;
        this.name = nullToEmpty(name);
        this.extra = extra;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use only key, so two ItemKeys with the same key but different names
        // count as the same entry in sets and maps.
        return (obj instanceof ItemKey) ? (this.key == ((ItemKey) obj).key) : false;
    }

    @Override
    public int hashCode() {
        return this.key;
    }
}
