/*
 * Runs the contextual menu of the AudiofilesG grid. Checks are mirrored into host.adapter and
 * counted for the title. Send copies the checked items to host.selectedItems and opens a confirm
 * dialog whose listeners receive this listener, so they reach the activity through its host field.
 * Delete stores the items in host.checkedItems and starts AudioDeleteTask. Share builds a send
 * intent directly from the items' paths.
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

/**
 * Contextual action bar for the guest audio grid. It counts checked rows for the title and runs move,
 * delete or share on the adapter's checked items.
 */
class AudioGMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

	final AudiofilesG host;

	/**
	 * Count of checked rows shown in the title. Each menu action sets it back to zero.
	 */
	private int selectedCount;

	AudioGMultiChoiceListener(AudiofilesG host) {
		this.host = host;
		selectedCount = 0;
	}

	@Override
	public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

		switch (item.getItemId()) {
		case R.id.item_send: {
			selectedCount = 0;

			// keep the checked audio files for moving.
			host.selectedItems = host.adapter.getCheckedItems();
			// The dialog is shown only when something is checked. The confirm listener reads
			// host.host.selectedItems, so it must be assigned first.
			if (host.selectedItems.size() > 0) {
				final Dialog moveDialog = new Dialog(host);
				moveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				moveDialog.setContentView(R.layout.moveselected_dailog);
				moveDialog.setCancelable(false);
				// Back presses and outside taps leave the dialog open, so only its buttons close
				// it.
				moveDialog.setCanceledOnTouchOutside(false);
				moveDialog.show();
				LinearLayout yesBtn = (LinearLayout) moveDialog
						.findViewById(R.id.yes_btn);
				LinearLayout cancelBtn = (LinearLayout) moveDialog
						.findViewById(R.id.no_btn);

				// The button listeners get this object, the dialog and the mode. No task is built
				// here.
				yesBtn.setOnClickListener(new AudioGMoveConfirmListener(this,
						moveDialog, mode));
				cancelBtn.setOnClickListener(new AudioGMoveCancelListener(
						this, moveDialog, mode));
			} else {
				// With an empty selection, a toast is shown and the mode stays open.
				Toast.makeText(host.getApplicationContext(),
						"No files selected!!!", Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case R.id.item_delete: {
			selectedCount = 0;
			// get the checked audio files item in the delete list.
			host.checkedItems = host.adapter.getCheckedItems();
			// The task starts whatever the checked count is, and the mode closes right after.
			new AudioDeleteTask(host).execute();
			mode.finish();
		}
			break;

		case R.id.item_share:
			selectedCount = 0;
			ArrayList shareList = host.adapter.getCheckedItems();
			// Zero or one item uses ACTION_SEND with a single stream extra. Two or more items use
			// ACTION_SEND_MULTIPLE with a list.
			if (shareList.size() < 2) {
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("audio/*");
				// Because fewer than two items reach this branch, the loop runs at most once and
				// sets at most one stream URI.
				for (int i = 0; i < shareList.size(); i++) {
					Uri shareUri = Uri.parse("file:///"
							+ ((MediaItem) shareList.get(i)).path);

					shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
				}

				// createChooser shows the app picker on every share instead of going straight to a
				// default app.
				host.startActivity(Intent.createChooser(shareIntent,
						"Share Audio via"));

			} else if (shareList.size() > 1) {
				// This branch is reached only with two or more items, since fewer were handled
				// above.
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
				shareIntent.setType("audio/*");
				ArrayList<Uri> uriList = new ArrayList<Uri>();

				for (int i = 0; i < shareList.size(); i++) {
					uriList.add(Uri.parse("file:///"
							+ ((MediaItem) shareList.get(i)).path));
				}
				// All the URIs go under EXTRA_STREAM as one parcelable list.
				shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
						uriList);

				host.startActivity(Intent.createChooser(shareIntent,
						"Share Audio via"));

			}
			// Finishing the mode after either share path triggers onDestroyActionMode, which
			// clears the adapter's checks.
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
		MenuInflater inflater = host.getMenuInflater();
		// This grid inflates contextual_menu, which carries the item_share id handled above.
		inflater.inflate(R.menu.contextual_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		host.adapter.clearChecked();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		if (checked) {
			selectedCount++;
			host.adapter.setChecked(position, checked);
		} else {
			selectedCount--;
			host.adapter.removeChecked(position);
		}

		String count = selectedCount + " selected";
		mode.setTitle(count);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false means the menu is left unchanged on prepare.
		return false;
	}
}
