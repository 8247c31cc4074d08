/*
 * Drives the multi-select action mode of the image grid. Each check change is mirrored into the
 * page's PageGridAdapter and into the title count. Each menu item copies the selected paths into
 * VaultActivity fields before it starts delete, share or export work. onPrepareActionMode stores
 * the mode and refreshes folderPaths, which the send dialog's spinner then lists;
 * FolderSpinnerListener and the two send buttons act on that dialog. Ending the mode, by any path,
 * clears the adapter's selection.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

class ImageChoiceListener implements AbsListView.MultiChoiceModeListener {
	final VaultActivity owner;
	
	/**
	 * Count of checked items shown in the title. It is reset when a mode is created and moves by
	 * one per check change, so 3 checks then 1 uncheck shows "2 selected".
	 */
	private int selectedCount;
	
	ImageChoiceListener(VaultActivity owner){
		this.owner = owner;
		selectedCount = 0;
	}



	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		switch (item.getItemId()) {            
		case R.id.item_delete:
			owner.imagesToDelete = owner.imageSelection.getSelectedPaths();
			owner.imageSelectedIndexes = owner.imageSelection.getSelectedIndexes();
			// Both lists must be non-empty for the task to start; the mode finishes whether or not
			// it starts.
			if(owner.imagesToDelete.size()>0 && owner.imageSelectedIndexes.size() > 0){
				new DeleteImageSelectionTask(owner).execute();
			}
			
			mode.finish();
			break;
			
		case R.id.item_send:
			owner.imagePathsToExport  = owner.imageSelection.getSelectedPaths();
			owner.imageSelectedIndexes = owner.imageSelection.getSelectedIndexes();
			if(owner.imagePathsToExport.size()>0){
				final Dialog dialog = new Dialog(owner.activity); 
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.moveoutofvault_dialog);
				// Neither back nor an outside touch closes the dialog, so only the yes and no
				// buttons end it and the action mode.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				LinearLayout yes = (LinearLayout) dialog.findViewById(R.id.yes_btn);
				LinearLayout no  = (LinearLayout) dialog.findViewById(R.id.no_btn);
				Spinner folders = (Spinner) dialog.findViewById(R.id.spinner_folders);
		  
				// folderPaths was refilled in onPrepareActionMode, so spinner position 0 here is
				// the storage root.
				ArrayAdapter folderAdapter = new ArrayAdapter(owner.activity,android.R.layout.simple_spinner_item, owner.folderPaths);
				folders.setAdapter(folderAdapter);
				folders.setOnItemSelectedListener(new FolderSpinnerListener(this, folders));

				yes.setOnClickListener(new SendConfirmClickListener(this, dialog, mode));

				no.setOnClickListener(new SendCancelClickListener(this, dialog, mode));
			}
			else{
				Toast.makeText(owner.activity, "No files selected!!!" , Toast.LENGTH_SHORT).show();
			}
			break;
		
		case R.id.item_share_pager:			
				owner.imagePathsToShare = owner.imageSelection.getSelectedPaths();
				// Only one path may be shared. One or none starts ShareImageTask, and either
				// branch finishes the mode.
				if(owner.imagePathsToShare.size()>1){
					Toast.makeText(owner.activity, "Can't share more than 1 image!!", Toast.LENGTH_LONG).show();
					mode.finish();
				}else{
					new ShareImageTask(owner).execute();
					mode.finish();
				}
			break;
		}

		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		selectedCount = 0;
		owner.activity.getMenuInflater().inflate(R.menu.contextual_pagermenu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		owner.imageSelection.clearSelection();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		
		if (checked) {
			selectedCount++;
			owner.imageSelection.setSelected(position, checked);
		} else {
			selectedCount--;
			owner.imageSelection.deselect(position);
		}
		
		mode.setTitle(selectedCount + " selected");
	}

	

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		owner.imageMode = mode;
		owner.loadFolders();
		return false;
	}
}
