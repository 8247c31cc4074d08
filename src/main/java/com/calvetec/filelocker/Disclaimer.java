/*
 * Shows the disclaimer layout with a back-arrow action bar and applies the shared passkey
 * lifecycle. Pause writes 1 and a stop that is not a rotation writes 2 to "lifecycle". On resume,
 * a 2 with no in-app exit flag opens Passkey.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class Disclaimer extends Activity {

    @Override
    public void onBackPressed() {
        // Records an exit made inside the app, so the screen underneath does not ask for the
        // passkey.
        getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .edit().putBoolean(
                "lifecycleboolmain", true).commit();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setBackgroundDrawable(
                this.getResources().getDrawable(R.drawable.topbar));
        getActionBar().setIcon(
                this.getResources().getDrawable(R.drawable.back_arrow));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // With the passkey enabled, 1 marks a close by the user; a screen the system destroys keeps onStop's 2.
        if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("togglepasskey", false) && isFinishing()){
            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .edit().putInt(
                    "lifecycle", 1).commit();
        }
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only home is handled; any other id still returns true.
        switch(item.getItemId()){
            case android.R.id.home:
                getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                        .edit().putBoolean(
                        "lifecycleboolmain", true).commit();
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Pause always writes 1, so a rotation, which skips onStop's write, resumes without a
        // prompt.
        if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("togglepasskey", false)){
            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .edit().putInt(
                    "lifecycle", 1).commit();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("togglepasskey", false)){
            int lifecycle = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .getInt("lifecycle", 0);
            boolean lifecycleBoolMain = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .getBoolean("lifecycleboolmain", false);
            // Home, then return: pause writes 1 and stop writes 2, so Passkey opens unless an
            // in-app exit set lifecycleboolmain.
            if(lifecycle == 2){
                if(!lifecycleBoolMain){
                    startActivity(new Intent(getApplicationContext(), Passkey.class));
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Configuration changes are skipped so recreating the screen does not count as leaving it.
        if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("togglepasskey", false) && !isChangingConfigurations()){
            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .edit().putInt(
                    "lifecycle", 2).commit();
        }
        super.onStop();
    }
}
