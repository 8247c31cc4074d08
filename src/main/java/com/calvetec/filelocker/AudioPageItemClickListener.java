package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on an audio page cell: the file is decrypted to the temp file and offered to a player
 * (PlayAudioTask in the vault, PlayGuestAudioTask in the guest vault).
 */
class AudioPageItemClickListener implements AdapterView.OnItemClickListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	AudioPageItemClickListener(VaultActivity pager){
		this.pager = pager;
		this.pagerAdapter = null;
	}
	
	AudioPageItemClickListener(VaultActivity2 pagerAdapter){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A fresh intent and the tapped position are stored on the adapter, which is the only
		// thing handed to the task.
		if(pager != null){
			pager.audioIntent = new Intent();
			pager.selectedAudioIndex = position;
			new PlayAudioTask(pager).execute();
		}else{
			pagerAdapter.audioIntent = new Intent();
			pagerAdapter.audioPosition = position;
			new PlayGuestAudioTask(pagerAdapter).execute();
		}
	}
}
