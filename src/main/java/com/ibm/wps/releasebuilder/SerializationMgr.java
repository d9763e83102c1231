/*
 * Supplies one shared Serialization, a SerializationService created by the static initializer when
 * the class is first initialized. Every getSerialization call returns that same instance, and
 * nothing outside the class can replace it.
 */
package com.ibm.wps.releasebuilder;

public class SerializationMgr {

	 public static Serialization getSerialization()
	 {
		 return cService;
	 }
	  /**
	    * <p>The shared serialization service;
	    *
	    */
	   private static Serialization cService;


	    static{
	      cService = new SerializationService();
	    }
	    // Copyright notice
	    private static final String COPYRIGHT
	        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
	                                           + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
	                                           + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
	                                           + "GSA ADP Schedule Contract with Example Vendor.";

}
