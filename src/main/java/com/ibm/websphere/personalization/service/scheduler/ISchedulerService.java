package com.ibm.websphere.personalization.service.scheduler;

/**
 * The scheduler service, found through the ServiceManager: each wake runs the scheduled rule
 * events that are due (CmSchedulerServiceImpl).
 */
public interface ISchedulerService {

    public void wake();
}
