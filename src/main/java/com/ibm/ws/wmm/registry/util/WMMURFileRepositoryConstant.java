/*
 * Names of the admin element and of its three attributes in the registry XML file.
 */
package com.ibm.ws.wmm.registry.util;

public interface WMMURFileRepositoryConstant {

	public static final String TAG_ADMIN = "admin";
	public static final String TAG_ATR_LOGONID = "logonId";
	public static final String TAG_ATR_PASSWORD = "logonPassword";
	public static final String TAG_ATR_UNIQUEUSERID = "uniqueUserId";
}
