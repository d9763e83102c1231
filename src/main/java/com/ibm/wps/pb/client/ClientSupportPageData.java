/*
 * Keeps a per-instance count of sources that starts at zero; both methods synchronize on the
 * instance, so concurrent increments are not lost.
 */
package com.ibm.wps.pb.client;

public class ClientSupportPageData
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	private int numSources = 0;

	public synchronized int getSourceCount() {
		return numSources;
	}

	public synchronized int incrementSourceCount() {
		numSources++;
		// Returns the value after the increment, so the first call yields 1.
		return numSources;
	}

}
