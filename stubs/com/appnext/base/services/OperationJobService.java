// Stand-in for the Appnext SDK's OperationJobService: the job the JobScheduler runs. It has no
// operations to run, so each job ends at once.
package com.appnext.base.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class OperationJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) { return false; }

    @Override
    public boolean onStopJob(JobParameters params) { return false; }
}
