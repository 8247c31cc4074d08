package com.calvetec.filelocker;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
	final ImageSelectorActi activity;
	private final String extension;

	ExtensionFilter(ImageSelectorActi imgSelector, String PEFT) {

		this.activity = imgSelector;
		this.extension = PEFT;

	}

	public boolean accept(File dir, String name) {
		return (name.endsWith("." + extension));
	}
}
