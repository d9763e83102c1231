package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * <b> Sets the property given with setPropertyname
 * only if its value is "true" </b>
 */
public class CheckSecurityEnabledTask extends Task {

  private String propertyname = "";
  private String value = "";
  
  /** Set the property name */
  public void setPropertyname (String v) { propertyname = v; }
  
  /** Set the property value */
  public void setValue(String s) { value = s.trim(); }
  
  /** 
   * If the property name is non-empty and the value is "true", sets
   * the property and a global filter of the same name to the value
   */
  public void execute() throws BuildException {
	
	// The value was trimmed in setValue, so " true " passes. The comparison is case-sensitive, so
	// "TRUE" or "yes" leaves the property unset.
	if (propertyname.equals("")||!value.equals("true")) {
		System.out.println("Property " + propertyname + " was not set.");
	} else {
		getProject().setProperty(propertyname,value);
		getProject().getGlobalFilterSet().addFilter(propertyname,value);

		System.out.println("Property " + propertyname + " was set to " + value);
	}
		
  }
}
