package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/** 
 * Sets a property in the user level property space, both in the top level project
 * and in the current project.
 */
public class WpsSetUserPropertyTask  extends Task {
	
	/**
	 * Static, so the first instance initialized in this JVM fixes the top-level project for every
	 * later instance, including those in subprojects.
	 */
	private static Project topLevelProject = null;
	private String propertyname = "";
	private String value = "";
	
	/**
	 * Set the name of the property
	 */	
	public void setProperty(String propertyname) {
		this.propertyname = propertyname;
	}
	
	/** 
	 * Set the new value of the property
	 */ 
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Initialize by getting the Top Level Project.
	 */
	public void init() throws BuildException{
		if (topLevelProject == null){
			topLevelProject = getProject();
			}
		return;
	}

    /**
     * Sets the user property in the top level project and, if different,
     * in the current project.
     */
	public void execute() throws BuildException {
		// if we are topLevel set user Property and update in current project if it is not top level
		// If we are called from a subproject we need to execute in current frame and also in top level
		Project currentProject = getProject();
		if (topLevelProject != null){
			topLevelProject.setUserProperty(propertyname, value);
			// Compared by reference; when run in the top-level project the property is set only
			// once.
			if (topLevelProject != currentProject){
				currentProject.setUserProperty(propertyname, value);
			}
		} else {
			currentProject.setUserProperty(propertyname, value);
		}
	}
}
