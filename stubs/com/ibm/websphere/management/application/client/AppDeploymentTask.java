/* Stand-in for the application server's deployment task (com.ibm.websphere.management.application.client.AppDeploymentTask):
 * a named table of task data whose first row holds the column names; every column is required. */
package com.ibm.websphere.management.application.client;

import java.io.Serializable;

public class AppDeploymentTask implements Serializable {
    private final String name;
    private String[][] taskData;

    public AppDeploymentTask(String name, String[][] taskData) {
        this.name = name;
        this.taskData = taskData;
    }

    public String getName() {
        return name;
    }

    public String[][] getTaskData() {
        return taskData;
    }

    public void setTaskData(String[][] taskData) {
        this.taskData = taskData;
    }

    public String[] getColumnNames() {
        return taskData == null || taskData.length == 0 ? new String[0] : taskData[0];
    }

    /**
     * Every column is flagged required here, unlike the server's task, which takes each column's
     * required flag from the task's definition.
     */
    public boolean[] getRequiredColumns() {
        boolean[] required = new boolean[getColumnNames().length];
        java.util.Arrays.fill(required, true);
        return required;
    }

    public boolean isSufficientlyDone() {
        for (int row = 1; taskData != null && row < taskData.length; row++) {
            for (int col = 0; col < taskData[row].length; col++) {
                if (taskData[row][col] == null || taskData[row][col].length() == 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
