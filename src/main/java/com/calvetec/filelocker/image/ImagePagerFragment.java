package com.calvetec.filelocker.image;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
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

/**
 * Shows images from the external storage root in a swipeable pager, with back and share actions in
 * the action bar. onCreate records the root path and onCreateView inflates the pager and starts
 * ImageSetupTask with this fragment. scanImages walks the whole tree with one filter per extension
 * from the image string array and returns absolute paths. imagePaths and displayOptions are fields
 * read by ImagePagerAdapter.
 */
public class ImagePagerFragment extends BaseImageFragment {

    public static final int PAGE_LIMIT = 2;
    private String rootPath;
    ProgressDialog progressDialog;
    ViewPager pager;
    ArrayList imagePaths;
    DisplayImageOptions displayOptions;
    ArrayList cachedPaths;


    /**
     * Reads the disk across all of external storage, with no depth limit because of the -1. If the
     * array held "jpg" and "png", two filters would be built and /sdcard/DCIM/a.jpg would be
     * returned as that absolute path.
     */
    final ArrayList scanImages() {
        ArrayList result = new ArrayList();
        String extensions[] = getResources().getStringArray(R.array.image);
        FilenameFilter filters[] = new FilenameFilter[extensions.length];
        int index = 0;
        for (String ext : extensions)
            filters[index++] = new ExtensionFilter(this,ext);

        FileScanner scanner = new FileScanner();
        File files[] = scanner.listFiles(new File(rootPath), filters, -1);
        for (File file : files)
            result.add(file.getAbsolutePath());
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getActionBar().setHomeButtonEnabled(true);
        getActivity().getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
        // scanImages depends on this value, so it can only run after onCreate.
        rootPath = Environment.getExternalStorageDirectory().toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces the passed-in inflater with the activity's before inflating the menu.
        inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.activity_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Home finishes the whole hosting activity, not just this fragment.
                getActivity().finish();

                break;

            case R.id.item_share_acti:
                // The helper is created only for the effect of its constructor, and the object is
                // not kept.
                new ShareAppHelper(getActivity());
                break;


        }

        // Reports every item as handled, including ids not matched above.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The task starts before pager is assigned. This is safe only because its main-thread
        // callbacks cannot run until this method has returned and pager is set.
        new ImageSetupTask(this).execute(new Void[0]);
        View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        return rootView;
    }


}
