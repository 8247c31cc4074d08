/*
 * Shows every image row the MediaStore holds for external storage in a swipeable pager. onCreate
 * builds the loader display options, queries the MediaStore for image paths newest first and
 * copies them into imageList; onCreateView then attaches a GalleryImagePagerAdapter that reads
 * imageList, displayOptions and the inherited imageLoader. Because the lifecycle runs onCreate
 * before onCreateView, the list is complete when the adapter first counts it. The options menu
 * offers a back action that records a preference flag before finishing, and a share action.
 */
package com.calvetec.filelocker.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calvetec.filelocker.R;
import com.calvetec.filelocker.ShareAppHelper;
import com.calvetec.filelocker.imageGallery.MediaItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import com.renrolin.ZoomAttacher;

public class ImageGalleryFragment extends BaseImageFragment{
	
	public final static int MODE_GALLERY = 3;
	private String storageDir;
    
    /**
     * Used only inside queryMediaStore, whose finally block closes it.
     */
    private Cursor mediaCursor;
    /**
     * Stays null until a query returns at least one row; each element is a MediaItem built from
     * one row's path.
     */
    private ArrayList mediaItems;
	
	ArrayList imageList;
	ArrayList extraList;
	ZoomAttacher photoViewAttacher;
	DisplayImageOptions displayOptions;

	/**
	 * Queries external image rows ordered by date taken, newest first, and passes the cursor to
	 * readMediaItems. Any exception, including one from a null cursor, is printed and swallowed,
	 * leaving mediaItems null; the cursor is closed whether or not reading succeeded.
	 */
	private void queryMediaStore() {
		
		try {
			// DATA holds the file path that becomes each MediaItem's path.
			String projection[] = { Media.DATA, Media._ID };
			final String orderBy = "datetaken DESC";
			// A null selection applies no filter, so every row of the external images table is
			// returned.
			String selectionMode = null;

			mediaCursor = getActivity().getApplicationContext()
					.getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							projection, selectionMode, null, orderBy);
			readMediaItems(mediaCursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mediaCursor != null) mediaCursor.close();
		}

	}

	/**
	 * Walks every row by absolute position and wraps each DATA path in a MediaItem flagged false.
	 * An empty cursor only shows a short toast, so mediaItems stays null on a first load.
	 */
	private void readMediaItems(Cursor cursor) {

		if (cursor.getCount() > 0) {
			mediaItems = new ArrayList();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				int columnIndex = cursor.getColumnIndex(Media.DATA);
				String path = cursor.getString(columnIndex).toString();
				
				MediaItem item = new MediaItem(path, false);
				mediaItems.add(item);
			}
		} else {
			
			Toast.makeText(getActivity(),
					getResources().getString(R.string.no_media_file_available),
					Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
	private ArrayList findImagePaths() {
		ArrayList paths = new ArrayList();

		final String[] allowedImage = getResources().getStringArray(R.array.image);
 
		//for each extension load matching files
		FilenameFilter[] filter = new FilenameFilter[allowedImage.length];
		int i = 0;
		for(final String ext : allowedImage) {
			filter[i] = new GalleryExtensionFilter(this, ext);
			i++;
		}
 
		FileScanner fscan = new FileScanner();
		File[] imageFiles = fscan.listFiles(new File(storageDir),filter,-1);
		// traverse through all files
		for(final File file : imageFiles) {
			paths.add(file.getAbsolutePath());
		}
 
		return paths;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // The home button with a back-arrow icon lets the action bar's home item act as back;
	    // onOptionsItemSelected handles it.
	    getActivity().getActionBar().setHomeButtonEnabled(true);
		getActivity().getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
				
		//========== DisplayImageOptions2 ==========
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		//===========================================

		storageDir = Environment.getExternalStorageDirectory().toString();
		
		// Must be non-null before onCreateView, because the adapter's getCount reads its size.
		imageList = new ArrayList();
		
		queryMediaStore();
		
		// mediaItems stays null when the query failed or found no images
		if (mediaItems != null) {
			// Example: two rows taken on different days give imageList [newer path, older path],
			// and that order is also the page order.
			for (int i = 0; i < mediaItems.size(); i++) {
				imageList.add(((MediaItem) mediaItems.get(i)).path);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(
			android.view.Menu menu,
			MenuInflater inflater) {
		// The menu is inflated with the activity's inflater instead of the one passed in, and that
		// same inflater goes to the superclass.
		MenuInflater inflater2 = getActivity()
									.getMenuInflater();
			inflater2.inflate(R.menu.activity_menu, menu);
			
		super.onCreateOptionsMenu(menu, inflater2);
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
		
		
		
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		
		pager.setAdapter(new GalleryImagePagerAdapter(this));
		// The start page is the thePositionGallery argument, defaulting to 0; the fragment must
		// have been given arguments.
		pager.setCurrentItem(getArguments().getInt("thePositionGallery", 0));
		
		return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menu_item) {
		switch (menu_item.getItemId()) {		

		// Home stores lifecycleboolmain as true in the PREFERENCE preferences, then closes the
		// activity.
		case android.R.id.home:
			// commit() writes the flag synchronously, before finish().
			getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
			getActivity().finish();
			break;

		case R.id.item_share_acti:
			// Constructing ShareAppHelper is the whole share action; the instance is not kept.
			new ShareAppHelper(getActivity());
			break;

		}
		// Every item, matched or not, is reported as handled.
		return true;
	}
}
