/*
 * Opens a Facebook feed dialog that shares the app, using the active session.
 */
package com.calvetec.filelocker;

import android.os.Bundle;
import android.view.View;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class PublishClickListener implements View.OnClickListener {
    final MainFragment fragment;
	PublishClickListener(MainFragment mainFragment) {
		fragment = mainFragment;
	}

	public void onClick(View v) {
		// The description comes from the hosting activity's launch intent and is null when that
		// extra is absent.
		String shareDescription = fragment.getActivity().getIntent().getStringExtra("sharequtonfacebk");
		Bundle postParams = new Bundle();
		postParams.putString("name", "File Locker");
		postParams.putString("caption", "Install File Locker app");
		postParams.putString("description", shareDescription);
		postParams.putString("link", "http://apps.example/locker/");
		postParams.putString("picture", "http://apps.example/filelocker/filelocker_share_icon.png");
		// The dialog's outcome is handed to PublishCompleteListener.
		new WebDialog.FeedDialogBuilder(fragment.getActivity(), Session.getActiveSession(), postParams).setOnCompleteListener(new PublishCompleteListener(this))
		.build()
		.show();	
	}
}
