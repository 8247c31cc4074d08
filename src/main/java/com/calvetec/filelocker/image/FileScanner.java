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

/**
 * Stores a List as GZIP-compressed Java serialization and reads it back. It also collects files
 * under a directory whose names pass any of a set of filters, going as deep as a depth argument
 * allows.
 */
public class FileScanner {

    public FileScanner() {
    }

    /**
     * Returns null on any failure, such as a missing file, data that is not GZIP or an object that
     * is not a List. The caller gets no other sign of the error.
     */
    public List readList(String path) {
        List list = null;
        try (FileInputStream fileInput = new FileInputStream(path)) {
            ObjectInputStream objectInput = new ObjectInputStream(new GZIPInputStream(fileInput));

            list = (List) objectInput.readObject();
            objectInput.close();
            return list;
        } catch (Exception e) {
            list=null;
            e.getStackTrace();
        }
        return list;
    }

    /**
     * Replaces any existing file at path. An IOException is caught here and not passed on to the
     * caller.
     */
    public void writeList(String path, List list) {
        try {
            ObjectOutputStream objectOutput = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(path)));
            objectOutput.writeObject(list);
            objectOutput.flush();
            objectOutput.close();
        } catch (IOException e) {
            e.getStackTrace();
        }
    }

    public File[] listFiles(File directory, FilenameFilter[] filters, int depth) {
        Collection files = collectFiles(directory, filters, depth);
        // Copies the Vector into an array of the same size, in the order the files were found.
        return (File[]) files.toArray(new File[files.size()]);
    }

    public Collection collectFiles(File directory, FilenameFilter[] filters, int depth) {
        Collection files = new Vector();
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child is added once for each filter that accepts it, so a name matched by two
                // filters appears twice. An empty filters array adds nothing, but recursion below
                // still happens.
                for (FilenameFilter filter : filters) {
                    if (filters != null)
                        if (!filter.accept(directory, child.getName()))
                            continue;
                    files.add(child);
                    Log.v("ImageViewFlipper", "Added: " + child.getName());
                }
                // a negative depth recurses without limit, a positive one only into directories
                if ((depth > -1) && ((depth <= 0) || (!child.isDirectory())))
                    continue;
                // Example: depth 1 adds the directory's children, then recurses with depth 0 into
                // each subdirectory, which adds its own children and stops. With -1 the depth
                // keeps falling (-2, -3 …) and files are recursed into as well, where listFiles
                // returns null and adds nothing.
                files.addAll(collectFiles(child, filters, depth - 1));
            }
        }

            return files;

    }

}
