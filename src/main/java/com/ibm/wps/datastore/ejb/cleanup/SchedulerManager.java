package com.ibm.wps.datastore.ejb.cleanup;

import com.ibm.websphere.scheduler.TaskInfo;
import com.ibm.websphere.scheduler.TaskStatus;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the scheduler manager bean (its IIOP stub is _SchedulerManager_Stub):
 * creates, finds and cancels the portal's scheduled tasks.
 */
public interface SchedulerManager extends EJBObject
{
    TaskStatus cancelUniqueTask(String taskName) throws RemoteException;

    String createTask(String taskName, boolean flag) throws RemoteException;

    String createUniqueTask(String taskName, String value) throws RemoteException;

    TaskInfo getTaskByID(String taskName, String taskId) throws RemoteException;

    TaskInfo getUniqueTask(String taskName) throws RemoteException;
}
