/*
 * Drives the contextual action mode on the OtherFilesG grid. It tracks checked items in the
 * adapter and turns the chosen menu action into work on them. Delete hands the selection to
 * DeleteOtherFilesGTask. Send (lock) opens a confirm dialog whose listeners start
 * LockOtherFilesGTask or back out. Share starts a chooser intent. Each action reads the selection
 * before the mode finishes, because onDestroyActionMode clears it.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

class OtherFilesGActionCallback implements AbsListView.MultiChoiceModeListener {
	
	final OtherFilesG owner;
	/**
	 * Counts the items checked in the current action mode and is used only for the title. It
	 * resets when the mode is created and on each menu action.
	 */
	private int selectedCount = 0;
	
	
	OtherFilesGActionCallback (OtherFilesG owner)
	{
		this.owner= owner;
	}

	@Override
	public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
	switch (item.getItemId()) {
    case R.id.item_delete:
    	selectedCount = 0;
    	// The selection is read before mode.finish(), whose onDestroyActionMode clears the
    	// adapter's selection.
    	owner.filesToDelete= owner.adapter.getSelectedFiles();
    	new DeleteOtherFilesGTask(owner).execute();
    	mode.finish(); 
        return false;

    case R.id.item_send:
    	selectedCount = 0;
    	owner.filesToLock= owner.adapter.getSelectedFiles();
    	
    	// With nothing selected, a toast is shown and the mode stays open. Otherwise the mode
    	// stays open until a dialog button finishes it.
    	if(owner.filesToLock.size() > 0)
    	{
    		final Dialog dialog = new Dialog(owner);
    	 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialog.setContentView(R.layout.moveselected_dailog);
    		// The dialog can't be dismissed by Back or by an outside touch, so only the yes or no
    		// listener closes it.
    		dialog.setCancelable(false);
    		dialog.setCanceledOnTouchOutside(false);
    		dialog.show();
    		LinearLayout yes= (LinearLayout) dialog.findViewById(R.id.yes_btn);
    		LinearLayout no= (LinearLayout) dialog.findViewById(R.id.no_btn);
    		
    		OnClickListener confirm = new OtherFilesGMoveConfirmListener(this,dialog, mode);
    		OnClickListener cancel = new OtherFilesGMoveCancelListener(this,dialog, mode);
    		
    		yes.setOnClickListener(confirm);
    		no.setOnClickListener(cancel);
    	}
    
    	else
    	{		
    		Toast.makeText(owner.getApplicationContext(), "No files selected!!!",Toast.LENGTH_SHORT).show();   		
    	}
       
        return false;
        
    case R.id.item_share:
    	selectedCount = 0;
    	 ArrayList <String> selectedlist=owner.adapter.getSelectedFiles();
         // Zero or one path uses ACTION_SEND. With one path, the loop puts one stream extra, and
         // with zero it puts none. Two or more paths go through ACTION_SEND_MULTIPLE with a list
         // of URIs.
         if(selectedlist.size()<2)
         {
                 Intent share = new Intent(android.content.Intent.ACTION_SEND);
                 share.setType("*/*");
                 for(int i=0;i<selectedlist.size();i++)
                 {
                         share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + selectedlist.get(i)));  
                 }
                 owner.startActivity(Intent.createChooser(share, "Share file via"));
         }
         else
         {
                 Intent shareIntent = new Intent();
                 shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
             shareIntent.setType("*/*");
             ArrayList<Uri> uris = new ArrayList<Uri>();
             for (int i=0; i<selectedlist.size();i++){
                 uris.add(Uri.parse("file:///" + selectedlist.get(i)));
             }
             shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
             owner.startActivity(Intent.createChooser(shareIntent, "Share file via")); 
         }
         // The action mode ends only after the share chooser has been started.
         mode.finish(); 
         
         return false;
         
    default:
        return false;
	}
	
	}
	
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		selectedCount = 0;
		MenuInflater inflater = owner.getMenuInflater();
		 inflater.inflate(R.menu.contextual_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// This runs whenever the mode ends, including after each mode.finish() above, so the
		// grid's highlight never outlives the mode.
		owner.adapter.clearSelection();
		
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false reports that the menu was not changed.
		return false;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		if (checked) {
			   // The title follows each toggle. For example, checking two items and unchecking one
			   // gives "1 selected".
			   selectedCount++;    
			   owner.adapter.setSelected(position, checked);}
			   else{selectedCount--; 
			        owner.adapter.deselect(position);
			      }
			   mode.setTitle(selectedCount + " selected");
		
	}
	

}
