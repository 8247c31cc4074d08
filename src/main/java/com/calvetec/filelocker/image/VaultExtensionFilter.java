/*
 * Accepts vault file names ending in a dot plus one configured extension; the directory argument
 * is ignored.
 */
package com.calvetec.filelocker.image;

import java.io.File;
import java.io.FilenameFilter;

class VaultExtensionFilter implements FilenameFilter {
	
	final ImageListFragment fragment;
	
	private final String extension;

	VaultExtensionFilter(ImageListFragment fragment, final String extension)	{
		this.fragment = fragment;
		this.extension = extension;
	}
 
	@Override
	public boolean accept(File directory, String name)	{
		// Case-sensitive: with extension png, a.png passes while a.PNG and apng fail.
		return name.endsWith("." + extension);
	}
}
