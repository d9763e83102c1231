/*
 * Ant Property task that reads a single key from the file given by the inherited file attribute
 * and defines it as a project property. The target property is the name attribute or, if that is
 * absent, the key itself. check runs first and rejects a missing key or a property that already
 * exists.
 */
package com.ibm.wps.config.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Property;

public class GetPropertyFromFileTask  extends Property {
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and " +
            "5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights " +
            "reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Corp.";

	/**
	 * Key to look up inside the file; this is separate from the inherited name, which is the
	 * property to define.
	 */
	private String property = null;

	public void setProperty(String property)
	{
		this.property = property;
	}

	/**
	  * Checks that the property attribute is set and the target property is not yet defined
	  */
	void check()
	{
		if (property == null || property.trim().equals(""))
		{
			throw new BuildException("Property attribute must be defined");
		}

		// Which name is checked follows the same rule execute uses to pick the target property.
		if (name != null && getProject().getProperty(name) != null)
		{
			throw new BuildException("Property, '"+name+"'," +
				" already defined");
		} else if (name == null &&
			getProject().getProperty(property) != null)
		{
			throw new BuildException("Property, '"+property+"'," +
				" already defined");
		}
	}

	public void execute() throws BuildException
	{
		check();

		try {
			// Without a file attribute, file is null and this throws NullPointerException, which
			// the generic handler wraps as "Unknown exception".
			FileInputStream instream = new FileInputStream(file);
			Properties props = new Properties();
			try {
				props.load(instream);
			} finally {
				instream.close();
			}
			// A key absent from the file gives null here.
			String value = props.getProperty(property);
			if (name == null)
			{
				name = property;
			}
			addProperty(name, value);
		} catch (IOException e){
			throw new  BuildException("Unable to access file: " +
					file.toString());
		} catch (Exception e){
			throw new  BuildException("Unknown exception", e);
		}	
	}

}
