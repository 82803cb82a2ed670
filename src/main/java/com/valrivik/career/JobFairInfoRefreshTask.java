/*
 * Run by the scheduler, it requests the owner's jobFairId with the stored token and has the
 * owner's handler receive the reply.
 */
package com.valrivik.career;

import com.valrivik.config.SettingsStore;

class JobFairInfoRefreshTask implements Runnable {
    final JobFairInfoFragment owner;
    JobFairInfoRefreshTask(JobFairInfoFragment owner) {
        this.owner = owner;
    }

	@Override
	public void run() {
		owner.jobFairApi.getJobFairInfoDetail(SettingsStore.getInstance().getToken(),
				owner.jobFairId,owner.handler, null);
	}
}
