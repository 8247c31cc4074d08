/*
 * Supplies a fixed help screen to an expandable list. Each question in groupTitles is a group, and
 * the answer at the same index of childTexts is its child. Group and child views are built as new
 * TextViews on every call, styled with a text size, a color resource and padding chosen by screen
 * density. The shared textView field holds the view being built so that applyTextPadding can pad
 * it, which is why each builder sets the field before calling it.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

public class HelpExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Titles pair by index with childTexts, so both arrays must keep the same length and order.
	 * getGroupCount counts this array while getChildrenCount indexes childTexts, so a shorter
	 * childTexts throws ArrayIndexOutOfBoundsException.
	 */
	private String[] groupTitles = { "How are my files secured?", "Forgot password, how should I open the app?",
			"Image or video thumbnails are not appearing on the transferred files?",
			"I have copied file from file locker folder to my computer, but files are not opening?",
			"How to select files other than images, videos, audios and documents?",
			"How should I transfer an image in my file locker vault?", "How should I keep audio in vault?",
			"How should I keep video in vault?", "How should I keep documents in vault?",
			"what kind of document files are present in select documents?",
			"Its taking too much time while transferring/moving files?", "How to password protect the app?",
			"How to control notification?" };

	/**
	 * Each inner array holds one group's children. Every entry here has a single string, so each
	 * question expands to exactly one answer.
	 */
	private String[][] childTexts = new String[][] {
			{ "Files are secured through encryption and saved in app folder. No other app can access or open your files." },
			{ "While setting password, you are asked to enter a recovery email id."
					+ "If you forgot your password, you can request your password by clicking the question mark button on "
					+ "the file locker lock screen. The password will be sent to your registered recovery email. Make sure"
					+ " no one can access your recovery email address." },
			{ "This could be because you are installing the app again or the db might be corrupted (don`t worry your images are always safe). "
					+ "Just transfer back the files to another folder (using the file locker app only) and move the files again to the file locker vault (using the file locker app only). "
					+ "This will generate the thumbnails again and now you can see your thumbnails of images and videos." },
			{ "All the files sent through the file locker app into File locker folder are always in encrypted format and will not be accessible or opened by any other app,"
					+ " In order to view the files on other devices or apps, first decrypt the files by moving them in another safe folder."
					+ " Now the files can be viewed on any device or app." },
			{ "Open the file locker app and click on 'select others' in the navigation tab, then enter the extension of the file you want to search. "
					+ "The files with that extension will appear, Long press on the file to select and move to file locker vault by pressing the move button, "
					+ "Click yes to move the file to File locker vault." },
			{ "To transfer an image in the vault, go to 'select images' --- Long press on the image to select and move to file locker vault by pressing the move button, "
					+ "Click yes to move the file to File locker vault. You can find your moved image(s) in the vault below image tab in home screen." },
			{ "To transfer an audio file in the vault, go to 'select audio' --- Long press on the audio file to select and move to file locker vault by pressing the move button, "
					+ "Click yes to move the file to file locker vault. You can find your moved audio file(s) in the vault below audio tab in home screen." },
			{ "To transfer a video in the vault, go to 'select videos' --- Long press on the video to select and move to file locker vault by pressing the move button, "
					+ "Click yes to move the file to File locker vault. You can find your moved video(s) in the vault below video tab in home screen." },
			{ "To transfer a document in the vault, go to 'select documents' --- Long press on the document to select and move to file locker vault by pressing the move button, "
					+ "Click yes to move the file to File locker vault. You can find your moved document(s) in the vault below document tab in home screen." },
			{ "Document files include pdf,txt,docx,doc,xml,xls,xlsx and ppt. You can also search other document types by going to select others tab "
					+ "and enter the specific extension in the search field." },
			{ "The app has to encrypt the files and then create thumbnails for the files being transferred based on your phone processor and ram it can take some time to transfer the files. " },
			{ "Go to settings --> click on set password --> enter your password and correct mail id --> click on save button --> go back to preferences and select the password protection on." },
			{ "Go to settings, there you can find the notification on/off button. You can turn on/off notifications here." },

	};

	private Context context;
	/**
	 * Holds only the most recently built view. It is replaced on each getGroupView or getChildView
	 * call and means nothing between calls.
	 */
	private TextView textView;

	public HelpExpandableAdapter(Context context) {
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// The child text is read directly inside getChildView, so this returns null and getChildId
		// returns 0.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		// convertView is ignored, so a fresh view is built for every row instead of reusing one.
		textView = new TextView(context);

		textView.setText(childTexts[groupPosition][childPosition]);

		applyTextPadding();

		// setTextSize with a plain number uses scaled pixels, so answers are 15sp against 17sp for
		// questions.
		textView.setTextSize(15);
		textView.setTextColor(context.getResources().getColor(R.color.actionbar_color));

		return textView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return childTexts[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {

		// The position itself serves as both the group object and its id.
		return groupPosition;
	}

	@Override
	public int getGroupCount() {

		return groupTitles.length;
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		textView = new TextView(context);
		textView.setText(groupTitles[groupPosition]);

		applyTextPadding();

		textView.setTextSize(17);
		textView.setTextColor(context.getResources().getColor(R.color.actionbar_color));
		return textView;
	}

	@Override
	public boolean hasStableIds() {

		// The ids are just positions, and the adapter reports them as not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Answers are for display only and cannot be selected.
		return false;
	}

	/**
	 * Pads the current textView field with a left inset in raw pixels that grows with density, and
	 * 12 on the other sides. For example, a high-density (240 dpi) screen gets a left inset of 57.
	 * Densities without a case here, such as tvdpi or xxxhigh, keep the view's default padding.
	 */
	private void applyTextPadding() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		switch (metrics.densityDpi) {

		case DisplayMetrics.DENSITY_LOW:
			textView.setPadding(24, 8, 8, 8);
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			textView.setPadding(55, 12, 12, 12);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			textView.setPadding(57, 12, 12, 12);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			textView.setPadding(63, 12, 12, 12);
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			textView.setPadding(84, 12, 12, 12);
			break;

		}
	}
}
