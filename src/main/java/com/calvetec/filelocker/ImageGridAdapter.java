/*
 * Backs the image selection grid: it shows a thumbnail for each path in the activity's paths list
 * and tracks which positions are checked. The checked positions are highlighted and can be turned
 * back into file paths. Checked state lives in a map of checked positions only, which setChecked,
 * uncheck and clearChecked change before asking the grid to redraw.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ImageGridAdapter extends BaseAdapter {
	final ImageSelectorActi activity;
	LayoutInflater inflater;
	Context context;
	ArrayList paths;
	SparseBooleanArray checkedPositions;
	/**
	 * Keys are Integer positions and values are true. An unchecked position is removed rather than
	 * stored as false.
	 */
	private HashMap checkedStates = new HashMap();

	public ImageGridAdapter(ImageSelectorActi imgSelector,Context context, ArrayList paths) {
		this.activity = imgSelector;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		checkedPositions = new SparseBooleanArray();
		this.paths = paths;
	}

	public Set getCheckedPositions() {
		// The returned key set is a live view of the map until clearChecked swaps in a new map.
		return checkedStates.keySet();
	}

	public void setChecked(int position, boolean status) {
		if (status) checkedStates.put(position, status); else checkedStates.remove(position);
		notifyDataSetChanged();
	}

	public boolean isChecked(int position) {
		Boolean result = (Boolean) checkedStates.get(position);
		return result == null ? false : result;
	}

	public void clearChecked() {
		checkedStates = new HashMap();
		notifyDataSetChanged();
	}

	public void uncheck(int pos) {
		checkedStates.remove(pos);
		notifyDataSetChanged();
	}

	/**
	 * Returns the entries of the constructor's paths list at checked indices, in index order. With
	 * paths [a, b, c, d] and positions 0 and 3 checked, it returns [a, d].
	 */
	public ArrayList getCheckedFiles() {
		ArrayList currentFiles = new ArrayList();

		for (int i = 0; i < paths.size(); i++) {
			if (checkedStates.containsKey(i)) {
				currentFiles.add(paths.get(i));
			}

		}
		return currentFiles;

	}

	@Override
	public int getCount() {
		return activity.paths.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_grid_image, null);
			view.setBackgroundColor(activity.getResources().getColor(android.R.color.background_light));
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);

		// Thumbnails load by file URI through the activity's image loader, and the two listeners
		// drive this row's progress bar.
		activity.imageLoader.displayImage("file://" + activity.paths.get(position), imageView, activity.displayOptions,
				new ThumbnailLoadListener(this, progressBar), new ProgressBarListener(this, progressBar));

		// The background is set on every call because a recycled view still carries the previous
		// row's highlight.
		if (checkedStates.get(position) != null) {
			view.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_blue_light));
		} else {
			view.setBackgroundColor(activity.getResources().getColor(android.R.color.background_light));
		}
		return view;
	}
}
