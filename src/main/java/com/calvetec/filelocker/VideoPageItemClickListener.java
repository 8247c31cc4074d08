/*
 * On a video tap, resets videoIntent to an empty Intent and stores the tapped position in
 * selectedPosition, then starts PlayVideoTask with the pager. Exceptions thrown while starting it
 * are printed and dropped.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideoPageItemClickListener implements AdapterView.OnItemClickListener {
	final VaultActivity pager;
	
	VideoPageItemClickListener(VaultActivity pager){
		this.pager = pager;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, final int position, long id) {
		pager.videoIntent = new Intent();
		pager.selectedPosition = position;
		try {          
			new PlayVideoTask(pager).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
