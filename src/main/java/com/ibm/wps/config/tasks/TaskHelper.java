package com.ibm.wps.config.tasks;

import org.apache.tools.ant.Project;

/**
 * Helpers for the configuration tasks.
 */
public class TaskHelper {

    private TaskHelper() {
    }

    /** Sets the project property; a null value (an exception without a message) sets nothing. */
    public static void addProperty(Project project, String name, String value) {
        if (value != null) {
            project.setProperty(name, value);
        }
    }
}
