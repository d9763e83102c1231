/*
 * Gives static access to theme descriptors kept in a registry bucket and tracks which theme is the
 * default. Every public accessor first calls makeValid, which fetches the bucket from the registry
 * service on first use, or reactivates it if it is inactive. In either case it registers a fresh
 * observer and scans for the default theme. getNotify rescans after each bucket change and records
 * the refresh time.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

public class ThemeRegistry implements Observer {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Bucket < ThemeDescriptor > cBucket = null;

	private static volatile long lastRefresh;

	private static volatile ThemeDescriptor cDefaultTheme = null;

	public static long getLastRefresh() {
		return lastRefresh;
	}

	public static ThemeDescriptor getEntry(ObjectID id) {
		makeValid();
		return cBucket.getEntry(id);
	}

	public static Iterator < ThemeDescriptor > getEntries() {
		makeValid();
		return cBucket.getEntries();
	}

	public static void refresh(ObjectID id) {
		makeValid();
		cBucket.reload(id);
	}

	public static void refresh() {
		makeValid();
		cBucket.reload();
	}

	public void getNotify(Bucket bucket, ObjectID id) {
		// Clearing first means that after a change with no theme flagged as default, getDefault
		// returns null. The scan reads the static bucket rather than the one passed in, and keeps
		// the first default found.
		cDefaultTheme = null;
		Iterator i = cBucket.getEntries();
		while (i.hasNext()) {
			ThemeDescriptor theme = (ThemeDescriptor) i.next();
			if (theme.isDefault()) {
				cDefaultTheme = theme;
				break;
			}
		}
		lastRefresh = System.currentTimeMillis();
	}

	public static ThemeDescriptor getDefault() {
		makeValid();
		return cDefaultTheme;
	}

	/**
	 * Synchronized on the class, so concurrent first callers fetch the bucket and add an observer
	 * only once.
	 */
	private static synchronized void makeValid() {
		boolean refresh = false;
		if (cBucket == null) {
			cBucket = ((RegistryService) ServiceManager
					.getService(RegistryService.class)).getBucket(ThemeDescriptorHome.class);
			refresh = true;
		} else if (!cBucket.isActive()) {
			cBucket.activate();
			refresh = true;
		}

		// add Registry as Listener and update
		if (refresh) {
			// A new observer is added on each first fetch or reactivation, so later bucket
			// notifications reach getNotify.
			cBucket.addObserver(new ThemeRegistry());
			Iterator i = cBucket.getEntries();
			while (i.hasNext()) {
				ThemeDescriptor theme = (ThemeDescriptor) i.next();
				if (theme.isDefault()) {
					cDefaultTheme = theme;
					break;
				}
			}

		}

	}

}
