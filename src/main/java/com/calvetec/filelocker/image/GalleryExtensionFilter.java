/*
 * Accepts a file name when it ends with a dot plus one configured extension; the directory
 * argument is never consulted.
 */
package com.calvetec.filelocker.image;

import java.io.File;
import java.io.FilenameFilter;

class GalleryExtensionFilter implements FilenameFilter {
	
	final ImageGalleryFragment fragment;
	
	private final String extension;

	GalleryExtensionFilter(ImageGalleryFragment fragment, final String extension)	{
		this.fragment = fragment;
		this.extension = extension;
	}
 
	@Override
	public boolean accept(File directory, String name)	{
		// Matching is case-sensitive: with extension jpg, photo.jpg passes but photo.JPG and
		// photojpg do not.
		return name.endsWith("." + extension);
	}
}
