package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on an other-file page cell: the file is decrypted to the temp file and offered to any app
 * (OpenOtherFileTask in the vault, OpenFileTask in the guest vault).
 */
class OtherItemClickListener implements AdapterView.OnItemClickListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	OtherItemClickListener(VaultActivity pager){
		this.pager = pager;
		this.pagerAdapter = null;
	}
	
	OtherItemClickListener(VaultActivity2 pagerAdapter){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A fresh intent and the tapped position are stored on the adapter, which is the only
		// thing handed to the task.
		if(pager != null){
			pager.otherIntent = new Intent();
			pager.selectedOtherIndex = position;
			new OpenOtherFileTask(pager).execute();
		}else{
			pagerAdapter.openIntent = new Intent();
			pagerAdapter.otherIndex = position;
			new OpenFileTask(pagerAdapter).execute();
		}
	}
}
