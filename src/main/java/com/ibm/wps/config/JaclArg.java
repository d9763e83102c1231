/*
 * Ant data type holding one argument for a generated Jacl command; Ant properties in the value are
 * expanded through the project.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.DataType;

public class JaclArg extends DataType {
	private String arg;
	private boolean path;

	public void setValue(String arg) {
		this.arg = project.replaceProperties(arg);
	}
	
	public void setPath(boolean path) {
		this.path = path;
	}
	
	public boolean isPath() {
		return path;
	}
	
	/**
	 * Wraps the value in braces, converting it to the platform path form first when path is set.
	 */
	public String generateJacl() {
		return "{" + (isPath() ? Project.translatePath(arg) : arg) + "}";
	}
}
