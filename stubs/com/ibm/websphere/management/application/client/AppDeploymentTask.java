/* Stand-in for the application server's deployment task (com.ibm.websphere.management.application.client.AppDeploymentTask):
 * a named table of task data whose first row holds the column names. */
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
}
