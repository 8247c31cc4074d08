/*
 * Drives the multi-choice action mode of the document grid. onCreateActionMode inflates the menu
 * and resets the count, onItemCheckedStateChanged mirrors each check into the adapter and puts the
 * count in the title, and onDestroyActionMode clears the adapter's checks. Menu actions take a
 * snapshot of the checked items into fields of the host. pendingItems feeds the send dialog, whose
 * confirm listener starts a DocumentLockTask, and queue feeds a DocumentDeleteTask. Sharing builds
 * a send intent directly from the checked paths.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvetec.filelocker.imageGallery.MediaItem;

import java.util.ArrayList;

/**
 * Context menu multichoice callback for selecting items
 *
 */
class ContextActionCallback implements AbsListView.MultiChoiceModeListener {

	/**
	 * Host that serves as the Context for the dialog, toasts and choosers, and holds the adapter
	 * and the lists handed to the tasks.
	 */
	final Documentfiles documentFiles;
	/**
	 * Count shown in the title; it goes up or down on each check change and is reset to 0 when the
	 * mode starts and on each menu action.
	 */
	private int selectedCount;

	ContextActionCallback(Documentfiles documentFiles) {
		this.documentFiles = documentFiles;
		selectedCount = 0;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_send:
			selectedCount = 0;
			// pendingItems is filled before the dialog opens, because DocumentMoveConfirmListener
			// reads it when the user confirms.
			documentFiles.pendingItems = documentFiles.adapter
					.getCheckedItems();
			// With nothing checked, only a toast is shown and the action mode stays open.
			if (documentFiles.pendingItems.size() > 0) {
				final Dialog dialog = new Dialog(documentFiles);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.moveselected_dailog);
				// The dialog can be left only through its buttons; back presses and outside
				// touches are ignored.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				final LinearLayout process_btn = (LinearLayout) dialog
						.findViewById(R.id.yes_btn);
				final LinearLayout cancel_btn = (LinearLayout) dialog
						.findViewById(R.id.no_btn);
				process_btn.setOnClickListener(new DocumentMoveConfirmListener(
						this, dialog, mode));
				cancel_btn.setOnClickListener(new DocumentMoveCancelListener(this,
						dialog,mode));
			} else {
				Toast.makeText(documentFiles.getApplicationContext(),
						"No files selected!!!", Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		case R.id.item_delete:
			// Delete selected documents
			selectedCount = 0;
			documentFiles.queue = documentFiles.adapter.getCheckedItems();
			(new DocumentDeleteTask(documentFiles)).execute();
			// getCheckedItems built a new list, so ending the mode, which clears the adapter's
			// checks, leaves queue intact.
			mode.finish();
			break;
		case R.id.item_share:
			selectedCount = 0;
			ArrayList<MediaItem> checkedItems = documentFiles.adapter
					.getCheckedItems();
			// One item goes out as ACTION_SEND with a single stream, while three items, for
			// example, go out as ACTION_SEND_MULTIPLE with three file URIs. With none checked, the
			// single branch opens a chooser without a stream.
			if (checkedItems.size() < 2) {
				Intent docShareIntent = new Intent(Intent.ACTION_SEND);
				docShareIntent.setType("text/*");
				for (int i = 0; i < checkedItems.size(); i++) {
					docShareIntent
							.putExtra(
									Intent.EXTRA_STREAM,
									Uri.parse("file:///"
											+ checkedItems.get(i).path));

				}
				documentFiles.startActivity(Intent.createChooser(docShareIntent,
						"Share document via"));
			} else {
				Intent docShareIntent = new Intent();

				docShareIntent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
				docShareIntent.setType("text/*");
				ArrayList<Uri> documentUris = new ArrayList<Uri>();
				for (int i = 0; i < checkedItems.size(); i++) {
					documentUris.add(Uri.parse("file:///"
							+ checkedItems.get(i).path));

				}
				docShareIntent.putParcelableArrayListExtra(
						Intent.EXTRA_STREAM, documentUris);
				documentFiles.startActivity(Intent.createChooser(docShareIntent,
						"Share document via"));
			}
			mode.finish();

			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		selectedCount = 0;
		documentFiles.getMenuInflater().inflate(R.menu.contextual_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Unselect all our items
		documentFiles.adapter.clearChecked();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		if (checked) {
			selectedCount++;
			documentFiles.adapter.setChecked(position, checked);
		} else {
			selectedCount--;
			documentFiles.adapter.removeChecked(position);
		}
		mode.setTitle(selectedCount + " selected");
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

}
