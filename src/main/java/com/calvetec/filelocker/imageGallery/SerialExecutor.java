/*
 * Queues runnables and passes them to AsyncImageTask.THREAD_POOL_EXECUTOR one at a time, so they
 * run in submission order and never overlap.
 */
package com.calvetec.filelocker.imageGallery;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
  final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
  Runnable active;

  protected synchronized void scheduleNext() {
    if ((active = tasks.poll()) != null) AsyncImageTask.THREAD_POOL_EXECUTOR.execute(active);
  }

  @Override
  public synchronized void execute(final Runnable r) {
    tasks.offer(new SerialRunnable(this, r));
    // When a task is already active, the new one just waits, and the SerialRunnable wrapper's
    // finally block starts it later.
    if (active == null) scheduleNext();
  }
}
