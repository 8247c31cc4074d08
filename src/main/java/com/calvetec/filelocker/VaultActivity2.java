/*
 * Supplies the five pages of a pager: image, audio, video, document and other files. Each page's
 * grid, buttons and progress views are built on demand, and a background task is started to fill
 * it. The instance is the shared hub for the page listeners, action-mode callbacks and tasks. They
 * receive it in their constructors and pass selections, paths, intents and positions through its
 * package-visible fields rather than through parameters, so a field such as videosToDelete has to
 * be written before the task that reads it starts. loadFolderPaths builds the folder list for the
 * move-out dialogs. Instantiating some pages also ends the selection and action mode of another
 * page.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.calvetec.filelocker.database.ImageThumbGdbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;
import com.calvetec.filelocker.database.VideoThumbGdbDatabase;

import java.io.File;
import java.util.ArrayList;

public class VaultActivity2 extends PagerAdapter {

    /**
     * Views of the latest built page of each kind; they are replaced each time that page is
     * instantiated again.
     */
    public ProgressBar imageLoading, audioLoadingBar, videoLoading,
            documentLoadingBar, otherLoading, audioProgressBar, documentProgressBar,
            otherProgressBar, videoProgressBar, imageProgressBar;

    /**
     * Per-page grid adapters, not assigned in this class; instantiateItem null-checks them because
     * a page may not have been set up yet.
     */
    PageGridAdapter imageController;
    SelectableGridAdapter audioAdapter;
    VideoGridAdapter videoController;
    DocumentGridAdapter documentAdapter;
    OtherFileGridAdapter otherAdapter;

    /**
     * Active contextual modes, stored by the action-mode callbacks' onPrepareActionMode so that
     * another page can finish them; null until a mode starts.
     */
    ActionMode imageActionMode, documentActionMode, videoActionMode,
            audioActionMode, otherActionMode;

    Activity activity;

    /**
     * Page built by the latest instantiateItem call; null for a position outside 0 to 4.
     */
    View currentPage;

    GridView imageGrid, audioGrid, videoGrid, documentGrid, otherGrid;

    /**
     * Lists shared with callbacks and tasks: a callback copies a controller's selection into one,
     * for example videosToDelete, and the task started right after reads it here.
     */
    ArrayList<String> imagePaths, imageIds, audioPaths, audioNames,
            videoPaths, videoIds, videoRestorePaths, shareVideoPaths,
            documentPaths, documentNames, selectedImagesToMove, selectedImagesToShare,
            imagesToDelete, videosToDelete, otherPaths, otherNames,
            documentExtensions, otherExtensions, videoNames, imageSelectedIndexes,
            videoSelectedIndexes, selectedAudioToDelete, selectedAudioToMove, selectedAudioToShare,
            selectedDocumentsToDelete, selectedDocumentsToMove, selectedDocumentsToShare,
            deletePaths, otherRestorePaths, sharePaths;
    ArrayList<Bitmap> imageBitmaps, videoBitmaps;
    ArrayList<ThumbRecord> thumbRecords, videoRecords;

    private ImageView addImageButton, addAudioButton, addVideoButton,
            addDocumentButton, addOtherButton;

    TextView imageCountText, audioCountText, videoCountText, documentCountText,
            otherCountText;

    LinearLayout imageProgressLayout, audioProgressLayout, videoProgressLayout,
            documentProgressLayout, otherProgressLayout;
    TextView audioProgressText, documentProgressText, otherProgressText, videoProgressText,
            imageProgressText;

    private ImageView imageHelpButton, audioHelpButton, videoHelpButton,
            documentHelpButton, otherHelpButton;

    /**
     * folderPaths stays null until loadFolderPaths runs; pageTitles has five entries, which fixes
     * the page count.
     */
    String[] folderPaths, pageTitles = new String[5];
    /**
     * selectedFolderIndex is set by the folder spinners as an index into folderPaths;
     * clickedPosition is the tapped video, set before PlayGuestVideoTask starts.
     */
    int imagePosition, audioPosition, documentPosition, clickedPosition,
            otherIndex, selectedFolderIndex;

    ImageThumbGdbDatabase thumbDatabase;
    VideoThumbGdbDatabase videoDb;

    /**
     * Intents prepared by click listeners before a task starts; videoIntent is replaced by a new
     * Intent on every video tap.
     */
    Intent openIntent, openImageIntent, videoIntent, audioIntent,
            documentIntent;

    public VaultActivity2(Activity activity) {

        this.activity = activity;
        // Initialising database storage
        thumbDatabase = new ImageThumbGdbDatabase(activity);
        videoDb = new VideoThumbGdbDatabase(activity);

        // Density code from private preferences, 4 when unset; only 1, 2 and 3 select the shorter
        // titles, any other value selects the padded ones.
        int density = activity.getSharedPreferences("PREFERENCE",
                Context.MODE_PRIVATE).getInt("density", 4);
        if (density == 1 || density == 2 || density == 3) {
            // compact titles for low densities
            pageTitles[0] = " IMAGE";
            pageTitles[1] = " AUDIO";
            pageTitles[2] = " VIDEO";
            pageTitles[3] = "DOCUMENT ";
            pageTitles[4] = "OTHER";
        } else {
            // set default size
            pageTitles[0] = "  IMAGE ";
            pageTitles[1] = "  AUDIO ";
            pageTitles[2] = "  VIDEO ";
            pageTitles[3] = "  DOCUMENT  ";
            pageTitles[4] = "  OTHER ";
        }

    }

    /**
     * Rebuilds folderPaths from the external storage root: index 0 is the root itself, followed by
     * each entry accepted by DirectoryFilter. Example: a root holding three accepted folders
     * yields four entries, so spinner position 2 means the second listed folder. Called from the
     * callbacks' onPrepareActionMode before a move dialog reads the array.
     */
    final void loadFolderPaths() {
        // get directory tree
        File ext = new File(Environment.getExternalStorageDirectory().getPath());
        // get all folders in root directory
        File[] listed = ext.listFiles(new DirectoryFilter(this));
        // listFiles returns null when the directory cannot be listed; an empty array then leaves
        // folderPaths holding only the root.
        if (listed == null) {
            listed = new File[0];
        }
        // One extra slot keeps index 0 for the root, so each listed folder moves up by one.
        folderPaths = new String[listed.length + 1];
        folderPaths[0] = Environment.getExternalStorageDirectory().getPath();

        for (int i = 0; i < listed.length; i++) {
            folderPaths[i + 1] = listed[i].toString();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page View returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Always 5, the size given to pageTitles where it is declared.
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Reset so that a position matching no branch returns null rather than an earlier page.
        currentPage = null;

        // Each branch follows the same order: end another grid's selection, inflate and add the
        // layout, bind its views into the fields, attach listeners that receive this adapter, then
        // start the page's load task.
        if (position == 0) { // If Image fragment page
            // The null checks cover a video page that has not been set up yet.
            if (videoController != null) {
                videoController.clearSelection();
            }
            if (videoActionMode != null) {
                videoActionMode.finish();
            }

            currentPage = activity.getLayoutInflater().inflate(
                    R.layout.page_item, container, false);

            // This page is added before its views are bound and the others afterwards; the result
            // is the same, since findViewById searches the inflated page itself.
            container.addView(currentPage);

            imageGrid = (GridView) currentPage.findViewById(R.id.gridview);
            imageLoading = (ProgressBar) currentPage
                    .findViewById(R.id.loading_img);
            addImageButton = (ImageView) currentPage
                    .findViewById(R.id.addImages);
            imageProgressLayout = (LinearLayout) currentPage
                    .findViewById(R.id.ll_wait_image);
            imageProgressBar = (ProgressBar) currentPage
                    .findViewById(R.id.pb_wait_image);
            imageProgressText = (TextView) currentPage
                    .findViewById(R.id.tv_wait_image);
            imageCountText = (TextView) currentPage
                    .findViewById(R.id.totaliamgesVault);

            imageHelpButton = (ImageView) currentPage
                    .findViewById(R.id.help_act_btn);

            // set up listeners
            imageGrid
                    .setMultiChoiceModeListener(new ImageActionModeCallback(
                            this));
            imageGrid.setOnItemClickListener(new ImagePageItemClickListener(this));
            imageGrid
                    .setOnItemLongClickListener(new ImagePageItemLongClickListener(
                            this));
            addImageButton.setOnClickListener(new AddImageClickListener(this));
            imageHelpButton.setOnClickListener(new GuestPageHelpClickListener(this));

            // load images

            new LoadGuestImagesTask(this).execute();
        }

        // The audio page clears its own adapter's checks and finishes its own mode rather than
        // another page's.
        if (position == 1) { // if Audio fragment page
            if (audioAdapter != null) {
                audioAdapter.clearChecked();
            }

            if (audioActionMode != null) {
                audioActionMode.finish();
            }

            currentPage = activity.getLayoutInflater().inflate(
                    R.layout.page_item_audio, container, false);

            audioGrid = (GridView) currentPage
                    .findViewById(R.id.gridview_audio);
            audioLoadingBar = (ProgressBar) currentPage
                    .findViewById(R.id.loading_audio);
            addAudioButton = (ImageView) currentPage
                    .findViewById(R.id.addmusic);
            audioProgressLayout = (LinearLayout) currentPage
                    .findViewById(R.id.ll_wait_audio);
            audioProgressBar = (ProgressBar) currentPage
                    .findViewById(R.id.pb_wait_audio);
            audioProgressText = (TextView) currentPage
                    .findViewById(R.id.tv_wait_audio);
            audioHelpButton = (ImageView) currentPage
                    .findViewById(R.id.help_audio_btn);
            audioCountText = (TextView) currentPage
                    .findViewById(R.id.totalaudioVault);

            container.addView(currentPage);

            // set up listeners
            audioGrid
                    .setMultiChoiceModeListener(new AudioActionModeCallback(
                            this));
            audioGrid.setOnItemClickListener(new AudioPageItemClickListener(this));
            audioGrid
                    .setOnItemLongClickListener(new AudioItemLongClickListener(
                            this));
            addAudioButton.setOnClickListener(new AddAudioClickListener(this));
            audioHelpButton.setOnClickListener(new GuestPageHelpClickListener(this));

            // load music
            new LoadAudioTask(this).execute();

        }

        // Entering the video page ends both the image and the other-files selections and modes.
        if (position == 2) { // If video fragment page

            if (imageController != null) {
                imageController.clearSelection();
            }
            if (imageActionMode != null) {
                imageActionMode.finish();
            }

            if (otherAdapter != null) {
                otherAdapter.clearSelection();
            }
            if (otherActionMode != null) {
                otherActionMode.finish();
            }

            currentPage = activity.getLayoutInflater().inflate(
                    R.layout.page_item_video, container, false);

            videoGrid = (GridView) currentPage
                    .findViewById(R.id.gridview_video);
            videoLoading = (ProgressBar) currentPage
                    .findViewById(R.id.loading_video);
            addVideoButton = (ImageView) currentPage
                    .findViewById(R.id.addVideo);
            videoProgressLayout = (LinearLayout) currentPage
                    .findViewById(R.id.ll_wait_video);
            videoProgressBar = (ProgressBar) currentPage
                    .findViewById(R.id.pb_wait_video);
            videoProgressText = (TextView) currentPage
                    .findViewById(R.id.tv_wait_video);
            videoCountText = (TextView) currentPage
                    .findViewById(R.id.totalvideosVault);
            videoHelpButton = (ImageView) currentPage
                    .findViewById(R.id.help_vid_btn);

            container.addView(currentPage);

            // set up listeners
            videoGrid
                    .setMultiChoiceModeListener(new GuestVideoActionModeCallback(
                            this));
            // Taps store the position on this adapter and start PlayGuestVideoTask.
            videoGrid.setOnItemClickListener(new GuestVideoItemClickListener(this));
            videoGrid
                    .setOnItemLongClickListener(new GuestVideoItemLongClickListener(
                            this));
            addVideoButton.setOnClickListener(new AddGuestVideoClickListener(this));
            // The video page uses its own help listener, which opens the same OverlayHelp screen
            // as the other pages.
            videoHelpButton.setOnClickListener(new GuestVideoHelpClickListener(
                    this));
            new LoadVideosTask(this).execute();

        }

        // Like the audio page, the document page resets its own selection and mode.
        if (position == 3) { // if Document Fragment page
            if (documentAdapter != null) {
                documentAdapter.clearSelection();
            }
            if (documentActionMode != null) {
                documentActionMode.finish();
            }

            currentPage = activity.getLayoutInflater().inflate(
                    R.layout.page_item_document, container, false);

            documentGrid = (GridView) currentPage
                    .findViewById(R.id.gridview_document);
            documentLoadingBar = (ProgressBar) currentPage
                    .findViewById(R.id.loading_document);
            addDocumentButton = (ImageView) currentPage
                    .findViewById(R.id.adddocument);
            documentProgressLayout = (LinearLayout) currentPage
                    .findViewById(R.id.ll_wait_docum);
            documentProgressBar = (ProgressBar) currentPage
                    .findViewById(R.id.pb_wait_docum);
            documentProgressText = (TextView) currentPage
                    .findViewById(R.id.tv_wait_docum);
            documentCountText = (TextView) currentPage
                    .findViewById(R.id.totaldocVault);
            documentHelpButton = (ImageView) currentPage
                    .findViewById(R.id.help_docum_btn);

            container.addView(currentPage);

            // set up listeners
            documentGrid
                    .setMultiChoiceModeListener(new DocumentActionModeCallback(
                            this));
            documentGrid
                    .setOnItemClickListener(new DocumentItemClickListener(this));
            documentGrid
                    .setOnItemLongClickListener(new DocumentItemLongClickListener(
                            this));
            addDocumentButton
                    .setOnClickListener(new AddDocumentClickListener(this));
            documentHelpButton
                    .setOnClickListener(new GuestPageHelpClickListener(this));

            new LoadDocumentTask(this).execute();

        }

        // The other-files page ends the video selection, as the image page does.
        if (position == 4) { // if Other files Fragment page

            if (videoController != null) {
                videoController.clearSelection();
            }
            if (videoActionMode != null) {
                videoActionMode.finish();
            }

            currentPage = activity.getLayoutInflater().inflate(
                    R.layout.page_item_other, container, false);

            otherGrid = (GridView) currentPage.findViewById(R.id.gridview_other);
            otherLoading = (ProgressBar) currentPage
                    .findViewById(R.id.loading_other);
            addOtherButton = (ImageView) currentPage
                    .findViewById(R.id.addOther);
            otherProgressLayout = (LinearLayout) currentPage
                    .findViewById(R.id.ll_wait_others);
            otherProgressBar = (ProgressBar) currentPage
                    .findViewById(R.id.pb_wait_others);
            otherProgressText = (TextView) currentPage
                    .findViewById(R.id.tv_wait_others);
            otherCountText = (TextView) currentPage
                    .findViewById(R.id.totalotherVault);
            otherHelpButton = (ImageView) currentPage
                    .findViewById(R.id.help_other_btn);

            container.addView(currentPage);

            otherGrid
                    .setMultiChoiceModeListener(new OtherActionModeCallback(
                            this));
            otherGrid.setOnItemClickListener(new OtherItemClickListener(this));
            otherGrid
                    .setOnItemLongClickListener(new OtherItemLongClickListener(
                            this));
            addOtherButton.setOnClickListener(new AddOtherClickListener(this));
            otherHelpButton.setOnClickListener(new GuestPageHelpClickListener(this));

            new LoadGuestOtherFilesTask(this).execute();

        }

        // The returned view is the key that isViewFromObject and destroyItem receive back.
        return currentPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return object == view;
    }

}
