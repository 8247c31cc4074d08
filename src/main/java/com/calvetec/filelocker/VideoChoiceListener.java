/*
 * Runs the video grid's multi-select action mode. Each check change updates VideoGridAdapter's
 * selection and the title count. The delete, send and share items copy selected paths into
 * VaultActivity fields before starting a task or a dialog. onPrepareActionMode saves the mode as
 * videoMode and refreshes folderPaths for the send dialog, whose spinner and yes/no buttons are
 * handled by the Video listeners. Finishing the mode clears the adapter's selection.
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

class VideoChoiceListener implements AbsListView.MultiChoiceModeListener {
	final VaultActivity owner;
	
	/**
	 * Title counter, zeroed when a mode is created. A check adds one and an uncheck subtracts one,
	 * so 2 checks then 1 uncheck shows "1 selected".
	 */
	private int selectedCount;
	
	VideoChoiceListener(VaultActivity owner){
		this.owner = owner;
		selectedCount = 0;
	}
	
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		switch (item.getItemId()) {            
		case R.id.item_delete:
			owner.videosToDelete = owner.videoSelection.getSelectedPaths();
			owner.videoSelectedIndexes = owner.videoSelection.getSelectedIndexes();
			// DeleteVaultEntriesTask starts only when both paths and indexes are non-empty, but
			// the mode finishes in every case.
			if(owner.videosToDelete.size()>0 && owner.videoSelectedIndexes.size() > 0){
				new DeleteVaultEntriesTask(owner).execute();
			}

			mode.finish();
			break;

		case R.id.item_send:
			owner.restoreVideoPaths = owner.videoSelection.getSelectedPaths();
			owner.videoSelectedIndexes = owner.videoSelection.getSelectedIndexes();
			// An empty selection only shows a toast and leaves the mode open.
			if(owner.restoreVideoPaths.size()>0){
				final Dialog dialog = new Dialog(owner.activity); 
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.moveoutofvault_dialog);
				// Back and outside touches are disabled, so only the yes and no buttons close this
				// dialog.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				LinearLayout yes = (LinearLayout) dialog.findViewById(R.id.yes_btn);
				LinearLayout no  = (LinearLayout) dialog.findViewById(R.id.no_btn);
				Spinner folders = (Spinner) dialog.findViewById(R.id.spinner_folders);

				ArrayAdapter adapter_album = new ArrayAdapter(owner.activity, android.R.layout.simple_spinner_item, owner.folderPaths);
				folders.setAdapter(adapter_album);
				folders.setOnItemSelectedListener(new VideoFolderSpinnerListener(this, folders));

				yes.setOnClickListener(new VideoSendConfirmClickListener(this, dialog, mode));
				
				no.setOnClickListener(new VideoSendCancelClickListener(this, dialog, mode));
			}
			else{
				Toast.makeText(owner.activity, "No files selected!!!" , Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.item_share_pager:
			owner.shareVideoPaths = owner.videoSelection.getSelectedPaths();
			// Two or more paths only show a toast. One or none starts ShareVideoTask, and the mode
			// finishes either way.
			if(owner.shareVideoPaths.size()>1){
				Toast.makeText(owner.activity, "Can't share more than 1 video!!", Toast.LENGTH_LONG).show();
				mode.finish();
			}
			else{
				new ShareVideoTask(owner).execute();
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
		owner.videoSelection.clearSelection();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,long id, boolean checked) {

		if (checked) {
			selectedCount++;
			owner.videoSelection.setSelected(position, checked);
		} else {
			selectedCount--;
			owner.videoSelection.deselect(position);
		}

		mode.setTitle(new StringBuilder(String.valueOf(selectedCount))
		.append(" selected").toString());
	}



	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Storing the mode lets instantiateItem finish it when another page is built. loadFolders
		// runs here so the send dialog lists current folders. Returning false tells the framework
		// the menu was not changed.
		owner.videoMode = mode;
		owner.loadFolders();
		return false;
	}
}
