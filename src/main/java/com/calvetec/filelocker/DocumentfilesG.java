/*
 * Lists the document files held in the media store in a grid that allows modal multiple selection.
 * Loading runs through LoadFilesTask, and the action-mode, item-click and long-click listeners are
 * each built with this activity. loadDocuments fills fileItems, titles and extensions in step, one
 * entry per file. When "togglepasskey" is on, the lifecycle callbacks track the state in the
 * "PREFERENCE" store: pause stores lifecycle 1, stop stores 2, and resume opens Passkey if it
 * finds 2 and "lifecycleboolmain" is false. Back and the home icon set that flag to true.
 */
package com.calvetec.filelocker;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvetec.filelocker.adapter.SelectableGridAdapter;
import com.calvetec.filelocker.image.BaseActivity;
import com.calvetec.filelocker.imageGallery.MediaItem;

import java.util.ArrayList;

public class DocumentfilesG extends BaseActivity{
	GridView gridView;
	SelectableGridAdapter adapter;
	/**
	 * Typed as MediaItem but filled from a raw new ArrayList in loadDocuments. titles and
	 * extensions stay raw, holding MediaItem titles and extension strings at the same indexes as
	 * fileItems.
	 */
	ArrayList<MediaItem> fileItems;
	ArrayList titles,extensions;
	/**
	 * Overwritten on each pass of the extension loop; after loading, it keeps the selection
	 * argument from the last pass, ppt.
	 */
	private String[] mimeTypeArgs;
	private String mimeType;
	ProgressBar loadingBar;
	ProgressBar loadingBarSecondary;
	TextView loadingText; 
	LinearLayout loadingLayout;
	ArrayList<MediaItem> pendingItems,queue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.documentfiles);
		getActionBar().setHomeButtonEnabled(true);
		/* Setting background drawable */
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar)); 

        /* Setting logo icon */
        getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
		
		gridView = (GridView)findViewById(R.id.gridViewdocument);
		loadingBar=(ProgressBar)findViewById(R.id.loading_documentfile);
		loadingBarSecondary=(ProgressBar)findViewById(R.id.loading_2documentfile);
		loadingText=(TextView)findViewById(R.id.loading_tv);
		loadingLayout=(LinearLayout)findViewById(R.id.loading_ll);
		// With modal multiple choice, checking an item opens an action mode handled by
		// DocumentActionModeListener.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		new LoadFilesTask(this).execute();
		
		
		gridView.setMultiChoiceModeListener(new DocumentActionModeListener(this));
		gridView.setOnItemClickListener(new FileOpenItemClickListener(this));
		gridView.setOnItemLongClickListener(new FileItemLongClickListener(this));
	}

		
		/**
		 * Runs one media-store query per extension and appends each match to three parallel lists,
		 * so index n in fileItems, titles and extensions is the same file. An exception ends only the
		 * query of its extension, and the lists keep what was added before it.
		 */
		final void loadDocuments() {
			try{
				// Replacing the lists on every call means a reload starts from empty instead of
				// adding duplicates.
				fileItems = new ArrayList();
				titles = new ArrayList();
				extensions = new ArrayList();
				ContentResolver contentResolver = getContentResolver();
				// Queries the files table of the primary external volume, which covers non-media
				// files such as documents.
				Uri documentUri = MediaStore.Files.getContentUri("external");
				
				// Passes 0 to 7 take pdf, txt, docx, doc, xml, xls, xlsx and ppt in turn. Each
				// file type forms a run in the lists, in that order.
				for(int j=0;j<8;j++){
					if (j == 0) {
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"pdf");
						mimeTypeArgs = new String[] { mimeType };
					}
					if (j == 1) {											//To get txt files
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"txt");
						mimeTypeArgs = new String[] { mimeType };

					}
					if (j == 2) {											//To get docx files
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"docx");
						mimeTypeArgs = new String[] { mimeType };

					}
					if (j == 3) {											//To get doc files
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"doc");
						mimeTypeArgs = new String[] { mimeType };

					}
					if (j == 4) {											//To get xml files
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"xml");
						mimeTypeArgs = new String[] { mimeType };

					}
					if (j == 5) {											//To get xls files
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"xls");
						mimeTypeArgs = new String[] { mimeType };

					}
					if (j == 6) {											//To get xlsx files
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"xlsx");
						mimeTypeArgs = new String[] { mimeType };

					}
					if (j == 7) {											//To get ppt files
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								"ppt");
						mimeTypeArgs = new String[] { mimeType };

					}
				// The cursor is closed at the end of each pass. A null cursor makes getCount
				// throw, the catch below takes that, and the next extension is still queried.
				try (Cursor cursor = contentResolver.query(documentUri, null, MediaStore.Files.FileColumns.MIME_TYPE + "=?",
						mimeTypeArgs , null)) {
					// Uses moveToPosition with the index, not moveToNext, so the result does not
					// depend on where the cursor starts.
					for(int i =0; i< cursor.getCount();i++){
						cursor.moveToPosition(i);
						// With a null projection every column is present, and the DATA and TITLE
						// indexes are fetched again for each row.
						int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
						int columnIndex2 = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
						
						// A row with a null DATA value throws here. The catch below then stops this
						// extension's rows, and the next extension is queried.
						MediaItem item = new MediaItem(cursor.getString(columnIndex).toString(),false);
						// The title is stored as a MediaItem with the selection flag false, like
						// the path item.
						MediaItem titleitem = new MediaItem(cursor.getString(columnIndex2),false);
						// Example: "/storage/x/notes.final.txt" splits on dots into
						// "/storage/x/notes", "final" and "txt", and "txt" is kept. With no dot in
						// the path, the whole path is kept.
						String[] items = item.path.split("\\.");
						// All the adds come after the calls that can throw, so a row either lands
						// in all three lists or in none.
						fileItems.add(item);
						titles.add(titleitem);
						extensions.add(items[items.length-1]);
					}
				} catch(Exception e){e.printStackTrace();}
				}
				} 
            
			catch(Exception e){e.printStackTrace();}
		}
		
		public boolean onCreateOptionsMenu(Menu menu) {
			// activity_menu provides the share item handled in onMenuItemSelected.
			getMenuInflater().inflate(R.menu.activity_menu, menu);
			return super.onCreateOptionsMenu(menu);
		}

		/**
		 * Every selection returns true, so unknown ids are also reported as handled.
		 */
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
			switch (item.getItemId()) {
			case android.R.id.home:
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putBoolean("lifecycleboolmain", true).commit();
				finish();
				break;
			case R.id.item_share_acti:
				new ShareAppHelper(this);
				break;
			}
			return true;
		}
		
		@Override
		protected void onDestroy() {
			
			// Only a real close, not a destroy for recreation, resets lifecycle to 1.
			if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false) && isFinishing())
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle", 1).commit();
			
			super.onDestroy();
			
		}

		@Override
		protected void onPause() {
			// Runs on every pause. If no stop follows, as when something only partly covers the
			// screen, the value stays 1 and no passkey is asked for on resume.
			if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false))
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle", 1).commit();
			super.onPause();
		}
		
		@Override
		protected void onStop() {
			// A configuration change such as rotation leaves the value alone, so recreation does
			// not trigger Passkey. Example: pressing home gives 1 at pause and then 2 at stop;
			// coming back, onResume finds 2.
			if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false) && !isChangingConfigurations())
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle", 2).commit();
			super.onStop();
		}

		@Override
		protected void onResume() {
			
			if(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)){
				int lifecyclecheck=getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt("lifecycle", 0);
				boolean lifecycleboolcheck=getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("lifecycleboolmain", false);
				// 2 shows that a stop followed the last pause. A true "lifecycleboolmain", written
				// by back or by the home icon, turns the prompt off.
				if(lifecyclecheck==2 && !lifecycleboolcheck){
					Intent intent=new Intent(getApplicationContext(),Passkey.class);
					startActivity(intent);
				}
			}
			super.onResume();
		}
		@Override
		public void onBackPressed() {
			SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
			Editor editor = preferences.edit();
			// Written before super.onBackPressed, so it is in place before the pause, stop and
			// destroy callbacks read or write lifecycle state.
			editor.putBoolean("lifecycleboolmain", true);
			editor.commit();
			
			super.onBackPressed();
		}

		
		

}
