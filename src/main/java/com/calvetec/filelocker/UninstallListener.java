package com.calvetec.filelocker;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvetec.filelocker.advprotection.AdvanceProtectionReceiver;

class UninstallListener implements View.OnClickListener {

	final Settings settings;

	UninstallListener(Settings settings) {
		this.settings = settings;
	}

	/**
	 * Drops the prevent-uninstall admin first, since an active admin blocks the uninstall, then
	 * opens the system uninstall screen for this app.
	 */
	@Override
	public void onClick(View view) {
		DevicePolicyManager policyManager = (DevicePolicyManager) settings
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(settings, AdvanceProtectionReceiver.class);
		if (policyManager.isAdminActive(admin)) {
			policyManager.removeActiveAdmin(admin);
		}

		Intent i = new Intent(Intent.ACTION_DELETE, Uri.parse("package:com.calvetec.filelocker"));
		settings.startActivity(i);
	}

}
