/*
 * Ant task that compares two attribute strings without regard to case. When they match, it sets a
 * named project property to "true". Ant calls the setters for arg1, arg2 and property before
 * execute. A mismatch leaves the property unset rather than setting it to "false", so build files
 * must test whether the property exists.
 */
package com.ibm.wps.config.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class EqualsIgnoreCase extends Task
{
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";
    private String arg1;
    private String arg2;
    private String property;

    public void setArg1(String arg)
    {
        this.arg1 = arg;
    }

    public void setArg2(String arg)
    {
        this.arg2 = arg;
    }
    
    public void setProperty(String property)
    {
        this.property = property;
    }

    public void execute() throws BuildException
    {
        // All three attributes are required. A missing one fails the build even when the other two
        // would have matched.
        if ((arg1 != null) && (arg2 != null) &&
            (this.property != null))
        {
            boolean result = false;
            result = this.arg1.equalsIgnoreCase(this.arg2);
            if (result)
            {
                Project project = getProject();
                project.setProperty(this.property, "true");
            }
        }
        else
        {
            throw new BuildException(
                "arg1, arg2, and property are required for " +
                "EqualsIgnoreCase condition");
        }
    }
}
