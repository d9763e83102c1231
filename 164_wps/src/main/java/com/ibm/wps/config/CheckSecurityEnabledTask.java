package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

// This Ant task is used to set the securityEnabled ant 
// property to true, if the securityEnabled property
// value is set to "true".
// If the property is set to "false" it does not set.
public class CheckSecurityEnabledTask extends Task {

//	Define copyright attribute
  private static final String COPYRIGHT =
  "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, and "
+ "5655-M44, (C) Copyright Northwind Systems 2001, 2006 "
+ "- All Rights reserved. US Government Users Restricted Rights - Use, "
+ "duplication or disclosure restricted by GSA ADP Schedule Contract "
+ "with Northwind Systems.";

    private String propertyname = "";
	private String value = "";

	public CheckSecurityEnabledTask(){
	}

	public void setPropertyname(String pname) {
		this.propertyname = pname;
	}

	public void setValue(String val) {
		// The value is trimmed so that input such as " true " still matches in execute.
		this.value = val.trim();
	}

	public void execute() throws BuildException {
		// Only the exact lowercase "true" passes, so "TRUE" or "yes" leave the property unset. The
		// global filter token gets the same name as the property.
		if( (!propertyname.equals("")) && value.equals("true") ) {
		  //Set the named property value to 'true' (String)
		  getProject().setProperty(propertyname, value);
		  project.getGlobalFilterSet().addFilter(propertyname, value);
		  System.out.println("Property " + propertyname + " was set to " + value);
		}
		else {
		  System.out.println("Property " + propertyname + " was not set.");
        }
	}
}
