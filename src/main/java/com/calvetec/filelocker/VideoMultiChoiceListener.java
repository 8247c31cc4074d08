/*
 * Drives the contextual action mode of the gallery video grid. It records checked items in the
 * adapter, keeps a counter shown as the title, and handles delete, send-to-vault and share
 * actions. Delete and send copy the selection onto owner fields before a task starts, because
 * VideoGalleryDeleteTask and VideoGalleryEncryptTask read those fields. Send goes through a
 * confirm dialog whose buttons pass control to VideoSendConfirmListener or
 * VideoSendCancelListener.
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

class VideoMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

	final VideofilesG owner;
	/**
	 * This counter feeds only the title; it is reset to 0 when the mode opens and on each handled
	 * action.
	 */
	private int selectedCount;

	VideoMultiChoiceListener(final VideofilesG parent) {

		owner = parent;
		selectedCount = 0;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		switch (item.getItemId()) {
		case R.id.item_delete:
			selectedCount = 0;
			owner.selectedNames = owner.adapter.getSelectedItems();
			new VideoGalleryDeleteTask(owner).execute();
			mode.finish();
			break;
		case R.id.item_send:
			selectedCount = 0;
			owner.selectedPaths = owner.adapter.getSelectedItems();
			owner.selectedThumbnails = owner.adapter.getSelectedThumbnails();
			// With nothing selected, a toast is shown and the mode stays open.
			if (owner.selectedPaths.size() > 0) {
				final Dialog dialog = new Dialog(owner);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.moveselected_dailog);
				// Back presses and outside touches cannot close the dialog, so one of its two
				// buttons must handle it.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				LinearLayout yes = (LinearLayout) dialog
						.findViewById(R.id.yes_btn);
				LinearLayout no = (LinearLayout) dialog.findViewById(R.id.no_btn);
				yes.setOnClickListener(new VideoSendConfirmListener(this, dialog,
						mode));
				no.setOnClickListener(new VideoSendCancelListener(this, dialog, mode));

			} else {
				Toast.makeText(owner.getApplicationContext(),
						"No files selected!!!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.item_share:

			selectedCount = 0;

			ArrayList<MediaItem> paths = owner.adapter.getSelectedItems();
			// Zero or one item uses ACTION_SEND with a single stream extra; with zero items the
			// chooser opens with no attachment.
			if (paths.size() < 2) {

				Intent videoIntent = new Intent(Intent.ACTION_SEND);
				videoIntent.setType("video/*");
				for (int i = 0; i < paths.size(); i++) {

					videoIntent
							.putExtra(Intent.EXTRA_STREAM,
									Uri.parse("file:///" + paths.get(i).path));

				}
				owner.startActivity(Intent.createChooser(videoIntent,
						"Share Video via"));
			} else {

				Intent videoIntent = new Intent();
				videoIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
				videoIntent.setType("video/*");
				ArrayList<Uri> files = new ArrayList<Uri>();

				// Two or more items go into one Uri list under ACTION_SEND_MULTIPLE.
				for (int i = 0; i < paths.size(); i++) {

					files.add(Uri.parse("file:///" + paths.get(i).path));
				}
				videoIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
						files);
				owner.startActivity(Intent.createChooser(videoIntent,
						"Share Video via"));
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
		MenuInflater inflater = owner.getMenuInflater();
		inflater.inflate(R.menu.contextual_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {

		// Ending the mode, whether by an action or by dismissal, clears the adapter's selection
		// here.
		owner.adapter.clearSelection();

	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {

		if (checked) {
			selectedCount++;
			owner.adapter.setSelected(position, checked);
		} else {
			selectedCount--;
			owner.adapter.removeSelection(position);
		}
		// For example, checking three items and then unchecking one shows "2 selected".
		mode.setTitle(selectedCount + " selected");

	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

		// Returning false means the menu is not changed after creation.
		return false;
	}

}
