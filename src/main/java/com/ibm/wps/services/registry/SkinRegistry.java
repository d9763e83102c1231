package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

/**
 * Static facade over the skin bucket; instances exist only to receive bucket notifications.
 */
public class SkinRegistry implements Observer {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Bucket cBucket = null;

	/**
	 * Zero until the first notification arrives.
	 */
	private static long lastRefresh;

	private static SkinDescriptor cDefaultSkin = null;

	public static long getLastRefresh() {
		return lastRefresh;
	}

	/** retrieve the skin identified by <b>id</b> */
	public static SkinDescriptor getEntry(ObjectID id) {
		makeValid();
		return (SkinDescriptor) cBucket.getEntry(id);
	}

	/** returns all skins */
	public static Iterator getEntries() {
		makeValid();
		return cBucket.getEntries();
	}

	/**
	 * refresh <b>one</b> skin identified by <b>id</b>
	 */
	public static void refresh(ObjectID id) {
		makeValid();
		cBucket.reload(id);
	}

	/**
	 * refresh all skins
	 */
	public static void refresh() {
		makeValid();
		cBucket.reload();
	}

	/** this function is called when the bucket changed to find the default skin */
	public void getNotify(Bucket bucket, ObjectID id) {
		// This reads the shared static bucket, not the bucket argument. If no skin has the default
		// flag, the previous default is kept.
		Iterator i = cBucket.getEntries();
		while (i.hasNext()) {
			SkinDescriptor skin = (SkinDescriptor) i.next();
			if (skin.isDefault()) {
				cDefaultSkin = skin;
				break;
			}
		}
		// Set on every notification, for a single id as well as for a full reload.
		lastRefresh = System.currentTimeMillis();
	}

	/** returns the skin with the default flag set. (ie. default skin) */
	public static SkinDescriptor getDefault() {
		makeValid();
		return cDefaultSkin;
	}

	/** rummage around with the service manager to get the cBucket set up */
	private static void makeValid() {
		// The bucket is fetched on first use. After it was deactivated, it is activated again.
		// Either way, a new observer is registered and the default skin is looked up again.
		boolean refresh = false;
		if (cBucket == null) {
			cBucket = ((RegistryService) ServiceManager
					.getService(RegistryService.class)).getBucket(SkinDescriptorHome.class);
			refresh = true;
		} else if (!cBucket.isActive()) {
			cBucket.activate();
			refresh = true;
		}

		// add Registry as Listener and update
		if (refresh) {
			cBucket.addObserver(new SkinRegistry());
			Iterator i = cBucket.getEntries();
			while (i.hasNext()) {
				SkinDescriptor skin = (SkinDescriptor) i.next();
				if (skin.isDefault()) {
					cDefaultSkin = skin;
					break;
				}
			}

		}

	}

}
