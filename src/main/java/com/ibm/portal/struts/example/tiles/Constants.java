/*
 * Shared session attribute key and forward names used by the actions.
 */
package com.ibm.portal.struts.example.tiles;

public class Constants {

	public final static String ACCOUNT_INFORMATION = "AccountInformation";
	public final static String SUCCESS = "success";
	public final static String FAILURE = "failure";
}
