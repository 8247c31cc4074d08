/*
 * Shows the images in the FileLocker/vault/images folder on external storage in a swipeable pager.
 * onCreateView starts a VaultLoadTask and inflates the layout; the task scans the folder in the
 * background, fills imageList and displayOptions, then attaches a VaultImagePagerAdapter to
 * viewPager and dismisses loadingDialog. The options menu offers back and share actions.
 */
package com.calvetec.filelocker.image;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calvetec.filelocker.R;
import com.calvetec.filelocker.ShareAppHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class ImageListFragment extends BaseImageFragment{
	
	public final static int MODE_VAULT = 4;
	
	ArrayList imageList;
	ArrayList extraList;
	DisplayImageOptions displayOptions;
	/**
	 * Created and shown by VaultLoadTask before its scan, and cancelled once the adapter is
	 * attached.
	 */
	ProgressDialog loadingDialog;
	ViewPager viewPager;
	
	
	/**
	 * Runs on the task's background thread: collects absolute paths of vault files whose names end
	 * in one of the R.array.image extensions, one filter per extension, in the order FileScanner
	 * returns them.
	 */
	final ArrayList loadVaultImages() {
		ArrayList paths = new ArrayList();

		final String[] allowedImage = getResources().getStringArray(R.array.image);
 
		//for each extension load matching files
		FilenameFilter[] filter = new FilenameFilter[allowedImage.length];
		int i = 0;
		for(final String ext : allowedImage) {
			filter[i] = new VaultExtensionFilter(this, ext);
			i++;
		}
 
		FileScanner fscan = new FileScanner();
		// Example: with external storage at /storage/emulated/0 the scanned folder is
		// /storage/emulated/0/FileLocker/vault/images.
		File[] imageFiles = fscan.listFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ "FileLocker" + File.separator + "vault" + File.separator + "images"),filter,-1);
		// traverse through all files
		for(final File file : imageFiles) {
			paths.add(file.getAbsolutePath());
		}
 
		return paths;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    getActivity().getActionBar().setHomeButtonEnabled(true);
		getActivity().getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
	}

	@Override
	public void onCreateOptionsMenu(
			android.view.Menu menu,
			MenuInflater inflater) {
		MenuInflater inflater2 = getActivity()
									.getMenuInflater();
			inflater2.inflate(R.menu.activity_menu, menu);
			
		super.onCreateOptionsMenu(menu, inflater2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// execute runs onPreExecute at once on this thread, but onPostExecute is posted to the UI
		// thread and so runs only after this method has returned and viewPager is assigned.
		new VaultLoadTask(this).execute(new Void[0]);
		
		View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
		
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		
		return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menu_item) {
		switch (menu_item.getItemId()) {		

		case android.R.id.home:
			// Unlike the gallery fragment, home here only finishes the activity and writes no
			// preference.
			getActivity().finish();
			break;

		case R.id.item_share_acti:
			new ShareAppHelper(getActivity());
			break;

		}
		// Every item is reported as handled.
		return true;
	}
}
