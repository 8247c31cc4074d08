package com.calvetec.filelocker.advprotection;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.calvetec.filelocker.R;

/**
 * Prevent-uninstall screen. Its check box makes the app a device administrator, which must be
 * removed before the app can be uninstalled, or removes the administrator again.
 */
public class AdvanceProtection extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	private DevicePolicyManager policyManager;
	private ComponentName adminReceiver;
	private CheckBoxPreference enableAdmin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.device_admin_general);

		policyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		adminReceiver = new ComponentName(this, AdvanceProtectionReceiver.class);
		enableAdmin = (CheckBoxPreference) findPreference("key_enable_admin");
		enableAdmin.setOnPreferenceChangeListener(this);
	}

	/** Also runs on return from the system's add-admin screen, so the box shows the real state. */
	@Override
	protected void onResume() {
		super.onResume();
		enableAdmin.setChecked(policyManager.isAdminActive(adminReceiver));
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if ((Boolean) newValue) {
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
					getString(R.string.add_admin_extra_app_text));
			startActivity(intent);
			// The box stays clear until the user grants the admin; onResume then ticks it.
			return false;
		}
		policyManager.removeActiveAdmin(adminReceiver);
		return true;
	}
}
