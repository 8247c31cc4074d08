/*
 * Toggles a gallery item's selection on tap. Before a new selection it checks the item's file size
 * against GalleryConfig.maxSizeMb and the shared selected count against maxSelection, showing a
 * toast and stopping if either fails. It then keeps GalleryFragment.selectedPaths and
 * GalleryConfig.selectedCount in step, notifies the fragment's listener, and stores the path list
 * as the activity result.
 */
package com.calvetec.filelocker.imageGallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calvetec.filelocker.R;

import java.io.File;

class ImageClickListener implements AdapterView.OnItemClickListener {
	
	final GalleryFragment fragment;
	ImageClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
	{
                ImageAdapter adapter = (ImageAdapter) parent.getAdapter();
                MediaItem item = adapter.getMediaItem(pos);
                boolean maxReached = false;
                long sizeExceededBy;
                
                File f = new File(item.path.toString());
                // Computed against the user cap, because the second argument is true.
                sizeExceededBy = GalleryConfig.exceededSizeMb(f, true);
                
                // The size and limit checks apply only when selecting; deselecting always
                // proceeds.
                if(!item.selected)
                {
                	if(sizeExceededBy != 0)
                	{
                		Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.file_size_exeeded) +"  "+ GalleryConfig.maxSizeMb + " " + fragment.getActivity().getResources().getString(R.string.mb), Toast.LENGTH_SHORT).show();
                		return;
                	}
		            if (GalleryConfig.maxSelection == GalleryConfig.selectedCount)
		            { 
		                maxReached = true;
		                // A count of 0 or 1 uses the singular "file" string, and larger counts use
		                // "files".
		                if(GalleryConfig.selectedCount < 2){
		                		Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.max_limit_file)+"  "+GalleryConfig.selectedCount + " " + fragment.getActivity().getResources().getString(R.string.file), Toast.LENGTH_SHORT).show();
		                		return;
		                }
		                	
		                else{
		                	Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.max_limit_file)+"  "+GalleryConfig.selectedCount + " " + fragment.getActivity().getResources().getString(R.string.files), Toast.LENGTH_SHORT).show();
		                	return;
		                }
		                	
		            }
		        }
		        // Every path that sets maxReached returns above, so here this is always a plain
		        // toggle.
		        item.selected = maxReached ? false : !item.selected;
                
                // Redraws the grid so the item's new selected state shows before the path
                // bookkeeping below.
                adapter.notifyDataSetChanged();
                       
                
		        if(item.selected){
		        	fragment.selectedPaths.add(item.path.toString());
		        	GalleryConfig.selectedCount++;
		        }
		        else{
		        	fragment.selectedPaths.remove(item.path.toString().trim());
		        	GalleryConfig.selectedCount--;
		        }
		
		        if(fragment.selectionListener != null)
		        {
		            // Reports the list size, not GalleryConfig.selectedCount.
		            fragment.selectionListener.onSelectionChanged(fragment.selectedPaths.size());
		            
		            Intent data = new Intent();
		            data.putStringArrayListExtra("list", fragment.selectedPaths);
		            // Result is reset on every toggle, so leaving the activity at any point
		            // returns the current paths under "list".
		            fragment.getActivity().setResult(Activity.RESULT_OK, data);     
		        }
	}

}
