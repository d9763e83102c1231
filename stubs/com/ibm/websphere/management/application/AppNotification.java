/* Stand-in for the application server's application management notification
 * (com.ibm.websphere.management.application.AppNotification): task, status, message and properties. */
package com.ibm.websphere.management.application;

import java.io.Serializable;
import java.util.Properties;

public class AppNotification implements Serializable {
    public static final String STATUS_INPROGRESS = "InProgress";
    public static final String STATUS_COMPLETED = "Completed";
    public static final String STATUS_FAILED = "Failed";

    public String taskName;
    public String taskStatus;
    public String message;
    public String subtaskName;
    public String subtaskStatus;
    public Properties props;

    public AppNotification(String taskName, String subtaskName, String taskStatus, String message, Properties props) {
        this.taskName = taskName;
        this.subtaskName = subtaskName;
        this.taskStatus = taskStatus;
        this.message = message;
        this.props = props;
    }

    public String toString() {
        return taskName + " " + taskStatus + (message == null ? "" : ": " + message);
    }
}
