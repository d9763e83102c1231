/*
 * Ant task that sets the named property to "true" when the value attribute is the word "false",
 * and leaves it unset otherwise. Case is ignored unless casesensitive is set; with it set, "False"
 * no longer matches. Words such as "no", "off" or "0" do not count as false here.
 */
package com.ibm.wps.config.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class IsFalse extends Task
{
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";
    private String value;
    private boolean caseSensitive = false;
    private String property;

    public void setValue(String value)
    {
        this.value = value;
    }
    
    public void setCasesensitive(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public void setProperty(String property)
    {
        this.property = property;
    }

    public void execute() throws BuildException
    {
        // Both value and property are required. A missing one throws before any comparison,
        // whatever casesensitive is.
        if ((this.value != null) &&
            (this.property != null))
        {
            boolean result = false;

            if (!this.caseSensitive)
            {
                result = this.value.equalsIgnoreCase("false");
            }
            else
            {
                result = this.value.equals("false");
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
                "IsFalse condition");
        }
    }
}
