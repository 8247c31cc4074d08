/*
 * Supplies ViewPager pages for the gallery fragment, one per path in its imageList. Each page
 * inflates a layout holding an image view and a spinner, hands the file to the fragment's image
 * loader with its display options, and lets PagerImageLoadListener show and hide the spinner. The
 * inflated page view is itself the key object, so destroyItem removes it and isViewFromObject
 * compares by equality.
 */
package com.calvetec.filelocker.image;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calvetec.filelocker.R;
import com.renrolin.ZoomAttacher;

class GalleryImagePagerAdapter extends PagerAdapter {

	final ImageGalleryFragment fragment;
	
	private LayoutInflater layoutInflater;
	
	GalleryImagePagerAdapter(ImageGalleryFragment fragment) {
		this.fragment = fragment;
		
		// The inflater comes from the fragment's activity, so the fragment must be attached when
		// the adapter is built.
		layoutInflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	/** Attaches the zoom controller with a matrix-change and a tap listener.
	 */
	private void attachZoom(ImageView imageView) 
	{
		ZoomAttacher zoom = new ZoomAttacher(imageView);
		ZoomAttacher.maxScale=5f;
		ZoomAttacher.minScale=.6f;
		
		zoom.setOnMatrixChangeListener( new ImageMatrixListener(fragment) );
		
		zoom.setOnViewTapListener( new ImageTapListener(fragment) );
	}

	@Override
	public int getCount() {
		// imageList must already be filled; onCreate fills it before onCreateView builds this
		// adapter.
		return fragment.imageList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = layoutInflater.inflate(R.layout.item_pager_image, container, false);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		fragment.imageLoader.displayImage("file://"+fragment.imageList.get(position), imageView, fragment.displayOptions, new PagerImageLoadListener(this, spinner));

		container.addView(imageLayout, 0);
		
		// Each instantiated page replaces the fragment's single attacher field, so it holds the
		// attacher of the page built most recently.
		fragment.photoViewAttacher = new ZoomAttacher(imageView);
		fragment.photoViewAttacher.update();
				
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// A null state means the pager keeps nothing for this adapter across recreation, matching
		// the empty restoreState.
		return null;
	}
	
}
