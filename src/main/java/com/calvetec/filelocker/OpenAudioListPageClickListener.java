/*
 * Opens the Audiofiles activity from the host's activity when the attached view is clicked,
 * passing no extras.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

class OpenAudioListPageClickListener implements View.OnClickListener {
	final VaultActivity host;

	OpenAudioListPageClickListener(VaultActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent audioIntent = new Intent(host.activity, Audiofiles.class);
		host.activity.startActivity(audioIntent);
	}

}
