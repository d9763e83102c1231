/*
 * Builds proxy sessions by reflectively calling a session-creating method, held by a
 * Psft8ClassInfo, on its API object, and wrapping the returned object in an ISession bound to that
 * class info.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

/**
 * Encapsulates the API class.
 */
public class API { 

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved.";

	public API() {}

	/**
	 * Creates a session
	 */
	public static ISession createSession(Psft8ClassInfo classInfo,boolean reuseExisting,int numSlackSlotsToKeep) {
		try {
			// Both primitives are boxed because a reflective invoke takes its arguments as
			// objects.
			Object instance = classInfo.apiCreateSession2.invoke(classInfo.psftAPI,new Boolean(reuseExisting),new Integer(numSlackSlotsToKeep));
			ISession session = new ISession(classInfo,instance);
			return session;
		} catch(Exception e) {
			// Rethrow as a runtime exception
			Psft8ProxyUtil.handleException(e);
			// Reached only if handleException returns normally, in which case the caller gets
			// null.
			return null;
		}
	}

	/**
	 * Creates a session
	 */
	public static ISession createSession(Psft8ClassInfo classInfo) {
		try {
			// A null argument array stands for a method taking no arguments.
			Object instance = classInfo.apiCreateSession.invoke(classInfo.psftAPI,null);
			ISession session = new ISession(classInfo,instance);
			return session;
		} catch(Exception e) {
			// Rethrow as a runtime exception
			Psft8ProxyUtil.handleException(e);
			return null;
		}
	}

}
