package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Switching the toggle on stores hidehomeScrnicon as true in PREFERENCE, disables
 * settings.componentName and shows a notice dialog that HideDialogOkListener closes. Switching it
 * off stores false and enables the component again.
 */
class HomeIconToggleListener implements CompoundButton.OnCheckedChangeListener
{

	final Settings settings;

	HomeIconToggleListener(Settings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			settings.getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("hidehomeScrnicon", true).commit();

			// DONT_KILL_APP lets the component state change without stopping the app's process, so
			// the settings screen keeps running.
			settings.getPackageManager().setComponentEnabledSetting(
					settings.componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);

			final Dialog dialog = new Dialog(settings);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.hide_dialog);
			// With both cancel options off, the notice can be closed only through the OK button.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			LinearLayout ok_btn = (LinearLayout) dialog
					.findViewById(R.id.ok_btn);
			ok_btn.setOnClickListener(new HideDialogOkListener(this, dialog));
		} else
		{
			settings.getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("hidehomeScrnicon", false).commit();

			settings.getPackageManager().setComponentEnabledSetting(
					settings.componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
		}
	}

}
