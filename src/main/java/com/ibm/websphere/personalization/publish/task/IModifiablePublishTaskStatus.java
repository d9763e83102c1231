/*
 * Extends the read-only task status with mutators. Whoever runs a publish task attaches its task
 * info and reports lifecycle events, each stamped with a timestamp and a publish message.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.publish.PublishMessage;

import java.util.Date;

public interface IModifiablePublishTaskStatus extends IPublishTaskStatus {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724S31, " +
        "© Copyright Northwind Systems 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
	/**
	 * Declares IllegalStateException, so implementations may refuse this call depending on their
	 * current state.
	 */
	void setTaskInfo(IPublishTaskInfo info) throws IllegalStateException;
	void taskStarted(Date timestamp, PublishMessage message);
    void taskCancelled(Date timestamp, PublishMessage message);
	void taskFailed(Date timestamp, PublishMessage message);
	void taskCompleted(Date timestamp, PublishMessage message);
    void taskMessage(Date timestamp, PublishMessage message);

}
