/*
 * Accepts only names that end in a dot followed by the given extension. With "png", "a.png"
 * matches but "apng" does not, and the match is case-sensitive.
 */
package com.calvetec.filelocker;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
	final ImageSelectorActi activity;
	private final String extension;

	ExtensionFilter(ImageSelectorActi activity, String extension) {

		this.activity = activity;
		this.extension = extension;

	}

	public boolean accept(File dir, String name) {
		return (name.endsWith("." + extension));
	}
}
