package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Sets a user property from the given name and value. User properties cannot be overridden later
 * by ordinary property tasks.
 */
public class CheckInitTask extends Task {

  private String propertyname = "";
  private String value = "";
  
  /** Set the property name */
  public void setProperty (String v) { propertyname = v; }
  
  /** Set the property value */
  public void setValue(String s) { value = s; }
  
  /** 
   * Sets two user properties: "false" to an empty string, and whatever
   * the property name was set to with setProperty to its given value
   */
  public void execute() throws BuildException {
  
    // This always runs, whatever name was given.
    getProject().setUserProperty("false", "");
    getProject().setUserProperty(propertyname, value);
    
  }
}
