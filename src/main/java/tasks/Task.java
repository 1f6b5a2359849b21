/*
 * load does the work and returns a follow-up Runnable. Any exception it throws goes to onError.
 */
package tasks;

/**
 * Work that helpers.Helper runs off the main thread; the answer it returns runs on the main thread.
 */
public interface Task {
    Runnable load() throws Exception;

    void onError(Exception e);
}
