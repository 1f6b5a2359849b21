/*
 * A WorkManager worker whose doWork does nothing and reports success, so each run completes at
 * once.
 */
package me.fenteza.hiketop.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class AppSyncWorker extends Worker {

    public AppSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
