package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Property;

/** 
 * Wrapper for the &lt;property> ant task. Sets up the ability to override properties, which has been 
 * disabled in &lt;property>
 */
public class WpsPropertyTask extends  Property {

	/**
	 * By default an existing property keeps its value.
	 */
	private boolean overwrite = false;

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}
	
	/**
	 * Resolves properties using ${} contents, After resolving the core functionality is
	 * passed to the ant property task. 
	 */
	protected void addProperty(String name, String value) {
		Project myProject = getProject();
		// References are expanded before storing, from the properties known at this point.
		value = resolveValue(value);
		// setProperty replaces an existing value; setNewProperty leaves it untouched.
		if (overwrite)
			myProject.setProperty(name, value);
		else 
			myProject.setNewProperty(name, value);
	}	

	/**
	 * Resolves properties using ${} contents.
	 */
	private String resolveValue(String val)  {
	
		String value = val; 
	
		// Variables used during parsing
		String propStart = "${";
		String propEnd = "}";
		String variableName = "";
		String variableValue = "";
		int startIndex = 0;
		
		// Start parsing. We start from the back of the string so as to resolve higher level properties first.
		int lastIndex = value.lastIndexOf(propStart);
		// The last "${" is resolved each round, so for "${a${b}}" with b=x, "${b}" goes first,
		// then "${ax}". The first unknown name stops the loop, leaving it and everything before it
		// unexpanded.
		while (lastIndex != -1) {
		
			startIndex = value.indexOf(propEnd, lastIndex);
			if (startIndex == -1) { // Make sure we do not match a property without a closing brace
				// An unclosed "${" fails the build.
				throw new BuildException("Property is not valid - missing close brace.");
			}
		
			variableName = value.substring(lastIndex + propStart.length(), startIndex);			
			variableValue = getProject().getProperty(variableName);
			if (variableValue == null) {
					log("Property " + variableName + " cannot be found and will not be replaced", Project.MSG_VERBOSE);
					lastIndex = -1;
			} else {
				// Now replace the variable with it value in value
				value = value.substring(0, lastIndex) + variableValue + value.substring(startIndex + propEnd.length());

				// Get another property
				lastIndex = value.lastIndexOf(propStart);
				}
		}
		
		return value;
	}
		
}
