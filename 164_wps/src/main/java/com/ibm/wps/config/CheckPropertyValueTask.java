package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that records that both a property name and a value were supplied by defining the
 * property "<propertyname>Set" as "true".
 */
public class CheckPropertyValueTask extends Task {

//	Define copyright attribute
  private static final String COPYRIGHT = 
	  "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, and "
	+ "5655-M44, (C) Copyright Northwind Systems 2001, 2006 "
	+ "- All Rights reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract " 
	+ "with Northwind Systems.";

    private String propertyname = "";
    private String value = "";

	public CheckPropertyValueTask(){
	}

	public void setPropertyname(String pname) {
		this.propertyname = pname;
	}
	
	public void setValue(String val) {
		this.value = val;
	}
	
	public void execute() throws BuildException {
	    // Both attributes default to "", so an omitted attribute counts as not given. The value
	    // itself is only printed and is never stored in the project.
	    if( (!propertyname.equals("")) && (!value.equals("")) ) {
		  //Set the property "<propertyname>Set" to 'true' (String) when both 
		  //a property name and a value were given.
		  String newPropName = "";
		  newPropName = propertyname+"Set";
		  getProject().setProperty(newPropName, "true");
		  // add filter so we can substitute this value across other files
		  project.getGlobalFilterSet().addFilter(newPropName, "true");
		  System.out.println("Property " + propertyname + " was set to " + value);
	    }
	    else {
		  System.out.println("Property " + propertyname + " was not set.");
        }

	}
}
