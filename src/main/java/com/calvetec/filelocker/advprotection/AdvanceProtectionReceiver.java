package com.calvetec.filelocker.advprotection;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calvetec.filelocker.R;

/**
 * Device administrator of the app (policies in res/xml/device_admin_sample). While it is active
 * the app cannot be uninstalled.
 */
public class AdvanceProtectionReceiver extends DeviceAdminReceiver {

	@Override
	public void onEnabled(Context context, Intent intent) {
		Toast.makeText(context, R.string.admin_receiver_status_enabled, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		Toast.makeText(context, R.string.admin_receiver_status_disabled, Toast.LENGTH_SHORT).show();
	}
}
