/*
 * Ant task that checks whether a string attribute spells a boolean. It sets the named property to
 * "true" when the value is "true" or "false". The comparison ignores case unless casesensitive is
 * set, so by default "FALSE" passes, while "yes" or "1" never do. A value that fails leaves the
 * property unset. The property records only that the value is a boolean, not which boolean it is.
 */
package com.ibm.wps.config.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class IsBoolean extends Task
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
    
    /**
     * Ant maps the casesensitive attribute here, converting its text to a boolean; when left unset
     * it stays false.
     */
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
        if ((this.value != null) &&
            (this.property != null))
        {
            boolean result = false;

            // Either branch accepts exactly two words. For example, "True" passes by default but
            // fails once casesensitive is true.
            if (!this.caseSensitive)
            {
                result = this.value.equalsIgnoreCase("true") ||
                         this.value.equalsIgnoreCase("false");
            }
            else
            {
                result = this.value.equals("true") ||
                         this.value.equals("false");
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
                "IsBoolean condition");
        }
    }
}
