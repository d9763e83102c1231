/*
 * Creates sessions by reflectively invoking session-creation methods stored in a Psft8ClassInfo on
 * its psftAPI object, and wraps each result in an ISession. Any exception goes to
 * Psft8ProxyUtil.handleException, and the method returns null if that call returns.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

/**
 * This class provides a proxy object for psft.pt8.joa.API.
 */
public class API {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
			"5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - " +
			"All Rights reserved.";

	/**
	 * API.createSession(boolean, int) (unwrapped)
	 */
	public static ISession createSession(Psft8ClassInfo psftInfo, boolean blocking, int numOutputTypes)
	{
		try {
			// Method.invoke takes object arguments, so the boolean and int are boxed before the
			// call.
			Object ret = psftInfo.apiCreateSession2.invoke(
			    psftInfo.psftAPI,
				new Boolean(blocking),
				new Integer(numOutputTypes)
			);
			return new ISession(psftInfo, ret);
		}
		catch (Exception ex) {
			Psft8ProxyUtil.handleException(ex);
			// Null is reached only when handleException returns instead of throwing.
			return null;
		}
	}

	/**
	 * API.createSession() (unwrapped)
	 */
	public static ISession createSession(Psft8ClassInfo psftInfo)
	{
		try {
			Object ret = psftInfo.apiCreateSession.invoke(
			    psftInfo.psftAPI
			);
			// The raw result is wrapped together with psftInfo.
			return new ISession(psftInfo, ret);
		}
		catch (Exception ex) {
			Psft8ProxyUtil.handleException(ex);
			return null;
		}
	}



}
