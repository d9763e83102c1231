// Stand-in for the human task API's description of a task instance.
package com.ibm.task.api;

public interface Task {

    String getName();

    int getState();

    String getOwner();

    String getOutputMessageTypeName();

    Object getParentContextID();
}
