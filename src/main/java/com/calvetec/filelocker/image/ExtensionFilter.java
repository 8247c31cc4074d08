package com.calvetec.filelocker.image;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
    final ImagePagerFragment fragment;
    private final String extension;

    ExtensionFilter(ImagePagerFragment imagePagerFragment, String string) {
        this.fragment = imagePagerFragment;
        this.extension = string;

    }


    @Override
    public boolean accept(File file, String s) {
        // Case-sensitive suffix match with the dot added, so "jpg" accepts a.jpg but not a.JPG or
        // a name ending in jpg without a dot.
        return s.endsWith("." + this.extension);
    }
}
