/*
 * Six menu constants hold 2131492864 through 2131492869 in listed order, each inlined by javac
 * into callers.
 */
package com.calvetec.filelocker;

public final class MenuRes {
	
	public static final int activity_main_action = 2131492864;
	public static final int activity_menu = 2131492865;
	public static final int blank_menu = 2131492866;
	public static final int contextual_menu = 2131492867;
	public static final int contextual_pagermenu = 2131492868;
	public static final int popup_menu = 2131492869;
	
}
