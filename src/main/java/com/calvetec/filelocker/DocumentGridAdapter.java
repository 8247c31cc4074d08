/*
 * Backs a grid of document files in which each cell shows a thumbnail loaded in the background, a
 * name and an extension, and is tinted when its position is selected. Paths come in through the
 * constructor, while names and extensions arrive later through setFileData, and all three lists
 * are read by the same position. The selection is a position-keyed map: the setters change it, and
 * getView and getSelectedFiles read it. Each change calls notifyDataSetChanged so that the visible
 * cells repaint.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.filelocker.imageGallery.AsyncImageTask;
import com.calvetec.filelocker.imageGallery.DocumentThumbnailTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class DocumentGridAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList paths = new ArrayList();
    ArrayList names = new ArrayList();
    ArrayList extensions = new ArrayList();
    /**
     * Set only when a new cell is inflated; recycled cells reuse the width from the last
     * inflation.
     */
    private int screenWidth;

    /**
     * Maps Integer positions to Booleans. getView and getSelectedFiles test only whether a key is
     * present, so a key stored with false still counts there, while isSelected reports false.
     */
    private HashMap selection = new HashMap();

    public DocumentGridAdapter(Context c, ArrayList paths) {
        this.context = c;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the map's live key view. clearSelection swaps in a new map, so a set taken earlier
     * keeps the old keys.
     */
    public Set getSelectedPositions() {
        return selection.keySet();
    }

    public void setSelected(int position, boolean value) {
        selection.put(position, value);
        notifyDataSetChanged();
    }

    /**
     * Both lists need an entry for every position in paths before the grid draws, because getView
     * indexes them by position.
     */
    public void setFileData(ArrayList names, ArrayList extens) {
        this.names = names;
        this.extensions = extens;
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
     * Walks positions in list order, so the result follows grid order rather than the order of
     * selection. Selecting 5 and then 2 yields paths[2], paths[5]; keys at or beyond paths.size()
     * are ignored.
     */
    public ArrayList getSelectedFiles() {
        ArrayList sels = new ArrayList();
        for (int i = 0; i < paths.size(); i++) {
            if (selection.containsKey(i)) {
                sels.add(paths.get(i));
            }
        }
        return sels;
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
        DocumentGridHolder holder = null;
        if (convertView == null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            convertView = inflater.inflate(R.layout.page_item_document_griditem, parent, false);
            holder = new DocumentGridHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.document_grid_item_pager);
            holder.title = (TextView) convertView.findViewById(R.id.document_file_name_pager);
            holder.extension = (TextView) convertView.findViewById(R.id.document_extension_name_pager);
            convertView.setTag(holder);
        } else {
            holder = (DocumentGridHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        // Thumbnails are square at a sixth of the screen width; a 1080-pixel screen gives 180 by
        // 180.
        params.width = screenWidth / 6;
        params.height = screenWidth / 6;
        holder.thumbnail.setLayoutParams(params);

        // A new task starts on every bind, including for recycled cells, and runs on the shared
        // AsyncImageTask pool with the target size passed in.
        DocumentThumbnailTask ttask = new DocumentThumbnailTask(context, holder.thumbnail, screenWidth / 6);
        ttask.executeOnExecutor(AsyncImageTask.THREAD_POOL_EXECUTOR, new String[]{(String) paths.get(position)});

        holder.title.setText((CharSequence) names.get(position));
        holder.extension.setText((CharSequence) extensions.get(position));
        // A present key tints the cell blue; otherwise the light background is restored, which a
        // recycled cell needs.
        if (selection.get(position) != null) {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
        }

        return convertView;
    }
}
