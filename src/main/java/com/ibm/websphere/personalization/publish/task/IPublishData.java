/*
 * Carries one piece of publish content for IPublishManager.processTaskData: a stream of the data,
 * the id of the task it belongs to, and its target path in plain and constrained form.
 */
package com.ibm.websphere.personalization.publish.task;

import java.io.InputStream;

public interface IPublishData {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724S31, " +
        "© Copyright Northwind Systems 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
	public InputStream getInputStream();
    public String getTaskId();
    public String getTargetPath();
	public String getTargetConstrainedPath();

}
