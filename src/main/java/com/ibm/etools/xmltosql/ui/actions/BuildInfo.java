package com.ibm.etools.xmltosql.ui.actions;

/** 
 * This class is used for documentation purposes, and provides a single location for
 * the copyright string.
 */
public class BuildInfo {
   /**
    * A compile-time constant, so the whole notice is a single string in the class file.
    */
   public static final String copyright = 
	"Licensed Materials -- Property of IBM\n" + 
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" + 
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";
}
