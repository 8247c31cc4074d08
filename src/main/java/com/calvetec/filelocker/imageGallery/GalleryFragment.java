package com.calvetec.filelocker.imageGallery;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Picker page whose click listeners keep the chosen paths here and report their count to
 * selectionListener, when one is set.
 */
public class GalleryFragment extends Fragment {

	ArrayList<String> selectedPaths = new ArrayList<String>();
	SelectionListener selectionListener;

}
