/*
 * Reacts to a dialed number. A matching code briefly enables the Splash component, starts it in a
 * new task, cancels the call and disables the component again. Any other number is shown in a
 * toast.
 */
package com.calvetec.filelocker;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class DialBoard extends BroadcastReceiver {

    private ComponentName splashComponent = new ComponentName("com.calvetec.filelocker",
            "com.calvetec.filelocker.Splash");

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(Intent .EXTRA_PHONE_NUMBER);

        // The extra is expected to be non-null here, since equals is called on it directly.
        if(extra.equals("#626624") == true){
            PackageManager pm = context.getPackageManager();

            pm.setComponentEnabledSetting(splashComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            final Intent i = new Intent(context, Splash.class);
            // A receiver has no activity task, so starting an activity from its context needs
            // NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            // A null result cancels the outgoing call, so the code is not actually dialed.
            setResultData(null);
            // Splash is set back to disabled right after the launch, leaving it enabled only for
            // that moment.
            pm.setComponentEnabledSetting(splashComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        else{
            Toast.makeText(context, extra, Toast.LENGTH_LONG).show();
        }
    }
}
