/*
 * Backs a grid of miscellaneous files. Each cell shows a thumbnail loaded by ImageLoadTask, a name
 * and an extension, and selected positions are drawn in blue. Paths come from the constructor;
 * names and extensions come later through setFileData and are read at the same positions. The
 * selection map is changed by setSelected, deselect and clearSelection, each of which redraws the
 * grid, and it is read by getView and getSelectedFiles.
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
import com.calvetec.filelocker.imageGallery.ImageLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class OtherFileGridAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList paths = new ArrayList();
    ArrayList names = new ArrayList();
    ArrayList extensions = new ArrayList();
    /**
     * Read from the display metrics only when a cell is inflated, then reused for every later
     * bind.
     */
    private int screenWidth;

    /**
     * Keys are Integer positions. Only key presence drives the tint and getSelectedFiles;
     * isSelected also needs the stored value to be true.
     */
    private HashMap selection = new HashMap();

    public OtherFileGridAdapter(Context c, ArrayList paths) {
        this.context = c;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A live view of the current map; after clearSelection it still reflects the replaced map, not
     * the new one.
     */
    public Set getSelectedPositions() {
        return selection.keySet();
    }

    public void setSelected(int position, boolean value) {
        selection.put(position, value);
        notifyDataSetChanged();
    }

    /**
     * Must be called before the grid draws, with lists at least as long as paths, because getView
     * reads both by position.
     */
    public void setFileData(ArrayList names, ArrayList extensions) {
        this.names = names;
        this.extensions = extensions;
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
     * Scans positions from 0 upward, so with positions 4 and 1 selected the list is paths[1] then
     * paths[4], whatever the click order.
     */
    public ArrayList getSelectedFiles() {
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
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherFileGridHolder holder = null;
        if (convertView == null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            convertView = inflater.inflate(R.layout.page_item_other_griditem, parent, false);
            holder = new OtherFileGridHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.other_grid_item_pager);
            holder.name = (TextView) convertView.findViewById(R.id.other_file_name_pager);
            holder.extension = (TextView) convertView.findViewById(R.id.other_exeten_name_pager);
            convertView.setTag(holder);
        } else {
            holder = (OtherFileGridHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        // A sixth of the screen width per side; a 720-pixel screen gives 120 by 120 thumbnails.
        params.width = screenWidth / 6;
        params.height = screenWidth / 6;
        holder.thumbnail.setLayoutParams(params);

        // A new load is started for each bind, recycled cells included, on AsyncImageTask's pool
        // and sized to the cell.
        ImageLoadTask thumbnailTask = new ImageLoadTask(context, holder.thumbnail, screenWidth / 6);
        thumbnailTask.executeOnExecutor(AsyncImageTask.THREAD_POOL_EXECUTOR, new String[]{(String) paths.get(position)});

        holder.name.setText((CharSequence) names.get(position));
        holder.extension.setText((CharSequence) extensions.get(position));
         // A present key gives the blue tint; the else branch resets recycled cells to the light
         // background.
         if (selection.get(position) != null) {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
        }

        return convertView;
    }
}
