/*
 * Runs the contextual action bar for multi-selection in the DocumentfilesG grid. Each check or
 * uncheck is copied into documentfiles.adapter and counted for the title. Move stores the
 * selection in pendingItems and opens a confirmation dialog whose yes button caps the batch at 8.
 * Delete stores it in queue for DeleteFilesTask. Share sends file URIs with a text MIME type.
 * Ending the mode clears the adapter's checks.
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

class DocumentActionModeListener implements AbsListView.MultiChoiceModeListener {

	final DocumentfilesG documentfiles;

	/**
	 * Number of items currently checked; it is zeroed on mode creation and on each action.
	 */
	private int selectedCount;

	DocumentActionModeListener(DocumentfilesG documentfilesG) {
		this.documentfiles = documentfilesG;
		selectedCount = 0;
	}

	@Override
	public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

		switch (item.getItemId()) {
		case R.id.item_send: {
			selectedCount = 0;

			// keep the checked documents for moving.
			documentfiles.pendingItems = documentfiles.adapter.getCheckedItems();
			// With nothing checked only a toast appears and the mode stays active; otherwise the
			// selection waits in pendingItems for ConfirmSelectionClickListener.
			if (documentfiles.pendingItems.size() > 0) {
				final Dialog moveDialog = new Dialog(documentfiles);
				moveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				moveDialog.setContentView(R.layout.moveselected_dailog);
				// The dialog can only be closed through its two buttons, and both receive the mode
				// so they can finish it.
				moveDialog.setCancelable(false);
				moveDialog.setCanceledOnTouchOutside(false);
				moveDialog.show();
				LinearLayout yesBtn = (LinearLayout) moveDialog
						.findViewById(R.id.yes_btn);
				LinearLayout cancelBtn = (LinearLayout) moveDialog
						.findViewById(R.id.no_btn);

				yesBtn.setOnClickListener(new ConfirmSelectionClickListener(this,
						moveDialog, mode));
				cancelBtn.setOnClickListener(new DocumentCancelListener(
						this, moveDialog, mode));
			} else {
				Toast.makeText(documentfiles.getApplicationContext(),
						"No files selected!!!", Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case R.id.item_delete: {
			selectedCount = 0;
			// The queue is filled before mode.finish(), since finishing calls onDestroyActionMode,
			// which clears the adapter's checks.
			documentfiles.queue = documentfiles.adapter.getCheckedItems();
			new DeleteFilesTask(documentfiles).execute();
			mode.finish();
		}
			break;

		case R.id.item_share:
			selectedCount = 0;
			ArrayList shareList = documentfiles.adapter.getCheckedItems();
			// A single item, or none, goes through ACTION_SEND; with none, the chooser still opens
			// but carries no stream.
			if (shareList.size() < 2) {
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/*");
				for (int i = 0; i < shareList.size(); i++) {
					Uri shareUri = Uri.parse("file:///"
							+ ((MediaItem) shareList.get(i)).path);

					shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
				}

				documentfiles.startActivity(Intent.createChooser(shareIntent,
						"Share document via"));

			} else if (shareList.size() > 1) {
				// Two or more items become an ArrayList of file URIs under EXTRA_STREAM for
				// ACTION_SEND_MULTIPLE.
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
				shareIntent.setType("text/*");
				ArrayList<Uri> uriList = new ArrayList<Uri>();

				for (int i = 0; i < shareList.size(); i++) {
					uriList.add(Uri.parse("file:///"
							+ ((MediaItem) shareList.get(i)).path));
				}
				shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
						uriList);

				documentfiles.startActivity(Intent.createChooser(shareIntent,
						"Share document via"));

			}
			mode.finish();

			break;

		default:
			break;
		}

		// Returns false for every item, including the three it handles.
		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		selectedCount = 0;
		MenuInflater inflater = documentfiles.getMenuInflater();
		inflater.inflate(R.menu.contextual_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		documentfiles.adapter.clearChecked();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		if (checked) {
			selectedCount++;
			// Checks are copied into the adapter by position; for example, checking two items and
			// unchecking one sets the title to "1 selected".
			documentfiles.adapter.setChecked(position, checked);
		} else {
			selectedCount--;
			documentfiles.adapter.removeChecked(position);
		}

		String count = selectedCount + " selected";
		mode.setTitle(count);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returns false because the menu inflated in onCreateActionMode is not changed afterwards.
		return false;
	}
}
