package com.calvetec.filelocker.image;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names ending in a dot plus the given extension, matched case-sensitively. For example,
 * "png" accepts "a.png" but not "apng" or "a.PNG".
 */
class ExtensionFilter implements FilenameFilter {
    final ImagePagerFragment fragment;
    private final String extension;

    ExtensionFilter(ImagePagerFragment imagePagerFragment, String extension) {
        this.fragment = imagePagerFragment;
        this.extension = extension;

    }


    @Override
    public boolean accept(File file, String name) {
        return name.endsWith("." + this.extension);
    }
}
