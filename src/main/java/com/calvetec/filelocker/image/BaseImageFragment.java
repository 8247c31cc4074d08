package com.calvetec.filelocker.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Abstract support fragment base that gives subclasses the Universal Image Loader singleton and,
 * on creation, asks to add items to the options menu.
 */
public abstract class BaseImageFragment extends Fragment {

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
