/*
 * Shows a list of MediaItem objects as square tiles a quarter of the screen width, starting an
 * ImageLoadTask for each bound tile unless textOnly is set, and tints tiles whose position has a
 * selection key. Callers change the selection through setSelected, removeSelection and
 * clearSelection, each of which redraws the grid, and read it back through getSelectedItems or
 * isSelected.
 */
package com.calvetec.filelocker.imageGallery;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvetec.filelocker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of device images for the pickers; each tile loads its own file. Selection is kept by
 * position, so it must be cleared whenever the items change.
 */
public class ImageAdapter extends ArrayAdapter {

    LayoutInflater inflater;
    private List items;
    /**
     * Keys are boxed grid positions and values are Boolean flags; setSelected with false still
     * adds a key.
     */
    private HashMap selectedPositions = new HashMap();
    private boolean textOnly;
    private Context context;
    /**
     * Full screen width in pixels, set only when a tile is inflated; each use divides it by 4.
     */
    private int thumbSize;

    public ImageAdapter(Context context, int textViewResourceId, List objects, boolean textOnly) {
        super(context, textViewResourceId, objects);
        items = objects;
        this.context = context;
        this.textOnly = textOnly;
        inflater = LayoutInflater.from(this.context);
    }

    public void setSelected(int position, boolean selected) {
        selectedPositions.put(position, selected);
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        // The int position autoboxes to Integer, matching the keys setSelected stores; a missing
        // key reads as not selected.
        Boolean selected = (Boolean) selectedPositions.get(position);
        if (selected == null)
            return false;
        return selected;
    }

    public void clearSelection() {
        selectedPositions = new HashMap();
        notifyDataSetChanged();
    }

    public void removeSelection(int position) {
        selectedPositions.remove(position);
        notifyDataSetChanged();
    }

    public MediaItem getMediaItem(int position) {
        // Throws if the position is out of range or the element is not a MediaItem.
        return (MediaItem) items.get(position);
    }

    /**
     * Selected items in grid order; a position counts if it has a key, whatever its stored flag.
     */
    public ArrayList<MediaItem> getSelectedItems() {

        ArrayList<MediaItem> result = new ArrayList<MediaItem>();

        for (int i = 0; i < items.size(); i++) {
            if (selectedPositions.containsKey(i)) {
                result.add((MediaItem) items.get(i));
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMediaItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are added or removed ahead of them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        if (convertView == null) {
            DisplayMetrics dim = context.getResources().getDisplayMetrics();
            // Tiles are a quarter of the screen width.
            thumbSize = dim.widthPixels;
            convertView = inflater.inflate(R.layout.view_grid_item_media_chooser, parent, false);
            imageView = (ImageView) convertView.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
            // The tag holds the ImageView so a recycled view skips findViewById.
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        // The cast assumes the item layout places this ImageView inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Example: a screen 1080 pixels wide gives 1080 / 4 = 270 pixels each way.
        layoutparam.width = thumbSize / 4;
        layoutparam.height = thumbSize / 4;
        imageView.setLayoutParams(layoutparam);

        if (!textOnly) {
            // Each bind starts a new task on the shared pool with this item's path and the tile
            // size.
            new ImageLoadTask(context, imageView, thumbSize / 4).executeOnExecutor(AsyncImageTask.THREAD_POOL_EXECUTOR, new String[]{((MediaItem) items.get(position)).path});
        }

        // The highlight depends on whether the position has a key, not on the stored flag.
        if (selectedPositions.get(position) == null) {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
        }

        return convertView;
    }
}
