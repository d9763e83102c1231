/*
 * Holds the five SSM values of one logged-in user as a private credential of a JAAS Subject.
 * SSMLoginModule builds one on commit, or through its static addTokensToSubject methods, after
 * first removing any SSMCredential already in the subject. There are no setters, so the values
 * stay as they were at construction.
 */
package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This Credential is used by the SSMLoginModule to represent users
 * with the SSM information taken from the request.
 */
public class SSMCredential extends AbstractPortalCredential
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private final static Logger logger = LogManager.getLogManager().getLogger(SSMCredential.class);

	private String deviceID = null; 
	private String gid = null; 
	private String subNo = null; 
	private String userName = null; 
	private String authToken = null;	
	
	
	/**
	 * Stores each value as given, with no checks; any of them may be null.
	 */
	public SSMCredential(String deviceID, String gid, String subNo, String userName, String authToken)
	{
		this.deviceID = deviceID;
		this.gid = gid;
		this.subNo = subNo;
		this.userName = userName;
		this.authToken = authToken;		
	}
	
	/**
	 * Reads the callback's getters once, so later setter calls on the callback do not change this
	 * credential; a null callback throws NullPointerException.
	 */
	public SSMCredential(SSMCallback callback)
	{
	    this( callback.getDeviceID(), 
	            callback.getGID(), 
	            callback.getSubNo(), 
	            callback.getUserName(), 
	            callback.getAuthToken());
	}
	
	public String getDeviceID()
	{
		return deviceID;
	}
	
	public String getGID()
	{
		return gid;
	}
	
	public String getSubNo()
	{
		return subNo;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public String getAuthToken()
	{
		return authToken;
	}
	
	@Override
	public String toString()
	{
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("Device ID: ");
		sbuf.append(deviceID);
		sbuf.append(", GID:  ");
		sbuf.append(gid);
		sbuf.append(", Sub no: ");
		sbuf.append(subNo);
		sbuf.append(", User Name: ");
		sbuf.append(userName);
		sbuf.append(", Auth Token:  ");
		// Only "****" or "null" is printed for the token, so the secret stays out of log text.
		sbuf.append(authToken == null ? null : "****");
		return sbuf.toString();
	}
}
