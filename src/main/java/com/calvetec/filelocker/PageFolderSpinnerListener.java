package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Records the chosen spinner position as selectedFolderIndex of the vault adapter, an index into
 * folderPaths where 0 is the storage root. Used by the audio, document and other pages of both
 * vaults.
 */
class PageFolderSpinnerListener implements AdapterView.OnItemSelectedListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	private final Spinner spinner;
	
	PageFolderSpinnerListener(VaultActivity pager, Spinner spinner){
		this.pager = pager;
		this.pagerAdapter = null;
		this.spinner = spinner;
	}
	
	PageFolderSpinnerListener(VaultActivity2 pagerAdapter, Spinner spinner){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
		this.spinner = spinner;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		if(pager != null){
			pager.selectedFolderIndex = spinner.getSelectedItemPosition();
		}else{
			pagerAdapter.selectedFolderIndex = spinner.getSelectedItemPosition();
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {}
}
