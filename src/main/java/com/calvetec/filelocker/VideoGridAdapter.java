/*
 * Backs the video grid. Each cell shows a name and a thumbnail inside a square frame a quarter of
 * the screen wide, and the thumbnail is loaded in the background from a preloaded bitmap and the
 * video path. Paths come from the constructor, and names and bitmaps come from setNamesAndBitmaps,
 * all read by position. Selection is a position-keyed map with the same set, remove and clear
 * calls as the other grid adapters, and getSelectedPaths also records the chosen positions for
 * getSelectedIndexes.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.filelocker.imageGallery.AsyncImageTask;
import com.calvetec.filelocker.imageGallery.VideoThumbnailPreviewLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class VideoGridAdapter extends BaseAdapter {    
	Context context;
	LayoutInflater inflater;
	ArrayList paths = new ArrayList();
	/**
	 * Updated only when a new cell is inflated and reused by every later bind.
	 */
	private int screenWidth;
	/**
	 * Selected positions as strings, null until getSelectedPaths runs and rebuilt on each of its
	 * calls.
	 */
	ArrayList selectedIndexes;
	ArrayList names = new ArrayList();
	private HashMap selection = new HashMap();
	/**
	 * Null until setNamesAndBitmaps is called, which getView requires before it draws.
	 */
	private ArrayList bitmaps;

	public VideoGridAdapter(Context c, ArrayList paths) {
		this.context = c;
		this.paths = paths;
		this.inflater = LayoutInflater.from(context);
	}
	
	public Set getSelectedPositions() {	
		return selection.keySet();	
	}
	
	public void setSelected(int position, boolean value) {	
		selection.put(position, value);
		notifyDataSetChanged();	
	}
	
	/**
	 * Both lists need an entry for every position in paths, because getView reads them by
	 * position.
	 */
	public void setNamesAndBitmaps(ArrayList names,ArrayList bitmaps){
		this.names = names;	
        this.bitmaps = bitmaps;
	}
	
	public boolean isSelected(int position) {	
	    Boolean value = (Boolean)selection.get(position);
	    return (value==null?false:value);	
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
	 * With positions 0 and 2 selected, returns [paths[0], paths[2]] and sets selectedIndexes to
	 * ["0", "2"]. Elements are cast to String here.
	 */
	public ArrayList getSelectedPaths(){	    
		ArrayList sels = new ArrayList();
		selectedIndexes = new ArrayList();
	    for (int i=0; i<paths.size();i++) { 
	        if (selection.containsKey(i)) {
	            String mydataString = String.valueOf(i);
	        	sels.add((String) paths.get(i));
	        	selectedIndexes.add(mydataString);
	        }	
	    }	
	    return sels;	
	}
	
	/**
	 * Reflects the last getSelectedPaths call only.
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
		VideoGridHolder holder = null;
		if(convertView==null)
		{
		     screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		     convertView = inflater.inflate(R.layout.page_item_video_griditem, parent, false);
		     holder = new VideoGridHolder(this);
			 holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_grid_item_pager);
			 holder.thumbnailFrame = (FrameLayout)convertView.findViewById(R.id.videoframe);
			 holder.name = (TextView) convertView.findViewById(R.id.video_file_name_pager);
			 convertView.setTag(holder);
		}
		else
		{
		       holder = (VideoGridHolder) convertView.getTag();		
		}
		
		// Sizes the frame rather than the image view; a 1080-pixel screen gives a 270 by 270
		// frame.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.thumbnailFrame.getLayoutParams();
		params.width = screenWidth/4;
		params.height = screenWidth/4;
		holder.thumbnailFrame.setLayoutParams(params);
		// A new loader starts on every bind, recycled cells included, and gets the position's
		// bitmap and path.
		VideoThumbnailPreviewLoader preview=new VideoThumbnailPreviewLoader(context, holder.thumbnail, screenWidth/4, (Bitmap) bitmaps.get(position));		
		preview.executeOnExecutor(AsyncImageTask.THREAD_POOL_EXECUTOR, new String[]{(String)paths.get(position)});
		holder.name.setText((CharSequence) names.get(position));
		// A present key gives the blue tint; the else branch resets reused cells.
		if(selection.get(position)!= null){
	    	convertView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
	    }
	    else{		   
	    	convertView.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
	    }
		return convertView;

	}
	
	

}
