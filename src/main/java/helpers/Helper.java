/*
 * Callers reach load through AsyncTask, so task.load() runs off the main thread. The try block
 * turns any Exception into a Runnable calling task.onError, and a single post() delivers whichever
 * Runnable resulted.
 */
package helpers;

import android.os.Handler;
import android.os.Looper;

import tasks.Task;

/**
 * Runs a task on the calling (background) thread and delivers its answer, or its error, on the main
 * thread.
 */
public class Helper {
    public static Helper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(Task task) {
        Runnable answer;
        try {
            answer = task.load();
        } catch (Exception e) {
            answer = () -> task.onError(e);
        }
        mainHandler.post(answer);
    }
}
