package com.ibm.etools.portal.resources;

/**
 * com.ibm.etools.portal.resources.BuildInfo
 * 
 * Purpose: This class contains information about the installed product. Primarily, it identifies the code level and the copyright owner. 
 */

public class BuildInfo {


			  /** Version and Copyright Info **/
			  public final static String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

			  /**
			   * code level - return level 
			   *
			   */
			  public static String level(){
			  	// Callers of level() read this class's value at run time, whereas direct
			  	// references to the constant fgBuildLevel are copied into the caller's class when
			  	// it is compiled.
			  	return fgBuildLevel;
			  };


	/** Returns the same value as level(). **/
	public static String getWSABuildLevel(){
		return level();
	};
	  /** Copyright **/
	  public final static String copyright = 
				"Licensed Materials -- Property of Acme Widgets\n" +
				"(c) Copyright Acme Widgets, 2001,2005\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
		
	  
	  

	
	
	
	
}
