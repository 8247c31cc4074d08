/*
 * Backs a grid of media files with a selection. Each cell is a square frame a quarter of the
 * screen wide. It shows a thumbnail that VideoThumbnailLoader fills, using the bitmap at the same
 * index in thumbnails (skipped when textOnly), and the path of the entry in mediaItems. Selection
 * is kept per position and shown as a blue background. setData must run before the grid draws any
 * cell, and getSelectedItems must run before getSelectedThumbnails.
 */
package com.calvetec.filelocker.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.filelocker.R;
import com.calvetec.filelocker.imageGallery.AsyncImageTask;
import com.calvetec.filelocker.imageGallery.MediaItem;
import com.calvetec.filelocker.imageGallery.VideoThumbnailLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MediaGridAdapter extends ArrayAdapter {


    LayoutInflater inflater;
    int columns = 1;
    private List items;
    private List mediaItems;
    Bitmap placeholderBitmap;
    /**
     * Maps an Integer position to a Boolean. removeSelection and clearSelection drop keys, and
     * getSelectedItems tests only whether a key is present.
     */
    private HashMap selectedPositions = new HashMap();
    private boolean textOnly;
    private Context context;
    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    /**
     * Indexed by the same positions as items and assigned only by setData.
     */
    private ArrayList thumbnails;
    private int screenWidth;
    /**
     * Rebuilt by each getSelectedItems call and null before the first one.
     */
    private ArrayList selectedThumbnails;

    public MediaGridAdapter(Context context, int textViewResourceId, List objects, boolean textOnly) {
        super(context, textViewResourceId, objects);
        // items is the same list handed to ArrayAdapter, and getCount and getMediaItem read it
        // directly.
        items = objects;
        this.context = context;
        this.textOnly = textOnly;
        inflater = LayoutInflater.from(this.context);
    }

    public Set getSelectedPositions() {
        return selectedPositions.keySet();
    }

    public void setSelected(int position, boolean selected) {
        selectedPositions.put(position, selected);
        notifyDataSetChanged();
    }

    /**
     * Both lists are read by position in getView, so they must cover every index up to getCount.
     * This method does not call notifyDataSetChanged.
     */
    public void setData(List mediaItems, ArrayList thumbnails) {
        this.mediaItems = mediaItems;
        this.thumbnails = thumbnails;
    }

    public boolean isSelected(int position) {
        Boolean selected = (Boolean) selectedPositions.get(position);
        if (selected == null)
            return false;
        return selected;
    }

    public void clearSelection() {
        // Swaps in a new map instead of clearing the old one, so a Set obtained earlier from
        // getSelectedPositions still shows the old keys.
        selectedPositions = new HashMap();
        notifyDataSetChanged();
    }

    public void removeSelection(int position) {
        selectedPositions.remove(position);
        notifyDataSetChanged();
    }

    public MediaItem getMediaItem(int position) {
        return (MediaItem) items.get(position);
    }

    /**
     * Walks positions in ascending order and fills both lists in step. Example: with 5 items and
     * keys {3, 0}, the result is [items[0], items[3]] and the thumbnails follow the same order.
     */
    public ArrayList getSelectedItems() {

        ArrayList result = new ArrayList();
        selectedThumbnails = new ArrayList();

        for (int i = 0; i < items.size(); i++) {
            if (selectedPositions.containsKey(i)) {
                result.add(items.get(i));
                selectedThumbnails.add(thumbnails.get(i));
            }
        }
        return result;
    }

    public ArrayList getSelectedThumbnails() {
        // Returns the list from the last getSelectedItems call, so it can be stale after the
        // selection changes.
        return selectedThumbnails;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The width is read only when a cell is inflated, and recycled cells keep using the
            // value stored then.
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            convertView = inflater.inflate(R.layout.view_grid_item_videogrid, parent, false);

            holder = new ViewHolder(this);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.video_grid_item_imageview);
            holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.videoframe);
            holder.fileNameView = (TextView) convertView.findViewById(R.id.video_file_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) holder.frameLayout.getLayoutParams();
        // Square cells of a quarter of the screen width. For example, a 1080 px screen gives 270 ×
        // 270 px.
        layoutparam.width = screenWidth / 4;
        layoutparam.height = screenWidth / 4;
        holder.frameLayout.setLayoutParams(layoutparam);


        if (!textOnly) {
            // Runs again on every bind, recycled cells included. The serial executor runs loads
            // one at a time in submission order, passing the preloaded bitmap for this position
            // and the item's path.
            new VideoThumbnailLoader(context, holder.thumbnailView, screenWidth / 4, (Bitmap) thumbnails.get(position)).executeOnExecutor(AsyncImageTask.SERIAL_EXECUTOR, new String[]{((MediaItem) items.get(position)).path});
        }

        // The label comes from mediaItems, while the loader's path comes from items.
        holder.fileNameView.setText(((MediaItem) mediaItems.get(position)).path);

        // Set on every bind because a recycled view still carries the colour of the cell it last
        // showed.
        if (selectedPositions.get(position) == null) {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
        }


        return convertView;
    }
}
