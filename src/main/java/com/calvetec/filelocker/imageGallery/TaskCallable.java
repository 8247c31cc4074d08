/*
 * Runs an AsyncImageTask's background work on a pool thread and posts the result back through the
 * owner.
 */
package com.calvetec.filelocker.imageGallery;

import android.os.Process;

class TaskCallable extends ParamsCallable {

  final AsyncImageTask owner;

  TaskCallable(AsyncImageTask im){
    owner = im;
  }

  @Override public Object call() {
    // The invoked flag is set before any work runs, so it is already true even if doInBackground
    // throws.
    owner.invoked.set(true);
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    // Uses the params field, which must be filled in before the executor calls this method.
    return owner.postResult(owner.doInBackground(params));
  }
}
