/*
 * Runs task callbacks on the looper it is built with, unpacking AsyncTaskResult messages by their
 * what code.
 */
package com.calvetec.filelocker.imageGallery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {
  ResultHandler(Looper looper) {
    super(looper);
  }

  @Override
  public void handleMessage (Message msg) {
    AsyncTaskResult result = (AsyncTaskResult) msg.obj;
    switch (msg.what) {
      // result posted
      case 1 : result.task.finish(result.args[0]);
        break;
      // progress published
      case 2 :
        // Progress receives the whole argument array.
        result.task.onProgressUpdate(result.args);
        break;
    }
  }
}
