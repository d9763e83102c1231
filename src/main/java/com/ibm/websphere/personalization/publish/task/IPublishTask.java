/*
 * Makes a work-manager Task a publish task whose progress callers can poll through the same status
 * type that IPublishManager.startPublishTask returns.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.workmanager.Task;

public interface IPublishTask extends Task {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724S31, " +
        "© Copyright Northwind Systems 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
	public IPublishTaskStatus getStatus();
}
