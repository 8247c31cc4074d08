/*
 * Supplies rows for a drawer list, pairing each label with the icon at the same index in a
 * drawer_list_item layout.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerListAdapter extends ArrayAdapter<String>{
	
	String[]labels;
	Integer[]icons;
	Context context;
	/**
	 * The row count comes from labels, so icons must hold at least as many entries.
	 */
	public DrawerListAdapter(Context context, Integer[]icons,String[]labels) {
		super(context, R.layout.drawer_list_item, labels);
		this.labels = labels;
		this.icons = icons;
		this.context = context;
	}
    
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, and convertView is not reused.
		View row = inflater.inflate(R.layout.drawer_list_item, null, true);
		
		TextView tvLabel = (TextView)row.findViewById(R.id.textView);
		ImageView imgIcon = (ImageView)row.findViewById(R.id.imageView);
		
		tvLabel.setText(labels[position]);
		imgIcon.setImageResource(icons[position]);
		
		return row;
	}
}
