package com.calvetec.filelocker.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts ImagePagerFragment as the whole content view. It reuses a fragment already registered
 * under the class-name tag, as after recreation, and only a new fragment receives the launching
 * intent's extras.
 */
public class SimpleImageActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String TAG = ImagePagerFragment.class.getSimpleName();
        Fragment fr = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fr == null) {
            fr = new ImagePagerFragment();
            fr.setArguments(getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fr, TAG).commit();
    }
}
