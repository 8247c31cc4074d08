/*
 * Shows the device's videos from MediaStore in a multi-select grid and checks for a passkey across
 * lifecycle events. queryVideos replaces the shared cursor with a new query. showVideos turns a
 * cursor into three parallel lists of paths, names and thumbnails for a MediaGridAdapter. onCreate
 * starts VideoRefreshTask and attaches the selection and click listeners. The pause, stop, resume,
 * back and home handlers read and write the "lifecycle" and "lifecycleboolmain" preferences, which
 * decide whether onResume opens Passkey.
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

import com.calvetec.filelocker.database.VideoThumbDatabase;
import com.calvetec.filelocker.grid.MediaGridAdapter;
import com.calvetec.filelocker.imageGallery.MediaItem;

import java.util.ArrayList;

public class Videofiles extends Activity {
	GridView gridView;
	MediaGridAdapter adapter;
	ArrayList paths;
	private ArrayList names, thumbnails;
	/**
	 * Cursor from the latest video query; queryVideos replaces it and closes the one before.
	 */
	Cursor cursor;
	private Bitmap thumbnail;
	ArrayList<MediaItem> selectedPaths, selectedNames;
	ArrayList<Bitmap> selectedThumbnails;

	ProgressBar loadingProgress,smallLoadingProgress;
	LinearLayout loadingLayout;
	TextView loadingText;

	VideoThumbDatabase thumbDatabase;
	
	public static final String IMG_ID_KEY = "IMG_ID";

	final void showVideos(Cursor cursor) {
			// With zero rows the grid is hidden and a long toast is shown, while the previous
			// lists and adapter are left as they were.
			if (cursor.getCount() > 0) {
				paths = new ArrayList();
				names = new ArrayList();
				thumbnails = new ArrayList();

				// Each row adds one entry at the same index to paths, names and thumbnails, so the
				// adapter can match a path to its name and thumbnail by position.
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

					// Fetches a MICRO_KIND thumbnail by the row's _ID, once for each video in the
					// loop.
					thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
							getContentResolver(), Long.parseLong(id),
							MediaStore.Images.Thumbnails.MICRO_KIND, null);

					paths.add(path);
					names.add(name);
					thumbnails.add(thumbnail);
				}

				// attach the ArrayList with adapter.
				adapter = new MediaGridAdapter(Videofiles.this, 0, paths,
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
			// Newest videos come first, by DATE_ADDED descending.
			String sort = MediaStore.Video.Media.DATE_ADDED + " DESC";

			String[] projection = { MediaStore.Video.Media.DATA,
					MediaStore.Video.Media._ID,	MediaStore.Video.Media.DISPLAY_NAME };

			Cursor old = cursor;
			cursor = getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
					null, null, sort);
			// The old cursor is closed only after the new query returns; if the query throws, the
			// catch leaves cursor pointing at the old cursor, which is still open.
			if (old != null) old.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Sets "lifecycleboolmain" to true for a back press inside the app; while it is true,
		// onResume does not open Passkey.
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
		
		// Multiple modal mode sends selection changes to the MultiChoiceModeListener set below.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

		new VideoRefreshTask(this).execute();
			
		gridView.setMultiChoiceModeListener(new VideoActionModeCallback(this));
		
		gridView.setOnItemClickListener(new VideoItemClickListener(this));
		
		gridView.setOnItemLongClickListener(new VideoItemLongClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// When the passkey option is on and the activity is truly finishing, "lifecycle" goes back
		// to 1.
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)==true && isFinishing()){
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle",1).commit();
		}

		super.onDestroy();

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_share_acti:
			new ShareAppHelper(Videofiles.this);
			break;

		case android.R.id.home:
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
			finish();
			break;
			
		default:
			break;
		}

		// Returns true for every item, including unmatched ones.
		return true;
	}

	@Override
	protected void onPause() {
		// With the passkey option on, each pause writes lifecycle 1, and onStop raises it to 2
		// when the activity is actually stopped.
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
			// Example: pressing home runs onPause (1) and then onStop (2), so on return onResume
			// sees 2 and opens Passkey if lifecycleboolmain is false; a rotation skips the write
			// in onStop and leaves 1, so no Passkey appears.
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
		// isChangingConfigurations keeps a rotation or other configuration restart from counting
		// as leaving the screen.
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)==true && !isChangingConfigurations()){
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle",2).commit();
		}
		
		super.onStop();

	}

}
