/*
 * Backs a grid of page images in which each cell holds only a square thumbnail a quarter of the
 * screen wide, tinted when selected. The paths and a parallel list of bitmaps arrive together in
 * the constructor, and each bind passes the position's bitmap and path to PageThumbnailTask.
 * getSelectedPaths also records the selected positions, which getSelectedIndexes hands back, so it
 * must run first.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvetec.filelocker.imageGallery.AsyncImageTask;
import com.calvetec.filelocker.imageGallery.PageThumbnailTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PageGridAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList paths = new ArrayList();
    ArrayList bitmaps = new ArrayList();
    /**
     * Taken from the display metrics only when a cell is inflated.
     */
    private int screenWidth;
    private HashMap selection = new HashMap();
    /**
     * Selected positions as decimal strings. It is null until getSelectedPaths first runs and is
     * rebuilt on each of its calls.
     */
    ArrayList selectedIndexes;

    public PageGridAdapter(Context c, ArrayList paths, ArrayList bitmaps) {
        this.context = c;
        this.paths = paths;
        this.bitmaps = bitmaps;
        this.inflater = LayoutInflater.from(context);
    }

    public Set getSelectedPositions() {
        return selection.keySet();
    }

    public void setSelected(int position, boolean value) {
        selection.put(position, value);
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        Boolean value = (Boolean) selection.get(position);
        return (value == null ? false : value);
    }

    public void clearSelection() {
        selection = new HashMap();
        notifyDataSetChanged();
    }

    public void deselect(int position) {
        selection.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }
    
    /**
     * With positions 1 and 3 selected, returns [paths[1], paths[3]] and leaves selectedIndexes as
     * ["1", "3"], both in list order.
     */
    public ArrayList getSelectedPaths() {
        ArrayList selectedPaths = new ArrayList();
        selectedIndexes = new ArrayList();
        for (int i = 0; i < paths.size(); i++) {
            if (selection.containsKey(i)) {
            	selectedPaths.add(paths.get(i));
            	selectedIndexes.add(String.valueOf(i));
            }
        }    
        return selectedPaths;
    }
    
    /**
     * Reflects only the last getSelectedPaths call; later selection changes are not included until
     * it is called again.
     */
    public ArrayList getSelectedIndexes(){
		return selectedIndexes;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageGridHolder holder = null;
        if (convertView == null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            convertView = inflater.inflate(R.layout.page_item_griditem, parent, false);
            holder = new PageGridHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (PageGridHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        // A quarter of the screen width; a 1080-pixel screen gives 270 by 270 cells.
        params.width = screenWidth / 4;
        params.height = screenWidth / 4;
        holder.thumbnail.setLayoutParams(params);
        // bitmaps needs an element at every position of paths. A null element passes the cast, but
        // a missing one throws.
        PageThumbnailTask thumbnailTask = new PageThumbnailTask(context, holder.thumbnail, screenWidth / 4, (Bitmap) bitmaps.get(position));
        
        thumbnailTask.executeOnExecutor(AsyncImageTask.THREAD_POOL_EXECUTOR, new String[]{(String) paths.get(position)});
        // Only key presence decides the tint; the else branch resets recycled cells.
        if (selection.get(position) != null) {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
        }

        return convertView;
    }
}
