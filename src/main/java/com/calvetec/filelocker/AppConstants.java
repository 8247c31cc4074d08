/*
 * Holds one app-wide compile-time boolean flag, fixed to true.
 */
package com.calvetec.filelocker;

public final class AppConstants {
	
	public static final boolean enabled = true;
	
	 
}
