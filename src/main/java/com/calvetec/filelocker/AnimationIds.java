/*
 * Integer resource ids for four animations, used by name as compile-time constants.
 */
package com.calvetec.filelocker;

public final class AnimationIds {
	public static final int fade_in = 2130968576;
	public static final int move_left = 2130968577;
	public static final int move_right = 2130968578;
	public static final int rotate = 2130968579;
}
