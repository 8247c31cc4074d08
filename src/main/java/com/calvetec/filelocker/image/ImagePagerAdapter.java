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

/**
 * Supplies ViewPager pages for the image paths held by ImagePagerFragment. Each page inflates a
 * layout, attaches pinch zoom whose matrix and tap listeners point back at the fragment, and asks
 * the fragment's image loader to load the file with the fragment's display options.
 * LoadingStatusListener drives the page's progress bar during the load. The page view itself is
 * the object that identifies a page, so removing and matching pages use it directly.
 */
class ImagePagerAdapter extends PagerAdapter {

    final ImagePagerFragment fragment;
    private LayoutInflater inflater;

    ImagePagerAdapter(ImagePagerFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    private void setupZoom(ImageView imageView) {
        ZoomAttacher imageAttacher = new ZoomAttacher(imageView);
        // These limits are static, so they apply to every ZoomAttacher, not just this one:
        // zoom runs from half size to double size.
        ZoomAttacher.maxScale = 2.0f;
        ZoomAttacher.minScale = 0.5f;

        // The listeners hold the fragment rather than this page, so every page reports to the same
        // place.
        imageAttacher.setOnMatrixChangeListener(new FragmentMatrixListener(fragment));
        imageAttacher.setOnViewTapListener(new FragmentTapListener(fragment));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        // Follows fragment.imagePaths, which has to be non-null before the pager asks for a count.
        return fragment.imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = inflater.inflate(R.layout.item_pager_image, container, false);
        assert rootView != null;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
        setupZoom(imageView);

        this.fragment.imageLoader.displayImage("file://" + fragment.imagePaths.get(position), imageView, this.fragment.displayOptions, new LoadingStatusListener(this, progressBar));
        // Index 0 only sets the child order in the container, and the ViewPager places pages by
        // its own layout.
        container.addView(rootView, 0);
        return rootView;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Saves nothing, and restoreState ignores whatever it is given, so no page state survives
     * recreation.
     */
    public Parcelable saveState() {
        return null;
    }
}
