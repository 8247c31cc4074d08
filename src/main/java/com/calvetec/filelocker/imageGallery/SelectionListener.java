package com.calvetec.filelocker.imageGallery;

/**
 * Callback given the number of selected paths after each selection toggle.
 */
public interface SelectionListener {
    public void onSelectionChanged(int count);
}
