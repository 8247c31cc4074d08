/*
 * Lists every external-storage image from MediaStore in a multi-select grid, newest first.
 * onCreate starts LoadImagesTask, which runs queryImages off the UI thread and then showImages on
 * it, so cursor is written in the background and read only afterwards. DeleteImagesTask and
 * LockImagesTask reach toDelete, toLock, adapter and the loading views directly through package
 * access. The lifecycle callbacks write flags to the "PREFERENCE" shared preferences, and onResume
 * reads them to decide whether to show Passkey when the passkey toggle is on.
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
import com.calvetec.filelocker.database.ImageThumbDatabase;

import java.util.ArrayList;

public class ImageSelectorActiGallery extends Activity {
    public static final String EXTRA_IMAGE_ID = "IMG_ID";
    GridView gridView;
    /**
     * Holds the latest MediaStore cursor; queryImages replaces it and closes the previous one.
     */
    Cursor cursor;
    private ArrayList<MediaItem> images;
    ImageAdapter adapter;
    /**
     * Scratch thumbnail that LockImagesTask writes for each image it encrypts.
     */
    Bitmap thumbnail;
    ProgressBar loadingImages, loadingFiles;
    TextView loadingText;
    /**
     * Raw lists of MediaItem: LockImagesTask reads toLock and DeleteImagesTask reads toDelete, so
     * each must hold the selection before its task runs.
     */
    ArrayList toLock, toDelete;
    LinearLayout loadingLayout;
    /**
     * Thumbnail database that LockImagesTask opens each time it runs.
     */
    ImageThumbDatabase vault;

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
        // Modal multi-choice lets a selection open the contextual action mode, whose callbacks go
        // to the SelectorMultiChoiceListener set below.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        // execute returns at once, and the results reach the grid only in onPostExecute, on a
        // later UI-thread pass after the listeners are set.
        new LoadImagesTask(ImageSelectorActiGallery.this).execute();

        gridView.setMultiChoiceModeListener(new SelectorMultiChoiceListener(ImageSelectorActiGallery.this));

        gridView.setOnItemClickListener(new SelectorItemClickListener(ImageSelectorActiGallery.this));

        gridView.setOnItemLongClickListener(new SelectorLongClickListener(ImageSelectorActiGallery.this));
    }

    /**
     * Builds a new MediaItem list from the DATA column of every row and a new adapter, so any
     * earlier selection is dropped. With zero rows, the grid is hidden and a toast says no media
     * is available.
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
            adapter = new ImageAdapter(ImageSelectorActiGallery.this, 0, images,
                    false);
            gridView.setAdapter(adapter);
        } else {
            gridView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_media_file_available), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs on LoadImagesTask's background thread. The new cursor is stored before the old one is
     * closed, so the field is not left on a closed cursor. If the query throws, the previous
     * cursor stays in the field.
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
        // Every item, matched or not, returns true, so the menu event always counts as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                // ActionBar icon clicked; leave the gallery
                SharedPreferences pref2 = getSharedPreferences("PREFERENCE",
                        Context.MODE_PRIVATE);
                Editor edit2 = pref2.edit();
                // Records lifecycleboolmain as true before finishing, just as onBackPressed does,
                // so both ways of leaving set it.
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
        // With the passkey toggle on, a real stop writes lifecycle 2, while a configuration change
        // such as rotation skips the write.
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
        // onPause writes 1 before onStop can write 2, so a pause that never reaches onStop leaves
        // 1.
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
        // When the activity is finishing, this replaces the 2 that onStop wrote with 1.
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
        // Trace with the toggle on: pause then stop leaves 2, so resuming starts Passkey whichever
        // value lifecycleboolmain holds. A pause alone, or a rotation, leaves 1, and the grid
        // shows directly. With the toggle off, nothing is read.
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
