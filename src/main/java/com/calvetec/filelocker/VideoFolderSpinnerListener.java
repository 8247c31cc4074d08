/*
 * Stores the folder picked in the video send dialog's spinner as
 * VaultActivity.selectedFolderIndex, a position in folderPaths with the storage root at 0. An
 * empty selection is ignored.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class VideoFolderSpinnerListener implements AdapterView.OnItemSelectedListener {
	final VideoChoiceListener owner;
	
	private final Spinner spinner;
	
	VideoFolderSpinnerListener(VideoChoiceListener owner, Spinner spinner){
		this.owner = owner;
		this.spinner = spinner;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		owner.owner.selectedFolderIndex = spinner.getSelectedItemPosition();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {}
}
