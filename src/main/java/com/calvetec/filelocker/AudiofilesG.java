/*
 * Shows a selectable grid of all audio files found in MediaStore, wired to the AudioRefreshTask
 * loader and the AudioG listener classes, and applies the passkey lifecycle used by the app's
 * other screens. The cursor, item and title lists, adapter and loading views are package-visible
 * fields that those helpers can reach through the activity passed to them. Each lifecycle callback
 * reads and writes shared preferences so that leaving the app and coming back triggers the Passkey
 * activity.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvetec.filelocker.adapter.SelectableGridAdapter;
import com.calvetec.filelocker.imageGallery.MediaItem;

import java.util.ArrayList;

public class AudiofilesG extends Activity {

	GridView gridView;
	Cursor cursor;
	ArrayList<MediaItem> selectedItems, checkedItems;
	ArrayList items;
	private ArrayList titles;
	SelectableGridAdapter adapter;
	ProgressBar loadingProgress, loadingAudioProgress;
	TextView loadingText;
	LinearLayout loadingLayout;

	final void queryAudioFiles() {
		try {
			String[] thumbColumns = new String[]{MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE};

			// The previous cursor is closed only after the replacement query succeeds. If it
			// fails, the exception is printed and the field keeps its old open cursor.
			Cursor old = cursor;
			// The projection asks for path, id and title. Rows are sorted by DATE_ADDED
			// descending, with no filter.
			cursor = getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					thumbColumns, null, null,
					MediaStore.Audio.Media.DATE_ADDED + " DESC");
			if (old != null) old.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showAudioList(Cursor audio) {
		// An empty cursor hides the grid and shows a long toast rather than an empty adapter.
		if (audio.getCount() > 0) {

			items = new ArrayList();
			titles = new ArrayList();

			// Both lists get one entry per row in cursor order, so position n in titles names the
			// file at position n in items.
			for (int i = 0; i < audio.getCount(); i++) {
				audio.moveToPosition(i);

				// Corresponding to
				// thumbColumns[0]
				// -->MediaStore.Audio.Media.DATA)
				int audioPath = audio
						.getColumnIndex(MediaStore.Audio.Media.DATA);

				int title = audio
						.getColumnIndex(MediaStore.Audio.Media.TITLE);

				MediaItem mi = new MediaItem(audio
						.getString(audioPath).toString(), false);

				MediaItem mt = new MediaItem(audio
						.getString(title), false);

				items.add(mi);

				titles.add(mt);
			}

			// Paths back the adapter's data, and the title list set next is what each cell shows.
			adapter = new SelectableGridAdapter(AudiofilesG.this, 0, items, false);
			adapter.setDisplayItems(titles);
			gridView.setAdapter(adapter);

		} else {
			gridView.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "No audio files!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Marks the back press as an in-app exit so the next onResume does not demand the passkey.
		getSharedPreferences("PREFERENCE", MODE_PRIVATE)
		.edit().putBoolean(
				"lifecycleboolmain", true).commit();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_grid_layout_audio);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(
				this.getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(
				this.getResources().getDrawable(R.drawable.back_arrow));

		gridView = (GridView) findViewById(R.id.gridViewAudio);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_audiofile);

		loadingAudioProgress = (ProgressBar) findViewById(R.id.loading_audio_file);
		loadingText = (TextView) findViewById(R.id.loading_tv_audio);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_ll_audio);
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		
		new AudioRefreshTask(AudiofilesG.this).execute();
		gridView.setMultiChoiceModeListener(new AudioGMultiChoiceListener(AudiofilesG.this));

		gridView.setOnItemClickListener(new AudioGItemClickListener(AudiofilesG.this));
		gridView.setOnItemLongClickListener(new AudioLongClickListener(AudiofilesG.this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// With the passkey enabled, 1 marks a close by the user; a screen the system destroys keeps onStop's 2.
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false) && isFinishing()){
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
			.edit().putInt(
					"lifecycle", 1).commit();
		}
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			// Like back, the home button records an in-app exit before finishing.
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
			.edit().putBoolean(
					"lifecycleboolmain", true).commit();
			finish();
			break;

		case R.id.item_share_acti:
			new ShareAppHelper(AudiofilesG.this);
			break;
		}

		// Returns true for every menu id, including unknown ones.
		return true;
	}

	@Override
	protected void onPause() {
		// Writing 1 on each pause covers the rotation case: onStop skips its write then, so no
		// passkey is asked.
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false)){
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
			.edit().putInt(
					"lifecycle", 1).commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false)){
			int lifecycle = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.getInt("lifecycle", 0);
			boolean lifecycleBoolMain = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.getBoolean("lifecycleboolmain", false);
			// A prompt needs both lifecycle 2, left by a real stop, and no in-app exit flag. Home
			// then return gives 1, then 2, so Passkey starts.
			if(lifecycle == 2){
				if(!lifecycleBoolMain){
					startActivity(new Intent(getApplicationContext(), Passkey.class));
				}
			}
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		if(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false) && !isChangingConfigurations()){
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
			.edit().putInt(
					"lifecycle", 2).commit();
		}
		super.onStop();
	}

}
