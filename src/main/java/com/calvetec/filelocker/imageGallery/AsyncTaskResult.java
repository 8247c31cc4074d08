/*
 * Pairs a task with the argument array that ResultHandler hands back to that task, either as a
 * finished result or as a progress update.
 */
package com.calvetec.filelocker.imageGallery;

class AsyncTaskResult {
  final AsyncImageTask task;
  final Object[] args;
  
  AsyncTaskResult(AsyncImageTask task, Object... args){
    this.task = task; this.args = args;
  }
}
