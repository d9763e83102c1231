package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * SetSpecialCharacterTask.java
 * 
 * Ant task for setting parameterized variables for special characters. 
 * 
 */
public class SetSpecialCharacterTask extends Task {
	private String propertyname;
	private String property;
	private String newproperty;

	public SetSpecialCharacterTask() {
		propertyname = "";
		property = "";
		newproperty = "";
	}
	
	/**
	 * Set the name of the ant property in which to place the changed value.
	 *
	 * @param propname Name of property to change.
	 */
	public void setPropertyname(String propname) {
		propertyname = propname;
	}

	
	 /**
	 * Set the property value.
	 *
	 * @param property_value property value to be changed
	 */
	public void setProperty(String property_value) {
		property = property_value;
	}


	/**
	 * Entry point.
	 *
	 * @exception BuildException Exception thrown when error occurs.
	 */
	public void execute() throws BuildException {

		StringBuffer property_string = new StringBuffer(property);
		int i=0;
		// Each pass replaces the first remaining quote, and property is re-read from the buffer so
		// the indices stay aligned. For example, a"b gives a&quot;b. The loop ends because
		// "&quot;" contains no quote.
		while((i=property.indexOf("\""))!=-1){
			property_string.replace(i,i+1,"&quot;");
			property = property_string.toString();
		}
		
			
		newproperty = property_string.toString();
		//Add the new property name and value to the ant properties collection
		getProject().setProperty(propertyname, newproperty);
		this.project.getGlobalFilterSet().addFilter(propertyname, newproperty);
	
	}		
}
