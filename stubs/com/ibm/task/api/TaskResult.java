// Stand-in for the human task API's outcome of a bulk call for one task (com.ibm.task.api).
package com.ibm.task.api;

public interface TaskResult {

    TKIID getTKIID();

    TaskException getTaskException();
}
