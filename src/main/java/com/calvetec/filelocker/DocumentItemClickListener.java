package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on a document page cell: the file is decrypted to the temp file and offered to a viewer
 * (PlayDocumentTask in the vault, OpenDocumentTask in the guest vault).
 */
class DocumentItemClickListener implements AdapterView.OnItemClickListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	DocumentItemClickListener(VaultActivity pager){
		this.pager = pager;
		this.pagerAdapter = null;
	}
	
	DocumentItemClickListener(VaultActivity2 pagerAdapter){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A fresh intent and the tapped position are stored on the adapter, which is the only
		// thing handed to the task.
		if(pager != null){
			pager.documentIntent = new Intent();
			pager.selectedDocumentIndex = position;
			new PlayDocumentTask(pager).execute();
		}else{
			pagerAdapter.documentIntent = new Intent();
			pagerAdapter.documentPosition = position;
			new OpenDocumentTask(pagerAdapter).execute();
		}
	}
}
