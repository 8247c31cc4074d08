package com.calvetec.filelocker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PageImageAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList paths = new ArrayList();
    ArrayList bitmaps = new ArrayList();
    SparseBooleanArray loadState;
    private DisplayImageOptions displayOptions;
    private HashMap selection = new HashMap();
    

    public PageImageAdapter(Context c, ArrayList paths) {
        this.context = c;
        this.inflater = LayoutInflater.from(context);
        loadState = new SparseBooleanArray();
        this.paths = paths;
        // Stub, empty and error drawables cover loading, blank URIs and failures. Caching in
        // memory and on disk avoids repeat decodes, considerExifParams applies EXIF orientation,
        // and RGB_565 uses 2 bytes per pixel instead of 4, dropping alpha.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public Set getSelectedPositions() {
        return selection.keySet();
    }

    /**
     * Each call redraws the whole grid.
     */
    public void setSelected(int position, boolean value) {
        selection.put(position, value);
        notifyDataSetChanged();
    }

    public void setBitmaps(ArrayList bitmaps) {
        this.bitmaps = bitmaps;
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
     * Scans positions in list order, so the result follows grid order regardless of click order;
     * keys beyond the list are skipped.
     */
    public ArrayList getSelectedPaths() {
        ArrayList selectedPaths = new ArrayList();
        for (int i = 0; i < paths.size(); i++) {
            if (selection.containsKey(i)) {
                selectedPaths.add(paths.get(i));
            }
        }
        return selectedPaths;
    }

    @Override
    public int getCount() {
        return paths.size();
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
            // With no parent passed, layout_ attributes on the item layout's root are not applied.
            view = inflater.inflate(R.layout.page_item_griditem, null);
            view.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // Looked up on every bind because this adapter keeps no holder.
        final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.progress);

        ImageLoader.getInstance().displayImage("file://" + paths.get(position), imageView, displayOptions, new PageLoadingListener(this, spinner), new PageProgressListener(this, spinner));

        // A present key gives the blue tint; the else branch resets recycled views.
        if (selection.get(position) != null) {
            view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
        } else {
            view.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
        }

        return view;
    }
}
