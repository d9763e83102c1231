// Stand-in for the process server's human task manager of the later task API: called as the
// task manager is.
package com.ibm.task.api;

public interface HumanTaskManagerDelegate extends TaskManagerDelegate {
}
