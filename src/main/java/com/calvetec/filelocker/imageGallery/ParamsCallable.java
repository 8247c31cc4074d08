/*
 * Callable with a params array that must be assigned before call runs.
 */
package com.calvetec.filelocker.imageGallery;

import java.util.concurrent.Callable;

abstract class ParamsCallable implements Callable {
  Object[] params;
}
