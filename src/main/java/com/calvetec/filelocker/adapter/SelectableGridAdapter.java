/*
 * Binds media items to grid cells, using the audio layout or, once extensions are set, the
 * document layout. Checked positions live in a map keyed by position: the action-mode callback
 * writes them through setChecked and removeChecked, and getView and getCheckedItems read them back
 * to colour cells and collect the selection. Each bind sizes the thumbnail to a sixth of the
 * screen width and, unless textOnly is set, queues a thumbnail task for the item's path.
 */
package com.calvetec.filelocker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.filelocker.R;
import com.calvetec.filelocker.imageGallery.AsyncImageTask;
import com.calvetec.filelocker.imageGallery.MediaItem;
import com.calvetec.filelocker.imageGallery.AudioThumbnailTask;
import com.calvetec.filelocker.imageGallery.DocumentThumbnailTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Custom adapter class to handle grid item items
 *
 */
public class SelectableGridAdapter extends ArrayAdapter {
	/**
	 * Maps Integer positions to Boolean values. getCheckedItems and getView test only whether a
	 * key is present, while isChecked reads the stored value, so removeChecked is what takes a
	 * position out of the selection.
	 */
	private HashMap checkedStates = new HashMap();
	/**
	 * items drives the count, thumbnails and checked items. displayItems supplies only the label
	 * text, must be set before getView runs, and must be at least as long as items. extensions is
	 * set only for documents, which use the documents_item layout.
	 */
	private List displayItems,items,extensions;
	private Context context;
	private boolean textOnly;
	/**
	 * Read only when a cell is inflated; reused cells keep the value from the last inflation.
	 */
	private int screenWidth;

	LayoutInflater inflater;

	public SelectableGridAdapter(Context context, int layout, List items,
			boolean textOnly) {
		super(context, layout, items);
		this.items = items;
		this.context = context;
		this.textOnly = textOnly;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the map's live key view. After clearChecked swaps in a new map, a set returned
	 * earlier still reflects the old map.
	 */
	public Set getCheckedPositions() {
		return checkedStates.keySet();
	}

	public void setChecked(int position, boolean checked) {
		checkedStates.put(position, checked);
		notifyDataSetChanged();
	}

	public void setDisplayItems(List displayItems) {
		this.displayItems = displayItems;
	}

	public void setTitlesAndExtensions(List displayItems, List extensions) {
		this.displayItems = displayItems;
		this.extensions = extensions;
	}

	public boolean isChecked(int position) {
		Boolean checked = (Boolean) checkedStates.get(position);
		if (checked == null)
			return false;
		return checked;
	}

	public void clearChecked() {
		checkedStates = new HashMap();
		notifyDataSetChanged();
	}

	public void removeChecked(int position) {
		checkedStates.remove(position);
		notifyDataSetChanged();
	}

	// Helper to get the item at a position.
	public MediaItem getFileItem(int position) {
		return (MediaItem) items.get(position);
	}

	/**
	 * Scans positions 0 to items.size()-1 in order, so the result follows grid order and any key
	 * at or past the end is ignored; an empty selection gives an empty list.
	 */
	public ArrayList getCheckedItems() {
		ArrayList checkedItems = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			if (checkedStates.containsKey(i)) {
				checkedItems.add(items.get(i));
			}
		}
		return checkedItems;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFileItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder holder = null;
		if (convertView == null) {
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			holder = new GridItemViewHolder(this);
			// A cell's layout is fixed when it is inflated and kept through its tag, so the choice
			// depends on whether extensions were set at that moment.
			if (extensions == null) {
				convertView = inflater.inflate(R.layout.view_grid_item_audiogrid,
						parent, false);
				holder.thumbView = (ImageView) convertView
						.findViewById(R.id.audio_grid_item_imageview);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.audio_file_name);
			} else {
				convertView = inflater.inflate(R.layout.documents_item,
						parent, false);
				holder.thumbView = (ImageView) convertView
						.findViewById(R.id.document_grid_item_imageview);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.document_file_name);
				holder.extView = (TextView) convertView
						.findViewById(R.id.document_ext_name);
			}
			// Keep the holder on the view for reuse
			convertView.setTag(holder);
		} else {
			holder = (GridItemViewHolder) convertView.getTag();
		}

		// Set the proper layout params
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbView
				.getLayoutParams();
		// For a screen 1080 pixels wide, the thumbnail becomes 180 by 180 pixels.
		params.width = screenWidth / 6;
		params.height = screenWidth / 6;
		holder.thumbView.setLayoutParams(params);

		// Only load the thumb if we are not showing text only.
		if (!textOnly) {
			// Documents show the document placeholder instead of the audio one.
			AsyncImageTask thumbnailTask = extensions == null ? new AudioThumbnailTask(context, holder.thumbView,
					screenWidth / 6) : new DocumentThumbnailTask(context, holder.thumbView, screenWidth / 6);
			// Each bind queues a new task on AsyncImageTask.SERIAL_EXECUTOR with the path from
			// items, so a reused cell gets another task every time it is rebound.
			thumbnailTask.executeOnExecutor(AsyncImageTask.SERIAL_EXECUTOR, new String[] { ((MediaItem) items.get(
					position)).path });
		}
		// The label comes from displayItems at the same position, not from items.
		holder.nameView.setText(((MediaItem) displayItems.get(position)).path);
		if (extensions != null)
			holder.extView.setText((String) extensions.get(position));
		if (checkedStates.get(position) != null)
			convertView.setBackgroundColor(context.getResources().getColor(
					android.R.color.holo_blue_light));
		else
			convertView.setBackgroundColor(context.getResources().getColor(
					android.R.color.background_light));
		return convertView;

	}

}
