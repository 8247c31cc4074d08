package com.calvetec.filelocker;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only directories. Both vault adapters list the storage root through it to fill the
 * folder spinner of the "send out of vault" dialog.
 */
class DirectoryFilter implements FileFilter {

	DirectoryFilter(VaultActivity pager) {
	}

	DirectoryFilter(VaultActivity2 pagerAdapter) {
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory();
	}
}
