/*
 * Lists device videos from MediaStore in a multi-select grid and guards the screen with a passkey
 * flow kept in shared preferences. onCreate starts VideoGalleryRefreshTask and attaches
 * VideoMultiChoiceListener and the gallery click listeners. queryVideos refreshes the shared
 * cursor, and showVideos turns a cursor into parallel path, name and thumbnail lists for a
 * MediaGridAdapter. The lifecycle handlers write "lifecycle" 1 on pause and 2 on a real stop, and
 * onResume opens Passkey when it reads 2 and no in-app navigation has been recorded.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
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

import com.calvetec.filelocker.database.VideoThumbGdbDatabase;
import com.calvetec.filelocker.grid.MediaGridAdapter;
import com.calvetec.filelocker.imageGallery.MediaItem;

import java.util.ArrayList;

public class VideofilesG extends Activity {
	GridView gridView;
	MediaGridAdapter adapter;
	/**
	 * Typed list of MediaItem paths; entry i matches entry i of names and thumbnails.
	 */
	ArrayList<MediaItem> paths;
	private ArrayList names, thumbnails;
	/**
	 * Current query cursor; each call to queryVideos swaps in a new one and closes the previous
	 * one.
	 */
	Cursor cursor;
	private Bitmap thumbnail;

	ProgressBar loadingProgress,smallLoadingProgress;
	LinearLayout loadingLayout;
	TextView loadingText;

	VideoThumbGdbDatabase thumbDatabase;
	
	public static final String IMG_ID_KEY = "IMG_ID";

	ArrayList<MediaItem> selectedPaths, selectedNames;
	ArrayList<Bitmap> selectedThumbnails;
	
	final void showVideos(Cursor cursor) {
			// Zero rows hide the grid and show a long toast, and the existing adapter and lists
			// are kept.
			if (cursor.getCount() > 0) {
				paths = new ArrayList();
				names = new ArrayList();
				thumbnails = new ArrayList();

				// Every row becomes one path, one name and one thumbnail at the same index, so
				// their order must stay the same.
				for (int i = 0; i < cursor.getCount(); i++) {

					cursor.moveToPosition(i);

					int dataColumnIndex = cursor
							.getColumnIndex(MediaStore.Video.Media.DATA);
					int nameColumnIndex = cursor
							.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
					int idColumnIndex = cursor
							.getColumnIndex(MediaStore.Video.Media._ID);

					MediaItem path = new MediaItem(cursor.getString(
							dataColumnIndex).toString(), false);

					MediaItem name = new MediaItem(cursor.getString(
							nameColumnIndex), false);

					String id = cursor.getString(idColumnIndex);

					// A MICRO_KIND thumbnail is loaded by row _ID for each video, inside the loop.
					thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
							getContentResolver(), Long.parseLong(id),
							MediaStore.Images.Thumbnails.MICRO_KIND, null);

					paths.add(path);
					names.add(name);
					thumbnails.add(thumbnail);
				}

				// attach the ArrayList with adapter.
				adapter = new MediaGridAdapter(VideofilesG.this, 0, paths,
						false);
				adapter.setData(names, thumbnails);
				gridView.setAdapter(adapter);
			} else {

				/*
				 * if there are no video files, pop-up a message.
				 */
				gridView.setVisibility(View.GONE);

				Toast.makeText(getApplicationContext(), "No video files!!!",
						Toast.LENGTH_LONG).show();

			}

	}

	final void queryVideos() {
		try {
			// Sorted by DATE_ADDED descending, so the most recently added video is first.
			String sort = MediaStore.Video.Media.DATE_ADDED + " DESC";

			String[] projection = { MediaStore.Video.Media.DATA,
					MediaStore.Video.Media._ID,	MediaStore.Video.Media.DISPLAY_NAME };

			Cursor old = cursor;
			cursor = getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
					null, null, sort);
			// The old cursor is closed only after a successful query; an exception skips both the
			// reassignment and the close, so the old cursor stays in use.
			if (old != null) old.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Marks a back press inside the app so that onResume skips the Passkey screen.
		getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_grid_layout_video);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
		
		gridView = (GridView) findViewById(R.id.gridViewVideo);
		loadingProgress=(ProgressBar)findViewById(R.id.loading_videofile);
		smallLoadingProgress=(ProgressBar)findViewById(R.id.small_loading_videofile);
		loadingText=(TextView)findViewById(R.id.loading_tv_video);
		loadingLayout=(LinearLayout)findViewById(R.id.loading_ll_videofile);
		
		// Multiple modal choice makes the grid report selections to the MultiChoiceModeListener
		// attached below.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

		new VideoGalleryRefreshTask(this).execute();
			
		gridView.setMultiChoiceModeListener(new VideoMultiChoiceListener(this));
		
		gridView.setOnItemClickListener(new VideoGalleryItemClickListener(this));
		
		gridView.setOnItemLongClickListener(new VideoGalleryItemLongClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)==true && isFinishing()){
			// When the passkey option is on and the activity is finishing for good, "lifecycle" is
			// reset to 1.
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle",1).commit();
		}

		super.onDestroy();

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_share_acti:
			new ShareAppHelper(VideofilesG.this);
			break;

		case android.R.id.home:
			// Home is treated like back: the in-app flag is set before finish().
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
			finish();
			break;
			
		default:
			break;
		}

		// Returns true for every item, matched or not.
		return true;
	}

	@Override
	protected void onPause() {
		// A pause writes 1 when the passkey option is on; onStop raises it to 2 only for a real
		// stop.
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)==true){
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle",1).commit();
		}

		super.onPause();

	}

	@Override
	protected void onResume() {
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)==true){
			int lifeCycleValue = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt("lifecycle", 0);
			boolean boolValueMain=getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("lifecycleboolmain", false);
			// Example: leaving for another app runs onPause (1) and then onStop (2), so the return
			// opens Passkey when lifecycleboolmain is false; a rotation leaves 1 and opens
			// nothing.
			if (lifeCycleValue == 2) {
				if(boolValueMain==false){
					Intent i4=new Intent(getApplicationContext(),Passkey.class);
					startActivity(i4);
				}
			}
		}

			super.onResume();

	}

	@Override
	protected void onStop() {
		// Configuration changes such as rotation are excluded, so they do not set "lifecycle" to
		// 2.
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)==true && !isChangingConfigurations()){
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle",2).commit();
		}
		
		super.onStop();

	}

}
