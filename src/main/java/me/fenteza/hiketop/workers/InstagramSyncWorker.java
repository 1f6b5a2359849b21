/*
 * A WorkManager worker that is built from a context and parameters; doWork does no work of its
 * own.
 */
package me.fenteza.hiketop.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class InstagramSyncWorker extends Worker {


    public InstagramSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        return null;
    }
}
