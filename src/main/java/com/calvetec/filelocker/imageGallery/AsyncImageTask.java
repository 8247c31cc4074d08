package com.calvetec.filelocker.imageGallery;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Back-port of AsyncTask for the thumbnail loaders: doInBackground runs on the given executor and
 * its result reaches onPostExecute on the main thread through ResultHandler.
 */
public abstract class AsyncImageTask {

	// Runs tasks in parallel on threads named by ChooserThreadFactory.
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1,
			TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128), new ChooserThreadFactory());

	// Runs tasks one at a time in submission order.
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	private static final ResultHandler handler = new ResultHandler(Looper.getMainLooper());

	private final TaskCallable worker;
	private final FutureTask future;
	private volatile Status status = Status.PENDING;
	final AtomicBoolean invoked = new AtomicBoolean();

	public AsyncImageTask() {
		worker = new TaskCallable(this);
		future = new FutureTask(worker);
	}

	protected abstract Object doInBackground(Object... params);

	protected void onPostExecute(Object result) {
	}

	protected void onProgressUpdate(Object... values) {
	}

	/**
	 * Starts doInBackground(params) on exec; a String[] is passed on as the params array itself.
	 */
	public final AsyncImageTask executeOnExecutor(Executor exec, Object... params) {
		status = Status.RUNNING;
		worker.params = params;
		exec.execute(future);
		return this;
	}

	// Called on the worker thread: hands the result to the main thread (message 1).
	Object postResult(Object result) {
		handler.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
		return result;
	}

	// Called on the main thread by ResultHandler.
	void finish(Object result) {
		onPostExecute(result);
		status = Status.FINISHED;
	}
}
