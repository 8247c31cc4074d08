/*
 * Holds fixed int ids for the three device-admin XML resources.
 */
package com.calvetec.filelocker;

public final class Xml {
	public static final int device_admin_general = 0x7f050000;

	public static final int device_admin_headers = 0x7f050001;

	public static final int device_admin_sample = 0x7f050002;
}
