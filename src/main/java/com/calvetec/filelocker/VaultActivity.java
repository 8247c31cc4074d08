/*
 * Acts as the PagerAdapter for five vault pages: image, audio, video, document and other, in that
 * order. instantiateItem inflates each page's layout and keeps its grid, progress, text and button
 * views in fields. It then attaches per-page listeners and starts that page's loader task; those
 * listeners and tasks reach back into this object's shared lists, adapters, action modes and
 * indexes. Before building a page, it clears the selection and finishes the action mode of some
 * pages. loadFolders fills folderPaths for the send dialogs, whose spinner sets
 * selectedFolderIndex.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvetec.filelocker.database.ImageThumbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;
import com.calvetec.filelocker.database.VideoThumbDatabase;

import java.io.File;
import java.util.ArrayList;

public class VaultActivity extends PagerAdapter {

    /*
     * Databases and action modes
     */
    ImageThumbDatabase thumbDatabase;
    VideoThumbDatabase videoDatabase;    
    /**
     * imageMode and videoMode are stored by their choice listeners in onPrepareActionMode, so
     * instantiateItem can finish them when another page is built. All start null.
     */
    ActionMode imageMode, audioMode, videoMode, documentMode, otherMode;
    
    /*
     * Pager grids
     */
    GridView imageGrid, audioGrid, videoGrid, documentGrid, otherGrid;

    /*
     * Progress bar
     */
    public ProgressBar imageProgress, audioProgress, videoProgress, documentProgress, otherProgress, 
    				   imageLoadingProgress, audioLoadingProgress, videoLoadingProgress, documentLoadingProgress, otherLoadingProgress;
    
    /*
     * Pager titles
     */
    String[] pageTitles = new String[5];
    
    /*
     * Pager intents
     */
    Intent imageIntent, audioIntent, videoIntent, documentIntent, otherIntent;
    
    /*
     * Pager views
     */
    View pageView;
    
    /*
     * Pager files
     */
    ArrayList<String> imagePaths, imageIds, 
    		  audioPaths, audioNames, 
    		  videoPaths, videoNames, videoIds, 
    		  documentPaths, documentNames, documentExtensions, 
    		  otherPaths, otherNames, otherExtensions;
    ArrayList<Bitmap> imageBitmaps, videoBitmaps;
    ArrayList<ThumbRecord> imageThumbs, videoThumbs;
    
    /*
     * Vault files
     */
    ArrayList<String> audioPathsToDelete, audioPathsToExport, audioPathsToShare, documentPathsToDelete, documentPathsToExport, 
    		  imagesToDelete, imageSelectedIndexes, imagePathsToShare, imagePathsToExport, documentPathsToShare,
    		  videosToDelete, videoSelectedIndexes, shareVideoPaths, restoreVideoPaths,
    		  deleteFilePaths, restoreFilePaths, shareFilePaths;
    
    /*
     * GridAdapters
     */
    PageGridAdapter imageSelection;
    /**
     * instantiateItem null-checks each of these adapters before clearing its selection.
     */
    SelectableGridAdapter audioAdapter;
    DocumentGridAdapter documentAdapter;
    OtherFileGridAdapter otherAdapter;
    VideoGridAdapter videoSelection;

    /*
     * Buttons
     */
    private ImageView addImagesButton, addAudioButton, addVideoButton, addDocumentButton, addOtherButton,
    			   	  helpImageButton, helpAudioButton, helpVideoButton, helpDocumentButton, helpOtherButton;
    
    /*
     * Layouts
     */
    LinearLayout imageLoadingLayout, audioLoadingLayout, videoLoadingLayout, documentLoadingLayout, otherLoadingLayout;

    /*
     * TextViews
     */
    TextView imageCountText, audioCountText, videoCountText, documentCountText, otherCountText,
    		 imageLoadingText, audioLoadingText, videoLoadingText, documentLoadingText, otherLoadingText;
    
    /*
     * Other variables
     */
    Activity activity;
    
    /**
     * selectedPosition is the grid position last tapped on the video page. selectedFolderIndex is
     * the spinner position in folderPaths chosen in a send dialog, with 0 meaning the storage
     * root.
     */
    int selectedImageIndex, selectedAudioIndex, selectedDocumentIndex,
    	selectedPosition, selectedOtherIndex,
    	
    	selectedFolderIndex;
    
    /**
     * Entry 0 is always the external storage root and the rest are its subfolders accepted by
     * DirectoryFilter. It is rebuilt by loadFolders each time a page's selection mode is prepared.
     */
    String[] folderPaths;
    
    
    /**
     * constructor
     * @param activity the hosting activity
     */
    public VaultActivity(Activity activity) {
		this.activity = activity;
		thumbDatabase = new ImageThumbDatabase(activity);
        videoDatabase = new VideoThumbDatabase(activity);

        // density is read from the private "PREFERENCE" store; when the key is absent it reads as
        // 4.
        SharedPreferences preferences = activity.getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE);
    	final int density = preferences.getInt("density", 4);

    	// Values 1 to 3 get titles with less padding, e.g. " IMAGE". Any other value, including
    	// the default 4, gets the wider ones, e.g. "  IMAGE ".
    	if(density == 1 || density == 2 || density == 3){
    		pageTitles[0] = (" IMAGE");
    		pageTitles[1] = (" AUDIO");
    		pageTitles[2] = (" VIDEO");
    		pageTitles[3] = ("DOCUMENT ");
    		pageTitles[4] = ("OTHER");
	    }
    	else{
		    pageTitles[0] = ("  IMAGE ");
		    pageTitles[1] = ("  AUDIO ");
	        pageTitles[2] = ("  VIDEO ");
	        pageTitles[3] = ("  DOCUMENT  ");
	        pageTitles[4] = ("  OTHER ");
    	}
	}
    
    /**
     * Fills folderPaths with the external storage root followed by the
     * entries of that root accepted by DirectoryFilter.
     */
    final void loadFolders() {
    	
    	System.out.println("inside getalldirectory");

    	File fileFolder = new File(Environment.getExternalStorageDirectory().getPath());
	    // Only direct entries of the storage root that DirectoryFilter accepts are listed, not
	    // deeper folders.
	    File[] list = fileFolder.listFiles(new DirectoryFilter(this));
	    // listFiles returns null when the storage cannot be read
	    if(list == null){
	    	list = new File[0];
	    }

	    // One slot more than the listing keeps the root at index 0. With two accepted folders the
	    // array has 3 entries: the root, then both folders in the order listFiles returned them.
	    // An empty listing leaves length 1.
	    folderPaths = new String[list.length + 1];
	    folderPaths[0] = Environment.getExternalStorageDirectory().getPath();

	    for(int i=0; i < list.length; i++){
	    	// The offset of one skips slot 0, which holds the root.
	    	folderPaths[i + 1] = list[i].toString();
	    }
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    	// object is the page view returned by instantiateItem, so removing it undoes that call's
    	// addView.
    	container.removeView((View) object);
    }

    @Override
    public int getCount() {

    	// Always 5, the size of pageTitles, so the pager asks only for positions 0 to 4.
    	return pageTitles.length;
    }
    
    @Override
	public CharSequence getPageTitle(int position) {
    	
        return pageTitles[position];
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
    	
    	// pageView is shared across calls. Resetting it makes a position outside 0 to 4 return
    	// null, and after any call it holds the most recently built page.
    	pageView = null;
    	
    	// Building the image page clears the video page's selection and finishes its action mode
    	// first.
    	if(position==0){
    		if(videoSelection  != null){
    			videoSelection.clearSelection();
    		}
    		if(videoMode != null)
    			videoMode.finish();
    		
        	// Here the view is added before its children are looked up, while the other pages add
        	// it afterwards. Either order works because inflate was called with attachToRoot
        	// false.
        	pageView = activity.getLayoutInflater().inflate(R.layout.page_item, container, false);
            container.addView(pageView);

            imageGrid = (GridView) pageView.findViewById(R.id.gridview);
    		imageProgress = (ProgressBar) pageView.findViewById(R.id.loading_img);
        	addImagesButton = (ImageView) pageView.findViewById(R.id.addImages);
        	
        	imageLoadingLayout = (LinearLayout) pageView.findViewById(R.id.ll_wait_image);
    		imageLoadingProgress = (ProgressBar) pageView.findViewById(R.id.pb_wait_image);
    		imageLoadingText = (TextView) pageView.findViewById(R.id.tv_wait_image);
        	imageCountText = (TextView) pageView.findViewById(R.id.totaliamgesVault);
        	helpImageButton = (ImageView) pageView.findViewById(R.id.help_act_btn);
        	
        	// Each build creates new listener objects, so the selected count of a fresh
        	// ImageChoiceListener starts at zero for the new grid.
        	imageGrid.setMultiChoiceModeListener(new ImageChoiceListener(this));

    		imageGrid.setOnItemClickListener(new ImagePageItemClickListener(this));

    		imageGrid.setOnItemLongClickListener(new ImagePageItemLongClickListener(this));

    		addImagesButton.setOnClickListener(new AddImagesClickListener(this));

    		helpImageButton.setOnClickListener(new ImageHelpClickListener(this));

    		// The loader is started last, after the views and listeners it may use are already in
    		// their fields.
    		new VaultImageLoader(this).execute();
        }

        if(position==1){

        	// The audio page clears only its own checked state and action mode before rebuilding.
        	if(audioAdapter  != null){ audioAdapter.clearChecked(); }
    		if(audioMode != null)
    			audioMode.finish();
        	pageView = activity.getLayoutInflater().inflate(R.layout.page_item_audio, container, false);
        	audioGrid = (GridView) pageView.findViewById(R.id.gridview_audio);    		
    		audioProgress = (ProgressBar) pageView.findViewById(R.id.loading_audio);
        	addAudioButton = (ImageView) pageView.findViewById(R.id.addmusic);
        	
        	audioLoadingLayout = (LinearLayout) pageView.findViewById(R.id.ll_wait_audio);
    		audioLoadingProgress = (ProgressBar) pageView.findViewById(R.id.pb_wait_audio);
    		audioLoadingText = (TextView) pageView.findViewById(R.id.tv_wait_audio);
    		helpAudioButton = (ImageView) pageView.findViewById(R.id.help_audio_btn);
    		
        	audioCountText = (TextView) pageView.findViewById(R.id.totalaudioVault);
            container.addView(pageView);
            
            audioGrid.setMultiChoiceModeListener(new AudioChoiceListener(this));

    		audioGrid.setOnItemClickListener(new AudioPageItemClickListener(this));

    		audioGrid.setOnItemLongClickListener(new ItemLongClickToggle(this));

    		addAudioButton.setOnClickListener(new OpenAudioListPageClickListener(this));

    		helpAudioButton.setOnClickListener(new ImageHelpClickListener(this));

    		new VaultAudioLoader(this).execute();

        }

        if(position==2){
        	
        	// Building the video page clears both the image and the other selections and finishes
        	// both of their modes.
        	if(imageSelection  != null){
    			imageSelection.clearSelection();
    		}
    		if(imageMode != null)
    			imageMode.finish();
    		if(otherAdapter != null)
    		{
    			otherAdapter.clearSelection();
    		}
    		if(otherMode != null)
    			otherMode.finish();
    		
    		pageView = activity.getLayoutInflater().inflate(R.layout.page_item_video, container, false);
        	videoGrid = (GridView) pageView.findViewById(R.id.gridview_video);
        	
    		videoProgress = (ProgressBar) pageView.findViewById(R.id.loading_video);
        	addVideoButton = (ImageView) pageView.findViewById(R.id.addVideo);
        	videoLoadingLayout = (LinearLayout) pageView.findViewById(R.id.ll_wait_video);
    		videoLoadingProgress = (ProgressBar) pageView.findViewById(R.id.pb_wait_video);
    		videoLoadingText = (TextView) pageView.findViewById(R.id.tv_wait_video);
        	videoCountText = (TextView) pageView.findViewById(R.id.totalvideosVault);
        	helpVideoButton = (ImageView) pageView.findViewById(R.id.help_vid_btn);
        	
            container.addView(pageView);
            
            videoGrid.setMultiChoiceModeListener(new VideoChoiceListener(this));

    		videoGrid.setOnItemClickListener(new VideoPageItemClickListener(this));

    		videoGrid.setOnItemLongClickListener(new VideoPageItemLongClickListener(this));

    		addVideoButton.setOnClickListener(new AddVideoClickListener(this));

    		helpVideoButton.setOnClickListener(new VideoHelpClickListener(this));

    		// Video is the only page whose help button uses VideoHelpClickListener.
    		new VaultVideoLoader(this).execute();

        }

        if(position==3){
        	
        	// The document page resets only its own selection and mode.
        	if(documentAdapter  != null){
    			documentAdapter.clearSelection();
    		}
    		if(documentMode != null)
    			documentMode.finish();
        	
    		pageView = activity.getLayoutInflater().inflate(R.layout.page_item_document, container, false);
    		documentGrid = (GridView) pageView.findViewById(R.id.gridview_document);
    		
    		documentProgress = (ProgressBar) pageView.findViewById(R.id.loading_document);
        	addDocumentButton = (ImageView) pageView.findViewById(R.id.adddocument);
        	
        	documentLoadingLayout = (LinearLayout) pageView.findViewById(R.id.ll_wait_docum);
    		documentLoadingProgress = (ProgressBar) pageView.findViewById(R.id.pb_wait_docum);
    		documentLoadingText = (TextView) pageView.findViewById(R.id.tv_wait_docum);
        	documentCountText = (TextView) pageView.findViewById(R.id.totaldocVault);
        	helpDocumentButton = (ImageView) pageView.findViewById(R.id.help_docum_btn);            
        	
            container.addView(pageView);

            documentGrid.setMultiChoiceModeListener(new DocumentChoiceListener(this));

    		documentGrid.setOnItemClickListener(new DocumentItemClickListener(this));

    		documentGrid.setOnItemLongClickListener(new DocumentItemLongClickListener(this));

    		addDocumentButton.setOnClickListener(new AddDocumentClickListener(this));

    		helpDocumentButton.setOnClickListener(new ImageHelpClickListener(this));

    		new VaultDocumentLoader(this).execute();

		}
      if(position==4){
    	// The other page, like the image page, resets the video selection and mode rather than its
    	// own.
    	if(videoSelection  != null){
    			videoSelection.clearSelection();
    		}
    		if(videoMode != null)
    			videoMode.finish();
    	  
    	pageView = activity.getLayoutInflater().inflate(R.layout.page_item_other, container, false);
    	otherGrid = (GridView) pageView.findViewById(R.id.gridview_other);
    	
    	otherProgress = (ProgressBar) pageView.findViewById(R.id.loading_other);
    	addOtherButton = (ImageView) pageView.findViewById(R.id.addOther);
    	otherLoadingLayout = (LinearLayout) pageView.findViewById(R.id.ll_wait_others);
    	otherLoadingProgress = (ProgressBar) pageView.findViewById(R.id.pb_wait_others);
    	otherLoadingText = (TextView) pageView.findViewById(R.id.tv_wait_others);
    	otherCountText = (TextView) pageView.findViewById(R.id.totalotherVault);
    	helpOtherButton = (ImageView) pageView.findViewById(R.id.help_other_btn);
    	
      	container.addView(pageView);

        otherGrid.setMultiChoiceModeListener(new OtherChoiceListener(this));

		otherGrid.setOnItemClickListener(new OtherItemClickListener(this));

		otherGrid.setOnItemLongClickListener(new OtherItemLongClickListener(this));

		addOtherButton.setOnClickListener(new AddOtherClickListener(this));

		helpOtherButton.setOnClickListener(new ImageHelpClickListener(this));

		new VaultOtherLoader(this).execute();

     }
        
        // The view itself is returned as the page key, which is what destroyItem and
        // isViewFromObject rely on.
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // An identity match suffices because instantiateItem returns the page view as its own key.
        return object == view;
    }
}
