/*
 * On a long press, flips the grid item's checked state by the adapter's selection flag and
 * consumes the press.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class OtherFilesGLongClickListener  implements  OnItemLongClickListener {
	
	final OtherFilesG owner;
	
	OtherFilesGLongClickListener (OtherFilesG owner)
	{
		this.owner= owner;
	}
	
	
	@Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
		        {
		                       // Going through setItemChecked lets the grid's modal choice mode
		                       // notify the action callback, which updates the adapter and the
		                       // title.
		                       owner.gridView.setItemChecked(position, !owner.adapter.isSelected(position));
		                       // Returning true consumes the long press, so no normal click
		                       // follows it.
		                       return true;
		              }

}
