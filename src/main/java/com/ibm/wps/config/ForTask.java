package com.ibm.wps.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.TaskContainer;

/**
 *
 * A for task.
 *
 */

public class ForTask extends Task implements TaskContainer
{
    private String property = "";
    private String list = "";
    private String delimiter = ",";
    private ArrayList taskList = new ArrayList();

    /**
     * Sole constructor.
     */
    public ForTask()
    {
    }

    /**
     * performs the task: runs all nested tasks once for every element of the list,
     * with the property set to that element.
     *
     * @throws BuildException if a build related exception occurs (most likely due to an invalid value being
     *                        passed to a setXXX method)
     */
    public void execute() throws BuildException
    {
        Project project = getProject();

        // check to see that the deliminator is a char
        if ( delimiter.length() != 1 ) {
            throw new BuildException("The delimiter must be a char. Current value: " + delimiter);
        }

        // check if list is here
        if ( list.equals("") ) {
            throw new BuildException("The list attribute does not contain a value.");
        }

        // check if property is here
        if ( property.equals("") ) {
            throw new BuildException("The property attribute does not contain a value.");
        }

        StringTokenizer st = new StringTokenizer (list,delimiter);
        while ( st.hasMoreElements() ) {
            // set the property to the next element of st
            project.setProperty(property, st.nextToken());

            // execute all the tasks
            Task task = null;
            Iterator it = taskList.iterator();
            while (it.hasNext()) {
                task = (Task)it.next();
                if ( !task.getTaskName().equals("antcall") ) {
                // if it isn't an antcall, mention it, doesn't work with anything else
                    System.out.println("Please use only 'antcall' elements in the for tasks - current ant task is "+task.getTaskName());
                }

                if (task.getRuntimeConfigurableWrapper().getAttributes() != null)
                    ProjectHelper.configure(task, task.getRuntimeConfigurableWrapper().getAttributes(), task.getProject());
                task.perform();
            }
        }
    }


    /**
     * handles ant element
     *
     * @param task The task APIs give us for the sub element
     */
    public void addTask(Task task)
    {
        // add task to the list
        taskList.add (task);
    }

    public void setProperty (String property) {
        this.property = property;
    }

    public void setList (String list) {
        this.list = list;
    }

    public void setDelim (String delimiter) {
        this.delimiter = delimiter;
    }
}
