/*
 * Groups five public static methods that take no arguments, return nothing and have empty bodies,
 * so calling any of them has no effect.
 */
package com.ibm.wps.pdm.util;

public class PDMModelUtils {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Software Ltd, 5724-E76 and 5724-E77, (C) Copyright Sample Software Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd.";

	public static void editDoc() {
	}

	public static void peopleAware() {
	}

	public static void sortTitle() {
	}

	public static void sortAuthor() {
	}

	public static void sortLastModified() {
	}

}
