package com.calvetec.filelocker.image;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileScanner {

    public FileScanner() {
    }

    /**
     * Returns null on any failure: a missing file, bad gzip data, or a stored object that is not a
     * List.
     */
    public List readList(String paramString) {
        List localObject = null;
        try (FileInputStream localFileInputStream = new FileInputStream(paramString)) {
            ObjectInputStream localObjectInputStream = new ObjectInputStream(new GZIPInputStream(localFileInputStream));

            localObject = (List) localObjectInputStream.readObject();
            localObjectInputStream.close();
            return localObject;
        } catch (Exception paramFile) {
            localObject=null;
            paramFile.getStackTrace();
        }
        return localObject;
    }

    /**
     * Overwrites the file. Every element must be Serializable, or the resulting IOException is
     * swallowed and nothing is reported.
     */
    public void writeList(String paramString, List paramList) {
        try {
            ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(paramString)));
            localObjectOutputStream.writeObject(paramList);
            localObjectOutputStream.flush();
            localObjectOutputStream.close();
        } catch (IOException paramFile) {
            paramFile.getStackTrace();
        }
    }

    public File[] listFiles(File paramFile, FilenameFilter[] paramArrayOfFilenameFilter, int paramInt) {
        Collection localCollection = collectFiles(paramFile, paramArrayOfFilenameFilter, paramInt);
        return (File[]) localCollection.toArray(new File[localCollection.size()]);
    }

    /**
     * Depth 0 lists only direct children. Depth 1 also lists the children of each subdirectory,
     * which are scanned with depth 0.
     */
    public Collection collectFiles(File paramFile, FilenameFilter[] paramArrayOfFilenameFilter, int paramInt) {
        Collection localVector = new Vector();
        // listFiles gives null for a non-directory or an unreadable one, which yields an empty
        // result.
        File[] arrayOfFile = paramFile.listFiles();
        if (arrayOfFile != null) {
            for (File localObject : arrayOfFile) {
                // A file is added once for each filter that accepts it, so a name matching two
                // filters appears twice. An empty filter array adds nothing.
                for (FilenameFilter localFilter : paramArrayOfFilenameFilter) {
                    if (paramArrayOfFilenameFilter != null)
                        if (!localFilter.accept(paramFile, localObject.getName()))
                            continue;
                    localVector.add(localObject);
                    Log.v("ImageViewFlipper", "Added: " + localObject.getName());
                }
                // a negative depth recurses without limit, a positive one only into directories
                if ((paramInt > -1) && ((paramInt <= 0) || (!localObject.isDirectory())))
                    continue;
                localVector.addAll(collectFiles(localObject, paramArrayOfFilenameFilter, paramInt - 1));
            }
        }

            return localVector;

    }

}
