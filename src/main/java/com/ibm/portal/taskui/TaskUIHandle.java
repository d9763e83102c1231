package com.ibm.portal.taskui;

/**
 * This handle defines a task.
 */
public interface TaskUIHandle {
}
