/*
 * Declares the operations WcmContentHelperManager expects from whichever helper class it loads by
 * name and hands out through getInstance.
 */
package com.ibm.workplace.wcm.pzn.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public interface IWcmContentHelper{

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, \u00a9 Copyright Acme Software 2007 - " + "All Rights reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Software.";

	String getCurrentContextAttribute();
	public void initializeBaseCollection(String location);
	/**
	 * Callers must handle the IOException that an implementation may raise while reading.
	 */
	public HashMap getMapFromStream(InputStreamReader in) throws IOException;	
	/**
	 * Fills the caller's map in place, since nothing is returned.
	 */
	void addSiteAreaNodetypes(Map map);

}
