/*
 * Carries one thumbnail row between the databases and their callers: id, file location and image
 * bytes. Constructors without an id leave it at 0, which insertThumb ignores because it never
 * writes the id column.
 */
package com.calvetec.filelocker.database;

public class ThumbRecord {
	private int thumbId;
	private String location;

	private byte[] bitmap;

	public ThumbRecord(int id) {
		this.thumbId = id;

	}

	public ThumbRecord(int id, String location, byte[] bitmap) {
		this.thumbId = id;
		this.location = location;
		this.bitmap = bitmap;

	}

	public ThumbRecord(String location, byte[] bitmap) {
		this.location = location;
		this.bitmap = bitmap;

	}

	public ThumbRecord() {

	}

	public int getThumbId() {
		return thumbId;
	}

	public void setThumbId(int id) {
		this.thumbId = id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setBitmap(byte[] bitmap) {
		this.bitmap = bitmap;
	}

	public String getLocation() {
		return this.location;
	}

	public byte[] getBitmap() {
		return this.bitmap;
	}
}
