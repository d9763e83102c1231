package com.ibm.wps.config;

import java.util.Iterator;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 *
 * used to run through all properties and add them to be filtered
 *
 */
public class FilterSetAllPropertiesTask extends Task {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Boolean BOOLEAN_TRUE = new Boolean(true);


    /**
     * constructor
     */
    public FilterSetAllPropertiesTask()
    {
    } // FilterSetAllPropertiesTask

    /**
     * performs the task: adds every project property with a value as a filter
     * to the global filter set of the project.
     *
     * @throws BuildException if a build related exception occurs
     */
    public void execute() throws BuildException
    {
        if (project != null)
        {
            Set keys = getProject().getProperties().keySet();
            Iterator iter = keys.iterator();

            while (iter.hasNext())
            {
                String key = (String) iter.next();
                String value = project.getProperty(key);
                if (value != null)
                {
                    project.getGlobalFilterSet().addFilter(key,value);
                }
            } // while

        }  // if
    } // execute

} // class FilterSetAllPropertiesTask
