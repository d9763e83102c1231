// Stand-in for the human task API's work item (com.ibm.task.api): why a person holds a task.
package com.ibm.task.api;

public interface WorkItem {

    int getAssignmentReason();
}
