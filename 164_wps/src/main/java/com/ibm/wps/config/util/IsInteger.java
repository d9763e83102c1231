/*
 * Ant task that sets the named property to "true" when the value attribute parses as a Java int,
 * and leaves it unset otherwise.
 */
package com.ibm.wps.config.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class IsInteger extends Task
{
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";
    private String value;
    private String property;

    public void setValue(String value)
    {
        this.value = value;
    }
    
    public void setProperty(String property)
    {
        this.property = property;
    }

    public void execute() throws BuildException
    {
        if ((this.value != null) &&
            (this.property != null))
        {
            boolean result = false;

            // Integer.parseInt decides the answer. A leading minus sign is accepted, so "-42"
            // passes. "4.0", text with spaces and "2147483648" (beyond int range) throw, and are
            // treated as not integers.
            try
            {
                // The parsed number is discarded; only whether parsing succeeded matters.
                Integer.parseInt(this.value);
                result = true;
            }
            catch (Exception e)
            {
                result = false;
            }
            

            if (result)
            {
                Project project = getProject();
                project.setProperty(this.property, "true");
            }
        }
        else
        {
            throw new BuildException(
                "value and property are required for " +
                "IsInteger condition");
        }
    }
}
