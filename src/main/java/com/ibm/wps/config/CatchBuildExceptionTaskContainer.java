/*
 * Runs the nested Ant tasks in the order they were added and catches a BuildException from any of
 * them, so the build goes on. Ant fills the task list through addTask before execute runs. Tasks
 * after the failing one are skipped, and the failure can be recorded in a project property.
 */
package com.ibm.wps.config;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.TaskContainer;

public class CatchBuildExceptionTaskContainer extends Task
		  implements TaskContainer {
  private Vector nestedTasks = new Vector();
  private String errorProperty;
  private String errorValue;

  public void execute()
		 throws BuildException {

    try {
      // execute our nested tasks
      Enumeration e = getTasks();
      Task t;
      while (e.hasMoreElements ()) {
        t = (Task) e.nextElement();
        t.perform();
      }
    }
    catch (BuildException be) {
      // Without an error property the exception is dropped silently. With one, the property gets
      // errorValue if that was set, or else the exception's text.
      String property = getErrorProperty();
      String value = getErrorValue();
      if (property != null) {
        if (value!=null)
            getProject().setProperty(property,value);
        else
            getProject().setProperty(property,be.toString());
      }
    }
  }

  public void addTask(Task task) {
    nestedTasks.addElement(task);
  }

  public Enumeration getTasks() {
    return nestedTasks.elements();
  }


  public void setErrorProperty(String v) {
    errorProperty = v;
  }

  public String getErrorProperty() {
    return errorProperty;
  }

  public void setErrorValue(String v) {
    errorValue = v;
  }

  public String getErrorValue() {
    return errorValue;
  }
}
