package com.ibm.wps.resolver.utils;

/**
 * Helper utility for the resolver.
 */
public class ResolverHelper
      extends Helper {

	/**
	 * Copyright identifier.
	 */
	private final static String COPYRIGHT =
	   "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "  +
	   "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted "      +
      "by GSA ADP Schedule Contract with IBM Corp.";
}
