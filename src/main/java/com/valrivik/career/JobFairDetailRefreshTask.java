/*
 * Run by the scheduler, it requests the owner's jobFairId with the stored token and has the
 * owner's handler receive the reply.
 */
package com.valrivik.career;

import com.valrivik.config.SettingsStore;

class JobFairDetailRefreshTask implements Runnable {
    final JobFairDetailFragment owner;
    JobFairDetailRefreshTask(JobFairDetailFragment owner) {
        this.owner = owner;
    }

	@Override
	public void run() {
		owner.jobFairApi.getJobFairDetail(SettingsStore.getInstance().getToken(),
				owner.jobFairId,owner.handler, null);
	}
}
