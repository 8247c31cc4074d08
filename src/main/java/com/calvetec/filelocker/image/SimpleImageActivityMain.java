package com.calvetec.filelocker.image;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calvetec.filelocker.Passkey;
import com.calvetec.filelocker.R;

import java.io.File;

import com.renrolin.ZoomAttacher;

/**
 * Full-screen single-image viewer. onCreate styles the action bar, binds the image view and
 * progress bar, and hands this activity to TempImageLoadTask. It shares passkey gating in
 * "PREFERENCE" with the other viewer screens. When togglepasskey is on, pause writes lifecycle = 1
 * and a stop that is not a configuration change writes 2. Resume starts Passkey on 2 unless
 * lifecycleboolmain is true, which back and home both set. Every stop also writes
 * VaultServiceStarter = 2.
 */
public class SimpleImageActivityMain extends Activity {
    File imageFile;
    ImageView imageView;
    ProgressBar progressBar;
    ZoomAttacher photoAttacher;

    @Override
    public void onBackPressed() {
        // Committed synchronously before super.onBackPressed, so the flag that suppresses the
        // prompt is on disk before the screen goes away.
        SharedPreferences lifecyclelprf = getSharedPreferences("PREFERENCE", MODE_PRIVATE);

        SharedPreferences.Editor lifecycledprfed = lifecyclelprf.edit();
        lifecycledprfed.putBoolean("lifecycleboolmain", true);
        lifecycledprfed.commit();

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {
            SharedPreferences lifecyclepf2 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            SharedPreferences.Editor lifecycleprfed2 = lifecyclepf2.edit();
            // A pause without a following stop leaves 1, which onResume ignores.
            lifecycleprfed2.putInt("lifecycle", 1);
            lifecycleprfed2.commit();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // 2 marks a full stop, which onResume treats as needing the passkey; a stop to recreate
        // the screen for a new configuration (a rotation) is none.
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false) && !isChangingConfigurations()) {
            SharedPreferences lifecyclepf3 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            SharedPreferences.Editor lifecycleprfed3 = lifecyclepf3.edit();
            lifecycleprfed3.putInt("lifecycle", 2);
            lifecycleprfed3.commit();
        }

        // Written on every stop, whether or not togglepasskey is set and whether or not the
        // configuration is changing.
        SharedPreferences VaultStarterprf1 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        SharedPreferences.Editor VaultStarterprfed1 = VaultStarterprf1.edit();
        VaultStarterprfed1.putInt("VaultServiceStarter", 2);
        VaultStarterprfed1.commit();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false) && isFinishing()) {
            SharedPreferences lifecyclepf4 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            SharedPreferences.Editor lifecycleprfed4 = lifecyclepf4.edit();
            // onDestroy follows onStop: closed by the user, the screen replaces the 2 with 1;
            // destroyed by the system in the background, it keeps the 2, so the screen recreated
            // on return prompts.
            lifecycleprfed4.putInt("lifecycle", 1);
            lifecycleprfed4.commit();
        }
        super.onDestroy();
    }

    protected void onResume() {
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {
            SharedPreferences lifecyclelprf = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            // Defaults to 0 when never written, so the first resume does not prompt.
            int lifecyclecounter = lifecyclelprf.getInt("lifecycle", 0);
            SharedPreferences lifecyclelprf2 = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            boolean lifecyclecounterbool = lifecyclelprf2.getBoolean("lifecycleboolmain", false);
            if (lifecyclecounter == 2) {
                // lifecycleboolmain set to true by back or home suppresses the prompt, and nothing
                // in this class sets it back to false.
                if (!lifecyclecounterbool) {
                    Intent intentpasskey = new Intent(getApplicationContext(), Passkey.class);
                    // Built from the application context and started on top of this screen, which
                    // stays in the back stack.
                    startActivity(intentpasskey);
                }
            }
        }
        super.onResume();
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.simpleimageactivity_main);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar));
        getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
        imageView = (ImageView) findViewById(R.id.imageview_things);
        progressBar = (ProgressBar) findViewById(R.id.loading_things);
        // The task receives the activity itself, and with it the views bound just above.
        new TempImageLoadTask(this).execute(new Void[0]);
    }

    /**
     * Overrides onMenuItemSelected directly and reports every item as handled, including ids other
     * than home.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                SharedPreferences lifecyclelprf = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                SharedPreferences.Editor lifecycledprfed = lifecyclelprf.edit();
                lifecycledprfed.putBoolean("lifecycleboolmain", true);
                lifecycledprfed.commit();
                // Home writes the same flag as back before finishing, so leaving either way
                // suppresses the next prompt.
                SimpleImageActivityMain.this.finish();
                break;
        }

        return true;
    }
}
