/*
 * Supplies ViewPager pages for the vault fragment, one per path in its imageList. Each page
 * inflates a layout with an image view and a spinner, attaches a zoom controller with vault
 * listeners, then asks the fragment's image loader to show the file while VaultImageLoadListener
 * drives the spinner. The page view doubles as the key object for destroyItem and
 * isViewFromObject.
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

class VaultImagePagerAdapter extends PagerAdapter {

	final ImageListFragment fragment;
	
	private LayoutInflater layoutInflater;
	
	VaultImagePagerAdapter(ImageListFragment fragment) {
		this.fragment = fragment;
		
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
		// The limits are static fields, shared class-wide rather than per attacher: 5 allows
		// five-fold zoom and 0.6 shrinks to 60 percent.
		ZoomAttacher.maxScale=5f;
		ZoomAttacher.minScale=.6f;
		
		zoom.setOnMatrixChangeListener( new VaultMatrixListener(fragment) );
		
		zoom.setOnViewTapListener( new VaultTapListener(fragment) );
	}

	@Override
	public int getCount() {
		// Reads imageList, so the adapter must be built only after VaultLoadTask has filled it, as
		// showImages does.
		return fragment.imageList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = layoutInflater.inflate(R.layout.item_pager_image, container, false);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		// Adds the support to zoom an image 
		attachZoom(imageView);
		
		fragment.imageLoader.displayImage("file://"+fragment.imageList.get(position), imageView, fragment.displayOptions, new VaultImageLoadListener(this, spinner));

		container.addView(imageLayout, 0);
		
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
		// Null state means the pager keeps nothing for this adapter, matching the empty
		// restoreState.
		return null;
	}
	
}
