/*
 * Keeps process-wide static settings for the media chooser: the selection limit, the running
 * selected count, the media types allowed and the size caps. ImageClickListener reads and updates
 * these fields directly. The class also offers a per-file size check and a builder for the loading
 * dialog.
 */
package com.calvetec.filelocker.imageGallery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calvetec.filelocker.R;

import java.io.File;

public class GalleryConfig {

	public static final int RESULT_CODE_BASE = 1000;
	public static final int REQUEST_CODE_BASE = 2000;

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    public static final int QUALITY_LOW = 100;
    public static final int QUALITY_HIGH = 200;

    public static String keyPrefix = "demoStudio";
    public static int maxSelection = 100;
    /**
     * Shared mutable count, changed by ImageClickListener on each toggle and compared with
     * maxSelection there.
     */
    public static int selectedCount = 0;
    public static boolean allowImages = true;
    public static boolean allowVideos = true;
    public static boolean enableThumbnails = true;
    public static int defaultMaxSizeMb = 20;
    public static int maxSizeMb = 20;

    public static long exceededSizeMb(File item , boolean userSelected)
    {
        long bytes = item.length();
        // Both divisions truncate, so size is whole MiB rounded down: a 21,915,238-byte file gives
        // 20 and passes a 20 MB cap.
        long size = (bytes/1024)/1024;
        // userSelected picks the user cap; otherwise the default cap applies.
        int maxSize = userSelected ? maxSizeMb : defaultMaxSizeMb;
        // Returns 0 when within the cap; otherwise it returns the whole size in MB, not the amount
        // over the cap.
        return (size <= maxSize) ? 0 : size;
    }
    
    
    public static AlertDialog.Builder createLoadingDialog(Context context)
    {
        AlertDialog.Builder loadingBox = new AlertDialog.Builder(context);
        // Not cancelable, so whoever shows this dialog must dismiss it in code.
        loadingBox.setCancelable(false);
        loadingBox.setTitle(context.getString(R.string.please_wait_text));
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the dialog attaches the view itself through setView.
        View promptView = layoutInflater.inflate(R.layout.view_loading_media_chooser, null);
        loadingBox.setView(promptView);
        return loadingBox;
    }
   
}
