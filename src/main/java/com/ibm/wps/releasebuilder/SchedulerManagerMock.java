package com.ibm.wps.releasebuilder;

/**
 * Answers NamingServiceMock's lookup of the portal's scheduler manager bean. The release builder
 * schedules no tasks, so the mock has no members.
 */
class SchedulerManagerMock {
}
