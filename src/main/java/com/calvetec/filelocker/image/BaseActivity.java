package com.calvetec.filelocker.image;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Abstract activity base that hands subclasses the shared Universal Image Loader singleton.
 */
public abstract class BaseActivity extends Activity {
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public BaseActivity() {
    }

}
