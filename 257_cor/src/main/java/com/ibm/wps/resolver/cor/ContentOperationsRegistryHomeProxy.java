/*
 * Routes createContext and getContext through the shared SINGLETON to a static delegate that
 * setInstance installs. setInstance must run first: getInstance only asserts that the delegate is
 * set, so with assertions off a missing delegate shows up as a NullPointerException in the
 * forwarding call.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.cor.Context;

public class ContentOperationsRegistryHomeProxy implements
		ContentOperationsRegistryHome {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Holds no state of its own, so replacing the delegate through setInstance changes what every
	 * holder of this instance reaches.
	 */
	public static final ContentOperationsRegistryHome SINGLETON = new ContentOperationsRegistryHomeProxy();

	private static ContentOperationsRegistryHome contentOperationsRegistryHome;

	private static ContentOperationsRegistryHome getInstance() {
		assert contentOperationsRegistryHome != null;

		return contentOperationsRegistryHome;
	}

	public static void setInstance(
			final ContentOperationsRegistryHome contentOperationsRegistryHome) {
		ContentOperationsRegistryHomeProxy.contentOperationsRegistryHome = contentOperationsRegistryHome;
	}
	
	@Override
	@Deprecated
	public Context createContext() {
		return getInstance().createContext();
	}

	@Override
	public Context getContext() {
		return getInstance().getContext();
	}
}
