package com.calvetec.filelocker;

import java.io.File;
import java.io.FilenameFilter;

class OtherFilesExtensionFilter implements FilenameFilter {
	
	final OtherFiles owner;
	private final String extension;
	
	OtherFilesExtensionFilter (OtherFiles owner,String extension)
	{
		this.owner= owner;
		this.extension =extension;
	}
	
	
	 @Override
     public boolean accept(File dir, String name) {
         // A case-sensitive suffix match that includes the dot. With "pdf", "a.pdf" passes but
         // "a.PDF" and "apdf" don't.
         return (name.endsWith("."+extension)); // Return true only if the file extension is what you want.
     }

}
