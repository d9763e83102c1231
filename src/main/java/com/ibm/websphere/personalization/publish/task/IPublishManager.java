package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.request.IPublishRequestInfo;
import com.ibm.websphere.personalization.publish.request.IPublishRequestStatus;

public interface IPublishManager {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724S31, " +
        "© Copyright Northwind Systems 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
    /**
     * Status lookups by task id. The same id also keys request status, removal, commit and
     * rollback.
     */
    public IPublishTaskStatus[] getStatusOfAllPublishTasks();
	public IPublishTaskStatus getStatusOfPublishTask(String taskId);
	public IPublishRequestStatus getStatusOfPublishRequest(String taskId);

    /**
     * Accepts/rejects a publish request.
     * @param info info about the run
     * @param userInfo info about the user under which this task will run
     * @return true if manager will run this task, false if it won't
     * @throws InvalidTaskException if the PublishRequest by itself doesn't have enough info to do the task
     * @throws PublishCommandException if there is a problem talking to the PublishManager
     */
    public boolean acceptPublishRequest(IPublishRequestInfo info, IUserInfo userInfo) throws InvalidTaskException, PublishCommandException;
    
    /**
     * Starts a publish task.
     * @return the status
     */
    public IPublishTaskStatus startPublishTask(IPublishTaskInfo info, IUserInfo userInfo) throws InvalidTaskException, PublishCommandException;
	/**
	 * Commit and rollback take only the task id. Unlike commitPublish, rollbackPublish declares no
	 * PublishCommandException, so callers need no handler for it.
	 */
	public void removeTask(String taskId);
    /**
     * The task id inside the data names the task the data belongs to.
     */
    public IPublishTaskResults processTaskData(IPublishData data, IUserInfo userInfo) throws PublishCommandException;
	public IPublishTaskResults commitPublish(String taskId, IUserInfo userInfo) throws PublishCommandException;
	public IPublishTaskResults rollbackPublish(String taskId, IUserInfo userInfo);
}
