/*
 * Holds one message as a severity, key and optional parameter, set by a constructor and read back
 * through getters.
 */
package com.ibm.wps.portlets.markup;

public class MessageBean {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
	private String iKey;
	private String iSeverity;
	private String iParameter;
	/**
	 * Tells callers whether a parameter was passed in or omitted.
	 */
	private boolean iHasParameter;
	/**
	 * Severity values; the constructors accept any string without checking it against these.
	 */
	public final static String INFO = "info";
	public final static String WARNING = "warning";
	public final static String SUCCESS = "success";
	public final static String ERROR = "error";	
	
	/**
	 * Marks the parameter present even when aParameter is null or empty.
	 */
	public MessageBean(String aSeverity, String aKey, String aParameter){
		iKey = aKey;
		iSeverity=aSeverity;
		iParameter= aParameter;
		iHasParameter = true;
	}

	/**
	 * Stores "" as the parameter and clears the flag, so getParameter never returns null here.
	 */
	public MessageBean(String aSeverity, String aKey){
		iKey = aKey;
		iSeverity=aSeverity;
		iParameter= "";
		iHasParameter = false;
	}

	public String getKey(){
		return iKey;
	}

	public String getSeverity(){
		return iSeverity;
	}

	public String getParameter(){
		return iParameter;
	}

	public boolean hasParameter(){
		return iHasParameter;
	}
}
