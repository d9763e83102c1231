package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * <b> Sets a property named after the property name given with setPropertyname,
 * with "Set" appended, depending on if it has a value or not </b>
 */
public class CheckPropertyValueTask extends Task {

  private String propertyname = "";
  private String value = "";
  
  /** Set the property name */
  public void setPropertyname (String v) { propertyname = v; }
  
  /** Set the property value */
  public void setValue(String s) { value = s; }
  
  /** 
   * If both the property name and the value are non-empty, sets the property
   * propertyname + "Set" and a global filter of the same name to "true"
   */
  public void execute() throws BuildException {
	
	// An empty name or value only logs, so a missing nameSet property means "no value".
	if (propertyname.equals("")||value.equals("")) {
		System.out.println("Property " + propertyname + " was not set.");
	} else {
		// For example, name "ldapHost" with value "x" sets "ldapHostSet" to "true". That also
		// replaces the @ldapHostSet@ token in filtered copies.
		String propertyresult = "";
		propertyresult = propertyname;
		// We append "Set" to the name to indicate that the property has a value
		propertyresult = propertyresult.concat("Set");
	
		getProject().setProperty(propertyresult,"true");
		getProject().getGlobalFilterSet().addFilter(propertyresult,"true");

		System.out.println("Property " + propertyname + " was set to " + value);
	}
		
  }
}
