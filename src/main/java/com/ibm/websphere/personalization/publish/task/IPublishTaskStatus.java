/*
 * Read-only view of one publish task: its id, start and finish times, the info and user it runs
 * with, and its PublishTaskState.
 */
package com.ibm.websphere.personalization.publish.task;

import java.util.Date;
import java.util.Locale;

public interface IPublishTaskStatus {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724S31, " +
        "© Copyright Northwind Systems 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
	public String getTaskId();
	public Date getStartTime();
	public Date getFinishTime();
	public IPublishTaskInfo getTaskInfo();
    public IUserInfo getUserInfo();
	public PublishTaskState getStatus();
    /**
     * Returns the status text for the given Locale, so the same status can be shown in different
     * languages.
     */
    public String getStatusMessage(Locale locale);

}
