/*
 * Supplies threads for the async image pool, naming each one with a shared counter that starts at
 * 1, so the threads read "ImageChooserAsync #1", "#2" and so on.
 */
package com.calvetec.filelocker.imageGallery;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ChooserThreadFactory implements ThreadFactory {
  private final AtomicInteger threadCount = new AtomicInteger(1);

  @Override
  public Thread newThread(Runnable r) {
    // getAndIncrement is atomic, so two threads created at once still get distinct numbers.
    return new Thread(r, "ImageChooserAsync #" + threadCount.getAndIncrement());
  }
}
