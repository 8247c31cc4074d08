/*
 * Runs the contextual action mode for multi-selection in the Videofiles grid. Checked-state
 * changes update the activity's adapter and a running count shown in the title, and the menu
 * offers send, delete and share. Send copies the selection onto the activity and opens a
 * confirmation dialog whose button listeners finish the mode, while delete and share act at once
 * and finish it themselves. Ending the mode always clears the adapter's selection.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvetec.filelocker.imageGallery.MediaItem;

import java.util.ArrayList;

class VideoActionModeCallback implements AbsListView.MultiChoiceModeListener {

	final Videofiles activity;
	/**
	 * Counts checks minus unchecks since the mode began. It is reset when the mode is created and
	 * when any menu action runs.
	 */
	private int selectedCount;

	VideoActionModeCallback(Videofiles act) {
		activity = act;
		selectedCount = 0 ;	
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_send:
			selectedCount=0;
			// Paths and thumbnails are copied into the activity before the dialog opens. The
			// confirm and encrypt steps read these fields.
			activity.selectedPaths = activity.adapter.getSelectedItems();
			activity.selectedThumbnails = activity.adapter.getSelectedThumbnails();
			// The dialog opens only with at least one item. The mode stays open behind it until
			// one of its buttons finishes it.
			if(activity.selectedPaths.size() > 0){
				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.moveselected_dailog);
				// Back presses and outside taps do not close it, so the only way out is through
				// the two buttons.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();	
				LinearLayout yesBtn = (LinearLayout) dialog.findViewById(R.id.yes_btn);
				LinearLayout cancelBtn = (LinearLayout) dialog.findViewById(R.id.no_btn);  
				// Both listeners get this callback, the dialog and the mode, so each can close the
				// dialog and end the mode itself.
				yesBtn.setOnClickListener(new ConfirmSendClickListener(this, dialog, mode));			
				cancelBtn.setOnClickListener(new CancelSendClickListener(this, dialog, mode));
			}
			else{
				Toast.makeText(activity.getApplicationContext(),"No files selected!!!", Toast.LENGTH_SHORT).show();
			}	
			return false;		
		case R.id.item_delete:
		  	selectedCount=0;
            // The selection is stored on the activity before VideoDeleteTask is started with that
            // same activity.
            activity.selectedNames = activity.adapter.getSelectedItems();          
            new VideoDeleteTask(activity).execute();
            // Ends the mode right away without waiting for the task, which clears the selection
            // through onDestroyActionMode.
            mode.finish();
            return false;	
		case R.id.item_share:
			selectedCount= 0;
		    ArrayList<MediaItem> selecteditems = activity.adapter.getSelectedItems();
		    // Zero or one item goes out as ACTION_SEND with a single EXTRA_STREAM; two or more use
		    // ACTION_SEND_MULTIPLE with a list of Uris, so 3 items give a 3-element list.
		    if(selecteditems.size()<2){
		    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	            shareIntent.setType("video/*");
	            for(int i=0;i<selecteditems.size();i++){
	            	String path="file:///" + selecteditems.get(i).path;
	            	Uri uri=Uri.parse(path);
	            	shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
	            }
	            activity.startActivity(Intent.createChooser(shareIntent,
	                    "Share Video via"));
		    }
		    else{
			    Intent shareIntent = new Intent();
			    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
			    shareIntent.setType("video/*");
			    ArrayList<Uri> fileUris = new ArrayList<Uri>();
			    for(int i=0;i<selecteditems.size();i++){
				    Uri imgUri=Uri.parse("file:///" + selecteditems.get(i).path);
			        fileUris.add(imgUri);
			    }		    
			    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
	            activity.startActivity(Intent.createChooser(shareIntent,
	                    "Share Video via"));
		    }
		    mode.finish();
			return false;
			
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		selectedCount = 0;
        MenuInflater inflater = activity.getMenuInflater();
        // Returning true lets the action mode start with this menu.
        inflater.inflate(R.menu.contextual_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Runs whenever the mode ends, whether after a menu action, a dialog button or the user
		// dismissing the bar.
		activity.adapter.clearSelection();
		
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
			boolean checked) {
	    // Checking two items and unchecking one leaves the title at "1 selected"; unchecking goes
	    // through the adapter's removeSelection.
	    if (checked){
	        selectedCount++; 
	        activity.adapter.setSelected(position, checked); 
	    }
	    else {
	        selectedCount--;
	        activity.adapter.removeSelection(position);
	    }
	    mode.setTitle(new StringBuilder(String.valueOf(selectedCount)).append(" selected").toString());
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework that the menu was not changed here.
		return false;
	}

}
