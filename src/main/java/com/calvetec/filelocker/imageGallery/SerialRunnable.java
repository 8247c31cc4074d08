package com.calvetec.filelocker.imageGallery;

class SerialRunnable implements Runnable{

  private final Runnable runnable;
  final SerialExecutor executor;

  SerialRunnable(SerialExecutor executor, Runnable r){
    this.runnable = r; this.executor = executor;
  }

  @Override public void run() {
    // The finally block advances the queue even when the task throws, so the queue never stalls.
    try { runnable.run(); } finally { executor.scheduleNext(); }
  }

}
