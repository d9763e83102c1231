/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the approval processes of drafts. The process server is not to be had: a started process
 * stands as one active approval task, named by the process, until it is approved or cancelled.
 */
package com.ibm.dm.services;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.task.api.Task;

import java.util.Collection;
import java.util.Map;

public interface DMWorkflowService {
    void startProcess(ContentAPIEnvironment env, String processName, Map attributes) throws DMServiceException;
    boolean isInProcess(ContentAPIEnvironment env, String processName) throws DMServiceException;
    void cancelProcess(ContentAPIEnvironment env, String processName) throws DMServiceException;
    Collection getActiveTasks(ContentAPIEnvironment env) throws DMServiceException;
    String getProcessName(ContentAPIEnvironment env, Task task) throws DMServiceException;
    void approve(ContentAPIEnvironment env, Task task) throws DMServiceException;
    Object getTaskManager(ContentAPIEnvironment env) throws DMServiceException;
}
