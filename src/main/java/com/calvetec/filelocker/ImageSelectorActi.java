/*
 * Lets the user pick images from a grid. LoadImagesTask, started with this activity, runs the
 * load, and findImages scans external storage for files whose names match the extensions in the
 * image string array. The grid gets a multi-choice callback and click and long-click listeners
 * built with this activity. onStop halts the inherited imageLoader. No passkey lifecycle state is
 * written here.
 */
package com.calvetec.filelocker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.calvetec.filelocker.image.BaseActivity;
import com.calvetec.filelocker.image.FileScanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class ImageSelectorActi extends BaseActivity {
	ArrayList<String> paths,selection,selectedPaths;
	GridView gridView;
	ProgressDialog progressDialog;
	ImageGridAdapter imageAdapter;
	int clickedPosition;
	Intent launchIntent;
	DisplayImageOptions displayOptions;
	private String rootPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fr_image_grid);
		getActionBar().setHomeButtonEnabled(true);
		/* Setting background drawable */
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar)); 
		/* Setting logo icon */
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
		// The scan root is set before the load task starts, so findImages has it ready.
		this.rootPath = Environment.getExternalStorageDirectory().toString();
		// new Void[0] passes an explicitly empty argument list to execute.
		new LoadImagesTask(this).execute(new Void[0]);
		gridView = (GridView)findViewById(R.id.gridview);	
		gridView.setMultiChoiceModeListener(new MultiChoiceCallback(this));
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
		gridView.setOnItemLongClickListener(new ImageItemLongClickListener(this));

	}
	/**
	 * Returns absolute path strings, in the order the scanner returns the files. Example: an image
	 * array of three extensions builds three ExtensionFilter objects at indexes 0, 1 and 2, each
	 * one made with this activity.
	 */
	final ArrayList findImages() {
		ArrayList imagePaths = new ArrayList();
		final String[] imageExt = getResources().getStringArray(R.array.image);
		FilenameFilter[] filter = new FilenameFilter[imageExt.length];
		int i = 0;
		for (String ext : imageExt)
			filter[i++] = new ExtensionFilter(this, ext);
		FileScanner scanner = new FileScanner(); 
		File[] files = scanner.listFiles(new File(rootPath), filter, -1);
		for (File file : files) {
			imagePaths.add(file.getAbsolutePath());
		}
		return imagePaths;
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home only finishes here; no preference is written before leaving.
			finish();
			break;
		case R.id.item_share_acti:
			// Handles the share item from activity_menu.
			new ShareAppHelper(this);
			break;
		}
		return true;
	}
	
	@Override
	protected void onStop() {
		// Stops the inherited image loader when the screen is no longer visible, before the base
		// class handles onStop.
		imageLoader.stop();
		super.onStop();
	}
}
