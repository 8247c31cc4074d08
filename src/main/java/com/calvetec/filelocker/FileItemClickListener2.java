package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener2 implements AdapterView.OnItemClickListener {
	final VaultActivity pager;
	
	FileItemClickListener2(VaultActivity pager){
		this.pager = pager;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, final int position, long id) {
		// A fresh intent and the tapped position are stored on the adapter, which is the only
		// thing handed to PlayVideoTask.
		pager.videoIntent = new Intent();
		pager.selectedPosition = position;
		try {          
			new PlayVideoTask(pager).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
