package com.calvetec.filelocker.image;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calvetec.filelocker.Passkey;

/**
 * Hosts ImageGalleryFragment and takes part in passkey gating through the "PREFERENCE" file. When
 * togglepasskey is on, pause writes lifecycle = 1, and stop and destroy write 2. Resume then opens
 * Passkey if it reads 2 while lifecycleboolmain is false. Back sets lifecycleboolmain to true,
 * which suppresses the prompt, and nothing here sets it back to false.
 */
public class SimpleImageActivityGallery extends FragmentActivity {
    @Override
    public void onBackPressed() {

        SharedPreferences lifecyclelprf = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        SharedPreferences.Editor lifecycledprfed = lifecyclelprf.edit();
        // commit writes to disk synchronously, so the flag is stored before the activity begins
        // finishing.
        lifecycledprfed.putBoolean("lifecycleboolmain", true);
        lifecycledprfed.commit();

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {
            SharedPreferences lifecyclepf2 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            SharedPreferences.Editor lifecycleprfed2 = lifecyclepf2.edit();
            // A pause that is not followed by a stop, such as a dialog on top, leaves 1 behind, so
            // the next resume does not prompt.
            lifecycleprfed2.putInt("lifecycle", 1);
            lifecycleprfed2.commit();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {
            SharedPreferences lifecyclepf3 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            SharedPreferences.Editor lifecycleprfed3 = lifecyclepf3.edit();
            // A full stop overwrites the 1 from onPause with 2, the value onResume checks for.
            lifecycleprfed3.putInt("lifecycle", 2);
            lifecycleprfed3.commit();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {
            SharedPreferences lifecyclepf4 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            SharedPreferences.Editor lifecycleprfed4 = lifecyclepf4.edit();
            // Written on every destroy, including one for a configuration change, so the recreated
            // screen's resume reads 2.
            lifecycleprfed4.putInt("lifecycle", 2);
            lifecycleprfed4.commit();
        }
        super.onDestroy();
    }

    protected void onResume() {
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {

            SharedPreferences lifecyclelprf = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            // Defaults to 0 when never written, so a first launch never prompts.
            int lifecyclecounter = lifecyclelprf.getInt("lifecycle", 0);

            SharedPreferences lifecyclelprf2 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            boolean lifecyclecounterbool = lifecyclelprf2.getBoolean("lifecycleboolmain", false);

            // Trace: pressing home gives pause 1 and then stop 2, and coming back, resume reads 2
            // and starts Passkey unless lifecycleboolmain is true. The 2 is not cleared here; it
            // is replaced by 1 at the next pause.
            if (lifecyclecounter == 2) {
                if (!lifecyclecounterbool) {
                    Intent intentpasskey = new Intent(getApplicationContext(), Passkey.class);
                    startActivity(intentpasskey);
                }
            }

        }

        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String TAG = ImageGalleryFragment.class.getSimpleName();
        Fragment fr = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fr == null) {
            fr = new ImageGalleryFragment();
            // Only a newly made fragment gets the intent extras, while a reused one keeps the
            // arguments it already has.
            fr.setArguments(getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fr, TAG).commit();
    }
}
