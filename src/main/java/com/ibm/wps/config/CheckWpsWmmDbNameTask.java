/*
 * Compares two database names case-insensitively. Only when they differ does it set the named Ant
 * project property and a matching global filter token to "true", so later tasks and copied files
 * can see that a separate database is needed. When they match, nothing is set and a notice is
 * printed.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class CheckWpsWmmDbNameTask extends Task {
	
	private String propertyname = "";
	private String wpsdbname = "";
	private String wmmdbname = "";
	private String flag = "";
	
	public CheckWpsWmmDbNameTask() {
		
	}
	
	public void setPropertyname(String pname) {
		propertyname = pname;
	}
	
	public void setWpsdbname(String pwpsdbname) {
		wpsdbname = pwpsdbname;
	}
	
	public void setWmmdbname(String pwmmdbname) {
		wmmdbname = pwmmdbname;
	}
	
	public void execute() throws BuildException {
		
	  	
		// Case is ignored, so "WPSDB" and "wpsdb" take the else branch. Names left unset both stay
		// empty and also count as equal.
		if (!(wpsdbname.equalsIgnoreCase(wmmdbname))) {
			flag = "true";
		  
			// set the property to true
			getProject().setProperty(propertyname,flag);
			// add a global filter so the value can be substituted in other files
			project.getGlobalFilterSet().addFilter(propertyname, flag);
			
		} else {
			flag = "false";
			System.out.println("The WMM database will not be created because 'WpsDbName' and 'WmmDbName' are identical.");
		}
		System.out.println("Property " + propertyname + " was set to '"+flag+"'.");		
		
	}
}
