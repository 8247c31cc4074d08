/*
 * Lists external-storage images from MediaStore in a multi-select grid wired to the Gallery
 * listeners. A tap opens a preview, a long press toggles a cell, and the action mode deletes,
 * shares or moves the selection toward the vault. onCreate starts RefreshGalleryTask to fill the
 * grid. GalleryMultiChoiceListener, ConfirmSendListener and DeleteGalleryImagesTask read and write
 * toLock, toDelete, adapter and the loading views directly through package access. The lifecycle
 * callbacks keep passkey flags in the "PREFERENCE" shared preferences, and onResume reads them.
 */
package com.calvetec.filelocker.imageGallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvetec.filelocker.Passkey;
import com.calvetec.filelocker.R;
import com.calvetec.filelocker.ShareAppHelper;
import com.calvetec.filelocker.database.ImageThumbGdbDatabase;

import java.util.ArrayList;

public class ImageSelectorActiGalleryG extends Activity {
    public static final String EXTRA_IMAGE_ID = "IMG_ID";
    GridView gridView;
    /**
     * Holds the latest MediaStore cursor; queryImages replaces it and closes the one before.
     */
    Cursor cursor;
    private ArrayList<MediaItem> images;
    ImageAdapter adapter;
    Bitmap thumbnail;
    ImageThumbGdbDatabase vault;
    /**
     * GalleryMultiChoiceListener fills both lists from the adapter selection. ConfirmSendListener
     * checks the size of toLock, and DeleteGalleryImagesTask walks toDelete.
     */
    ArrayList<MediaItem> toLock, toDelete;
    ProgressBar loadingImages, loadingFiles;
    TextView loadingText;
    LinearLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_grid_layout_media_chooser);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar));
        getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
        gridView = (GridView) findViewById(R.id.gridViewFromMediaChooser);
        loadingImages = (ProgressBar) findViewById(R.id.loading_images);
        loadingFiles = (ProgressBar) findViewById(R.id.loading_2galler_file);
        loadingText = (TextView) findViewById(R.id.loading_tv_gallery);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_ll_gallery);
        // Modal multi-choice routes selection changes and menu actions to the
        // GalleryMultiChoiceListener set below.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        // The task runs asynchronously, so the listeners below are set before it finishes.
        new RefreshGalleryTask(ImageSelectorActiGalleryG.this).execute();

        gridView.setMultiChoiceModeListener(new GalleryMultiChoiceListener(ImageSelectorActiGalleryG.this));

        gridView.setOnItemClickListener(new GalleryItemClickListener(ImageSelectorActiGalleryG.this));

        gridView.setOnItemLongClickListener(new GalleryLongClickListener(ImageSelectorActiGalleryG.this));
    }

    /**
     * Builds a new MediaItem list from the DATA column of each row and a new adapter, so any
     * earlier selection is lost. With zero rows, the grid is hidden and a toast reports no media.
     */
    final void showImages(Cursor cursor) {
        int totalImages = 0;
        totalImages = cursor.getCount();
        if (totalImages > 0) {
            images = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                images.add(new MediaItem(cursor.getString(dataColumnIndex)
                        .toString(), false));
            }
            adapter = new ImageAdapter(ImageSelectorActiGalleryG.this, 0, images,
                    false);
            gridView.setAdapter(adapter);
        } else {
            gridView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_media_file_available), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the new cursor before closing the old one, so readers of the field do not get a
     * closed cursor. If the query throws, the old cursor is kept and the stack trace printed.
     */
    final void queryImages() {
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID};
            Cursor old = cursor;
            this.cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (old != null) old.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Returns true for every item, matched or not, so the menu event counts as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                // ActionBar icon clicked; leave the gallery
                SharedPreferences pref2 = getSharedPreferences("PREFERENCE",
                        Context.MODE_PRIVATE);
                Editor edit2 = pref2.edit();
                // Sets lifecycleboolmain to true before finishing, as onBackPressed does.
                edit2.putBoolean("lifecycleboolmain", true);
                edit2.commit();
                finish();
                return true;
            case R.id.item_share_acti:
                new ShareAppHelper(this);
                return true;
        }
        return true;
    }

    @Override
    protected void onStop() {
        SharedPreferences pref = getSharedPreferences("PREFERENCE",
                Context.MODE_PRIVATE);
        // With the passkey toggle on, a real stop writes lifecycle 2, and a configuration change
        // such as rotation leaves the value alone.
        if (pref.getBoolean("togglepasskey", false) && !isChangingConfigurations()) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("lifecycle", 2);
            edit.commit();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        SharedPreferences pref = getSharedPreferences("PREFERENCE",
                Context.MODE_PRIVATE);
        // Writes 1 on every pause, before any onStop, so a pause without a stop leaves 1.
        if (pref.getBoolean("togglepasskey", false)) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("lifecycle", 1);
            edit.commit();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SharedPreferences pref = getSharedPreferences("PREFERENCE",
                Context.MODE_PRIVATE);
        // A finishing activity overwrites the 2 written by onStop with 1.
        if (pref.getBoolean("togglepasskey", false) && isFinishing()) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("lifecycle", 1);
            edit.commit();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        SharedPreferences pref2 = getSharedPreferences("PREFERENCE",
                Context.MODE_PRIVATE);
        Editor edit2 = pref2.edit();
        edit2.putBoolean("lifecycleboolmain", true);
        edit2.commit();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        SharedPreferences pref = getSharedPreferences("PREFERENCE",
                Context.MODE_PRIVATE);
        // Trace with the toggle on: a pause followed by a stop leaves 2, so resuming starts
        // Passkey for either value of lifecycleboolmain. A pause alone, or a rotation, leaves 1,
        // and the grid appears directly.
        if (pref.getBoolean("togglepasskey", false)) {
            int lifecycle = getSharedPreferences("PREFERENCE",
                    Context.MODE_PRIVATE).getInt("lifecycle", 0);
            boolean lifecycleBoolMain = getSharedPreferences("PREFERENCE",
                    Context.MODE_PRIVATE).getBoolean("lifecycleboolmain", false);
            if ((lifecycle == 2) && (lifecycleBoolMain == false)) {
                startActivity(new Intent(getApplicationContext(), Passkey.class));
            }
            if ((lifecycle == 2) && (lifecycleBoolMain == true)) {
                startActivity(new Intent(getApplicationContext(), Passkey.class));

            }
        }
        super.onResume();
    }


}
