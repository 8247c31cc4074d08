/*
 * Reports the result of a Facebook feed dialog with a toast, shown through the activity of the
 * click listener's fragment.
 */
package com.calvetec.filelocker;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class PublishCompleteListener implements WebDialog.OnCompleteListener {
	final PublishClickListener owner;
	
	PublishCompleteListener(PublishClickListener listener) {
		owner = listener;
	}
	@Override
	public void onComplete(Bundle values, FacebookException error) {
		// A result with no error counts as posted only when it carries a post_id. Without one, it
		// is reported as a cancel.
		if (error == null) {
		    final String postId = values.getString("post_id");
		    if (postId != null) {
		        Toast.makeText(owner.fragment.getActivity(), "Posted", Toast.LENGTH_SHORT).show();
		    } 
		    else {
		        Toast.makeText(owner.fragment.getActivity().getApplicationContext(), "Publish cancelled",Toast.LENGTH_SHORT).show();
		    }
		} 
		else if (error instanceof FacebookOperationCanceledException) {
		    Toast.makeText(owner.fragment.getActivity().getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
		} 
		else {
		    Toast.makeText(owner.fragment.getActivity().getApplicationContext(), "Error posting story..No Internet", Toast.LENGTH_SHORT).show();
		}
	}
}
