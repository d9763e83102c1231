// Stand-in for the process server's task client model (com.ibm.task.clientmodel): a task instance
// with the actions its user may take on it. No process server takes or gives back its changes:
// updating and reloading it do nothing.
package com.ibm.task.clientmodel.bean;

import com.ibm.task.api.TKIID;

public class TaskInstanceBeanExt extends TaskInstanceBean {

    private final int[] actions;

    public TaskInstanceBeanExt(TKIID id, String name, int state, int kind, int[] actions) {
        super(id, name, state, kind);
        this.actions = actions;
    }

    public boolean isActionAvailable(int action) {
        for (int available : actions) {
            if (available == action) {
                return true;
            }
        }
        return false;
    }

    public boolean isTimerChangeable() {
        return true;
    }

    public void updateTask() {
    }

    public void reloadTask() {
    }
}
