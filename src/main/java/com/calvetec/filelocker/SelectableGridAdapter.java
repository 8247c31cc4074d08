/*
 * Grid adapter that lists files by path with a display name each, showing a thumbnail one sixth of
 * the screen width wide and a blue background for selected positions. Selection lives in a map
 * keyed by position, and each change to it calls notifyDataSetChanged so the grid redraws. Paths
 * and names are parallel lists, so setNames must supply at least as many names as there are paths
 * before the grid draws.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.filelocker.imageGallery.AsyncImageTask;
import com.calvetec.filelocker.imageGallery.AudioThumbnailTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class SelectableGridAdapter extends BaseAdapter {

	Context context;

	LayoutInflater inflater;
	ArrayList paths = new ArrayList<String>();
	ArrayList names = new ArrayList<String>();
	/**
	 * Keys are Integer positions; a key with any value, even false, counts as selected for
	 * getCheckedPaths and for the highlight.
	 */
	private HashMap checkedItems = new HashMap<>();
	private int columnWidth;

	public SelectableGridAdapter(Context gridActivity, ArrayList paths) {
		this.context = gridActivity;
		this.paths = paths;

		inflater = LayoutInflater.from(context);
	}

	public Set<?> getCheckedKeys() {
		return checkedItems.keySet();
	}

	public void setChecked(int position, boolean checked) {
		checkedItems.put(position, checked);
		notifyDataSetChanged();
	}

	public void setNames(ArrayList names) {
		this.names = names;

	}

	public boolean isChecked(int pos) {
		Boolean result = (Boolean) checkedItems.get(pos);
		// An absent position reads as unchecked.
		return result == null ? false : result;
	}

	public void clearChecked() {
		// Replaces the map rather than clearing it, so a key set taken earlier from getCheckedKeys
		// keeps its old entries.
		checkedItems = new HashMap<>();
		notifyDataSetChanged();
	}

	public void removeChecked(int position) {
		checkedItems.remove(position);
		notifyDataSetChanged();
	}

	public ArrayList getCheckedPaths() {
		ArrayList checkedList = new ArrayList<String>();
		// Walks positions in order, so the result keeps grid order regardless of the order items
		// were selected.
		for (int i = 0; i < paths.size(); i++) {

			if (checkedItems.containsKey(i)) {
				checkedList.add(paths.get(i));
			}
		}
		return checkedList;
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position) {
		return paths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			// Find the width of the display
			DisplayMetrics displayMetrics = context.getResources()
					.getDisplayMetrics();
			// Read only when a new item view is inflated; recycled views reuse the last value.
			columnWidth = displayMetrics.widthPixels;

			convertView = inflater.inflate(R.layout.page_item_audio_griditem,
					parent, false);
			holder = new GridItemHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.audio_grid_item_pager);
			holder.title = (TextView) convertView
					.findViewById(R.id.audio_file_name_pager);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams gridLayoutParams = (RelativeLayout.LayoutParams) holder.thumbnail
				.getLayoutParams();
		// On a 1080-pixel-wide display the thumbnail is 180 by 180 pixels.
		gridLayoutParams.width = columnWidth / 6;
		gridLayoutParams.height = columnWidth / 6;
		holder.thumbnail.setLayoutParams(gridLayoutParams);
		// A new thumbnail task is started on every bind, including for recycled views.
		AudioThumbnailTask task = new AudioThumbnailTask(context, holder.thumbnail,
				columnWidth / 6);
		task.executeOnExecutor(AsyncImageTask.SERIAL_EXECUTOR,
				new String[] { (String) paths.get(position) });
		holder.title.setText((CharSequence) names.get(position));
		if (checkedItems.get(position) != null) {
			convertView.setBackgroundColor(context.getResources().getColor(
					android.R.color.holo_blue_light));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					android.R.color.background_light));
		}
		return convertView;
	}

}
