/*
 * Empty holder class that declares no constants or other members.
 */
package com.calvetec.filelocker;

public final class AttrIds {
}
