/*
 * Shows files on external storage that match a user-chosen extension in a grid, with selection,
 * click, long-click and search handled by separate listener classes that each receive this
 * activity. onCreate restores the last searched extension into the search box and then starts
 * LoadOtherFilesGTask; findFiles scans from the storage root with an extension filter. The
 * lifecycle methods share a passkey lock through the PREFERENCE store: onPause writes lifecycle 1,
 * onStop then raises it to 2, and onResume opens Passkey when it is 2 and lifecycleboolmain is
 * false, which home and back set to true before leaving.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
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

public class OtherFilesG extends BaseActivity {
	/**
	 * Package-private like the other view fields, so the listener and task classes built with this
	 * activity can reach them; none is filled in here.
	 */
	ArrayList<String> filePaths, fileNames, fileExtensions, filesToLock, filesToDelete;
	GridView gridView;
	EditText searchText;
	String extension;
	ImageView searchImage;
	ProgressBar loadingView,progressView;
	LinearLayout progressOverlay;
	TextView progressLabel;
	OtherFileGridAdapter adapter;
	/**
	 * Set in onCreate and read by findFiles, so findFiles must run after onCreate; a null path
	 * would make new File throw.
	 */
	private String extdirectory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherfiles);

		// Customize the action bar
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));

		gridView = (GridView) findViewById(R.id.gridViewothers);
		loadingView = (ProgressBar) findViewById(R.id.loading_other);
		progressView = (ProgressBar) findViewById(R.id.loading_2otherfile);
		progressLabel = (TextView) findViewById(R.id.loading_tv_others);
		progressOverlay = (LinearLayout) findViewById(R.id.loading_ll_others);
		searchImage = (ImageView) findViewById(R.id.search_iv);
		searchText = (EditText) findViewById(R.id.editText_search);
		
		extdirectory = Environment.getExternalStorageDirectory().toString();
		gridView.setMultiChoiceModeListener(new OtherFilesGActionCallback(this));
		gridView.setOnItemClickListener(new OtherFilesGItemClickListener(OtherFilesG.this));
		gridView.setOnItemLongClickListener(new OtherFilesGLongClickListener(this));
		searchImage.setOnClickListener(new OtherFilesGSaveExtensionListener(this));
		// A single space is the default when no extension has been saved; both it and an empty
		// string leave the search box as laid out.
		String extensionLastSearched = getSharedPreferences("PREFERENCE", 0)
				.getString("extension", " ");
		if (!(extensionLastSearched.equals(""))
				&& !(extensionLastSearched.equals(" "))
				&& !(extensionLastSearched.equals(null))) {
			searchText.setText(extensionLastSearched);
		}
		// Started only after every listener and the restored search text are in place.
		new LoadOtherFilesGTask(OtherFilesG.this).execute();
	}


	/**
	 * Wraps one OtherFilesGExtensionFilter, scans the tree under the external storage root and
	 * returns the absolute paths as a raw list of strings, in the order FileScanner gives them.
	 */
	final ArrayList findFiles(String extension) {
		ArrayList paths = new ArrayList();
		FilenameFilter[] filters = new FilenameFilter[1];
		filters[0] = new OtherFilesGExtensionFilter(this, extension);
		File[] files = new FileScanner().listFiles(new File(extdirectory), filters,
				-1);
		for (File file : files) {
			paths.add(file.getAbsolutePath());
		}
		return paths;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onStop() {
		// Runs after onPause has written 1; raising it to 2 marks that the screen was left, while
		// a rotation keeps 1 so no prompt follows.
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) && !isChangingConfigurations()) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 2).commit();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// On finishing, writes 1 over the 2 left by onStop.
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) == true && isFinishing()) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 1).commit();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false)) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 1).commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) == true) {

			int lifecycle = getSharedPreferences("PREFERENCE", 0).getInt(
					"lifecycle", 0);
			boolean lifecycleboolMain = getSharedPreferences("PREFERENCE", 0)
					.getBoolean("lifecycleboolmain", false);

			// Example: pause then stop leaves 2, so coming back opens Passkey; a pause alone, as
			// with a dialog on top, leaves 1 and no prompt.
			if (lifecycle == 2 && !lifecycleboolMain) {
				Intent i = new Intent(getApplicationContext(), Passkey.class);
				startActivity(i);
			}
		}
		super.onResume();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			// Set before finish so screens that check it in onResume skip the passkey prompt.
			getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("lifecycleboolmain", true).commit();
			this.finish();
			break;
		case R.id.item_share_acti:
			new ShareAppHelper(OtherFilesG.this);
			break;
		default:
			break;
		}
		// Returns true for every item, so none reaches the superclass.
		return true;
	}

	@Override
	public void onBackPressed() {
		getSharedPreferences("PREFERENCE", 0).edit()
				.putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}
}
