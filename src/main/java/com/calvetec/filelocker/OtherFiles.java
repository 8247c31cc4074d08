/*
 * Grid screen for files of one chosen extension found under the external storage root. onCreate
 * wires the grid and search listeners, restores the last saved extension into the search field,
 * and starts LoadOtherFilesTask; listFilesByExtension walks the tree and returns absolute paths.
 * Lock state is kept in PREFERENCE: onPause writes lifecycle 1, onStop writes 2 except during a
 * configuration change, and onResume opens Passkey when lifecycle is 2 and lifecycleboolmain is
 * false. Back and home set lifecycleboolmain true before leaving, and onDestroy resets lifecycle
 * to 1 on a real finish.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvetec.filelocker.image.BaseActivity;
import com.calvetec.filelocker.image.FileScanner;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class OtherFiles extends BaseActivity { 
	ImageView	searchIcon;
	EditText searchEdit;
	/**
	 * Package-private like the fields below, so listeners and the task given this activity can
	 * reach them.
	 */
	ArrayList<String> filesToLock;
	GridView fileGrid;
	private String rootPath;
	ArrayList<String> fileNames;
	ArrayList<String> filePaths;
	ArrayList<String> fileExtensions;
	ArrayList<String> filesToDelete;
	ProgressBar loadingView;
	ProgressBar progressView;
	TextView progressLabel;
	LinearLayout progressOverlay;
	String extension;
	OtherFileGridAdapter adapter;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherfiles);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
		fileGrid = (GridView) findViewById(R.id.gridViewothers);
		loadingView = (ProgressBar) findViewById(R.id.loading_other);
		progressView = (ProgressBar) findViewById(R.id.loading_2otherfile);
		progressLabel = (TextView) findViewById(R.id.loading_tv_others);
		progressOverlay = (LinearLayout) findViewById(R.id.loading_ll_others);
		searchIcon = (ImageView) findViewById(R.id.search_iv);
		searchEdit = (EditText) findViewById(R.id.editText_search);
		rootPath = Environment.getExternalStorageDirectory().toString();
		fileGrid.setMultiChoiceModeListener(new OtherFilesActionCallback(this));
		fileGrid.setOnItemClickListener(new FileItemClickListener(this));
		fileGrid.setOnItemLongClickListener(new OtherFilesLongClickListener(this));
		searchIcon.setOnClickListener(new OtherFilesSaveExtensionListener(this));
		// The default is a single space, so a missing key and a saved empty or one-space value
		// both leave the field empty.
		String prevExt = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getString("extension", " ");
		// Restore the last searched extension
		if( !prevExt.equals("") && !prevExt.equals(" ") && !prevExt.equals(null)){
			searchEdit.setText(prevExt); 
		}
		// Loading starts only after every view and listener above is set up.
		new LoadOtherFilesTask(this).execute();
	}
	
	/**
	 * Wraps the one extension in a single-element filter array for FileScanner and collects the
	 * absolute path of each match under rootPath. Example: "pdf" gives one
	 * OtherFilesExtensionFilter. The list is raw and holds String paths.
	 */
	final ArrayList listFilesByExtension(String extension) {
		ArrayList list = new ArrayList();
		
		String[] extensions = { extension };
		FilenameFilter filters[] = new FilenameFilter[extensions.length];
		int i = 0;
		for (String ext : extensions) {
			filters[i] = new OtherFilesExtensionFilter(this, ext);
			i++;
		}
		FileScanner fileFinder = new FileScanner();

		File[] results = fileFinder.listFiles(new File(rootPath),
				filters,-1);
		for (File f:results){
			String path = f.getAbsolutePath();
			list.add(path);
		}
		return list;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {

		case R.id.item_share_acti:
			new ShareAppHelper(this);
			break;

		// The same write as onBackPressed, made before finishing, so an exit by home is marked
		// like an exit by back.
		case android.R.id.home:
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
			finish();
		} 
		// Returns true for every item, including ones no case handles.
		return true;
	}
	@Override
	protected void onResume() {
		if (getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getBoolean("togglepasskey", false) == true) {
			int lifecycle = getSharedPreferences("PREFERENCE",
					MODE_PRIVATE).getInt("lifecycle", 0);
			boolean lifecycleboolmain = getSharedPreferences("PREFERENCE",
					MODE_PRIVATE).getBoolean(
					"lifecycleboolmain", false);
			// Passkey opens only when onStop last wrote 2 and no back or home exit has set
			// lifecycleboolmain.
			if ((lifecycle == 2)&&(lifecycleboolmain==false)) {
				startActivity(new Intent(getApplicationContext(), Passkey.class));
			}
		}

		super.onResume();
	}
	@Override
	protected void onStop() {
		if (getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getBoolean("togglepasskey", false) == true && !isChangingConfigurations()) {

			getSharedPreferences("PREFERENCE",
					MODE_PRIVATE).edit().putInt("lifecycle", 2).commit();

		}
		super.onStop();
	}
	@Override
	public void onBackPressed() {
		getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}

	@Override

	protected void onPause() {
		// onPause writes 1; onStop later raises it to 2 if the activity actually stops.
		if (getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getBoolean("togglepasskey", false) == true) {

			getSharedPreferences("PREFERENCE",
					MODE_PRIVATE).edit().putInt("lifecycle", 1).commit();

		}
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		if (getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getBoolean("togglepasskey", false) == true && isFinishing()) {

			getSharedPreferences("PREFERENCE",
					MODE_PRIVATE).edit().putInt("lifecycle", 1).commit();

		}
		super.onDestroy();
	}
}
