/*
 * Drives the grid's contextual action mode. Each check change updates the adapter's selection and
 * a count shown in the title, and the menu items act on gallery.adapter.getSelectedItems(). Delete
 * puts the selection in toDelete and runs DeleteImagesTask; share sends file URIs through a
 * chooser; send puts it in toLock and asks for confirmation in a dialog. Ending the mode clears
 * the adapter's selection.
 */
package com.calvetec.filelocker.imageGallery;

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

import com.calvetec.filelocker.R;

import java.util.ArrayList;

/**
 * Contextual action mode for the ImageSelectorActiGallery grid: delete, share or move the selected
 * images. It keeps its own checked count for the title.
 */
class SelectorMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

    final ImageSelectorActiGallery gallery;
    /**
     * Counts check changes since the mode began and is used only for the title; it is kept apart
     * from the adapter's selection.
     */
    private int selectedCount = 0;

    SelectorMultiChoiceListener(ImageSelectorActiGallery gallery) {
        this.gallery = gallery;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete:
                // Each action item zeroes the count first, whatever it then does with the
                // selection.
                selectedCount = 0;
                gallery.toDelete = gallery.adapter.getSelectedItems();
                new DeleteImagesTask(gallery).execute();
                mode.finish();
                break;
            case R.id.item_share:
                selectedCount = 0;
                ArrayList shareItems = gallery.adapter.getSelectedItems();
                // Fewer than two items use ACTION_SEND with at most one EXTRA_STREAM; two or more
                // need ACTION_SEND_MULTIPLE with a list of URIs.
                if (shareItems.size() < 2) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    for (int i = 0; i < shareItems.size(); i++)
                        share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file:///" + ((MediaItem) shareItems.get(i)).path));
                    gallery.startActivity(Intent.createChooser(share, "Share Image"));
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    ArrayList<Uri> imageUris = new ArrayList<>();

                    for (int i = 0; i < shareItems.size(); i++)
                        imageUris.add(Uri.parse("file:///" + ((MediaItem) shareItems.get(i)).path));

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    gallery.startActivity(Intent.createChooser(intent, "Share Images"));
                }
                mode.finish();
                break;
            case R.id.item_send:
                selectedCount = 0;
                gallery.toLock = gallery.adapter.getSelectedItems();
                // An empty selection only shows a toast and keeps the mode open, since this branch
                // never calls finish.
                if (gallery.toLock.size() > 0) {
                    final Dialog dialog = new Dialog(gallery);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.moveselected_dailog);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    LinearLayout yesBtn = (LinearLayout) dialog
                            .findViewById(R.id.yes_btn);
                    LinearLayout noBtn = (LinearLayout) dialog
                            .findViewById(R.id.no_btn);

                    // The dialog buttons get the mode so that they can end it; the yes button ends
                    // it only when 8 or fewer images are queued.
                    yesBtn.setOnClickListener(new SelectorConfirmListener(this, dialog, mode));

                    noBtn.setOnClickListener(new SelectorCancelListener(this, dialog, mode));
                } else {
                    Toast.makeText(gallery.getApplicationContext(),
                            "No file selected..!!", Toast.LENGTH_LONG).show();
                }
                break;
        }
        return false;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        selectedCount = 0;
        MenuInflater inflater = gallery.getMenuInflater();
        inflater.inflate(R.menu.contextual_menu, menu);
        return true;
    }

    public void onDestroyActionMode(ActionMode mode) {
        // This also runs after each mode.finish() above, so no checks are left on the grid.
        gallery.adapter.clearSelection();
    }

    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {
        if (checked) {
            selectedCount++;
            gallery.adapter.setSelected(position, checked);
        } else {
            // Unchecking removes just that position from the adapter, so 3 checks and 1 uncheck
            // give the title "2 selected".
            selectedCount--;
            gallery.adapter.removeSelection(position);
        }
        mode.setTitle(String.valueOf(selectedCount) + " selected");
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
