/*
 * Two integer resource ids, one for images and one for documents.
 */
package com.calvetec.filelocker;

public final class MediaTypeIds {
	public static final int documents = 2131427329;
	public static final int image = 2131427328;
}
