/*
 * Drives the contextual action mode for the image grid. It counts checked items for the title,
 * mirrors each check into the ImageGridAdapter, and runs delete, share or move on the checked
 * files. Finishing the mode, from an action or a dialog listener, reaches onDestroyActionMode,
 * which clears all checks.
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

import java.io.File;
import java.util.ArrayList;

class MultiChoiceCallback implements AbsListView.MultiChoiceModeListener {
	final ImageSelectorActi activity;
	/**
	 * The count shown in the title. It is reset to 0 when the mode is created and when any of the
	 * three actions runs.
	 */
	private int selectedCount;

	MultiChoiceCallback(ImageSelectorActi imgSelector) {
		this.activity = imgSelector;
		this.selectedCount = 0;
	}

	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {

		case R.id.item_delete:
			selectedCount = 0;
			ArrayList<String> currentFiles = activity.imageAdapter.getCheckedFiles();

			// Paths whose file no longer exists are skipped.
			for (int i = 0; i < currentFiles.size(); i++) {
				File file = new File(currentFiles.get(i));
				if (file.exists()) {
					file.delete();
				}
			}
			Toast.makeText(activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
			mode.finish();

			break;

		case R.id.item_share:
			selectedCount = 0;
			activity.selection = activity.imageAdapter.getCheckedFiles();
			if (activity.selection.size() < 2) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				for (int i = 0; i < activity.selection.size(); i++) {
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + activity.selection.get(i)));
				}
				activity.startActivity(Intent.createChooser(share, "Share Image"));
			} else {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
				sendIntent.setType("image/*");

				ArrayList<Uri> imageUris = new ArrayList<Uri>();
				for (int i = 0; i < activity.selection.size(); i++) {
					imageUris.add(Uri.fromFile(new File(activity.selection.get(i))));
				}
				sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

				activity.startActivity(Intent.createChooser(sendIntent, "Share Images"));
			}

			mode.finish();
			break;

		case R.id.item_send:
			selectedCount = 0;
			// The selection is stored on the activity before the dialog opens, because
			// MoveConfirmListener reads it from there when "yes" is pressed.
			activity.selectedPaths = activity.imageAdapter.getCheckedFiles();
			if (activity.selectedPaths.size() > 0) {
				Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.moveselected_dailog);
				// The dialog closes only through its two buttons, and each button also finishes
				// the mode.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				LinearLayout yesButton = (LinearLayout) dialog.findViewById(R.id.yes_btn);
				LinearLayout noButton = (LinearLayout) dialog.findViewById(R.id.no_btn);
				yesButton.setOnClickListener(new MoveConfirmListener(this, dialog, mode));
				noButton.setOnClickListener(new CancelMoveListener(this, dialog, mode));
			} else {
				// With nothing checked, the mode stays open.
				Toast.makeText(activity.getApplicationContext(), "No file selected..!!", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
		return false;
	}

	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		selectedCount = 0;
		MenuInflater inflater = activity.getMenuInflater();
		inflater.inflate(R.menu.contextual_menu, menu);
		return true;
	}

	public void onDestroyActionMode(ActionMode mode) {
		activity.imageAdapter.clearChecked();
	}

	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		if (checked) {
			selectedCount++;
			activity.imageAdapter.setChecked(position, checked);
		} else {
			selectedCount--;
			activity.imageAdapter.uncheck(position);
		}
		// After two checks and one uncheck, the title reads "1 selected".
		mode.setTitle(selectedCount + " selected");
	}

	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed.
		return false;
	}
}
