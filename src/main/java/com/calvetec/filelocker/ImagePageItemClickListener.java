package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on an image page cell: the image is decrypted to the temp file and shown in the viewer
 * (ViewImageTask in the vault, OpenGuestImageTask in the guest vault).
 */
class ImagePageItemClickListener implements AdapterView.OnItemClickListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	ImagePageItemClickListener(VaultActivity pager){
		this.pager = pager;
		this.pagerAdapter = null;
	}
	
	ImagePageItemClickListener(VaultActivity2 pagerAdapter){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tapped position is stored on the adapter, which is the only thing handed to the
		// task.
		if(pager != null){
			pager.selectedImageIndex = position;
			new ViewImageTask(pager).execute();
		}else{
			pagerAdapter.imagePosition = position;
			new OpenGuestImageTask(pagerAdapter).execute();
		}
	}
}
