package com.ibm.etools.portaledit.internal.deploy;

/**
   * Label and track the WAS/Portal Tools project build level. 
   */
public class BuildInfo {
final static public String copyright =
  "Licensed Materials -- Property of Sample Vendor\n"
+ "(c) Copyright Sample Vendor Ltd, 2001,2005\n"
+ "US Government Users Restricted Rights - "
+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
+ "Contract with Sample Vendor Ltd.";


/**
* The build identifier.
*/
final public static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

/**
 * level() and getWSABuildLevel return separate copies of the same literal; keep them in step.
 */
public static String level() {
  return fgBuildLevel;
  }

/**
 * Returns the Workbench Services Accelerator portlet build level.
 */
public static String getWSABuildLevel(){
	return "20051206_1756-RD-V6011D-R1";
}

}
