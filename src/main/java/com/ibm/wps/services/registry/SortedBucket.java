package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Bucket keeping the entries of a ClientDescriptorHome in the order returned
 * by its findAllOrdered method.
 */
public class SortedBucket < E extends Resource > extends Bucket < E > {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Logger for the class */
	private static final Logger cLogger = LogManager.getLogManager().getLogger(
			SortedBucket.class);

	/** configobjects that will be returned upon query */
	private List < E > iEntries;

	/** accessor for this bucket */
	private ClientDescriptorHome iHome;

	/** names of class that are set in this bucket(as string) */
	private String iClassName;

	/**
	 * The content class must yield a ClientDescriptorHome; otherwise, construction fails with
	 * IllegalStateException.
	 */
	public SortedBucket(Class contentClass) {
		// check input
		if (contentClass == null) {
			throw new IllegalArgumentException(
					"SortedBucket: Unable to imitialize without content accessor class");
		}
		// init State
		iClassName = contentClass.getName();
		// This stays empty until the first reload(), which RegistryServiceImpl runs for every
		// sorted bucket.
		iEntries = new LinkedList();
		try {
			// get accessor for content
			iHome = (ClientDescriptorHome) ResourceHomeFactory.getResourceHome(contentClass, null);

		} catch (Exception ex) {
			cLogger.text(100, "SortedBucket()", "Error while initializing bucket", ex);
			throw new IllegalStateException("SortedBucket: Unable to init with class "
					+ contentClass);
		}

	}

	/**
	 * does not support getEntry(ObjectID) for sorted buckets; on sorted data
	 * object makes much more sense to use getEntries with some selective logic
	 */
	public E getEntry(ObjectID id) {
		// This always returns null; callers must scan getEntries.
		return null;
	}

	/** returns all entries as iterator for this bucket */
	public Iterator < E > getEntries() {
		// The lock is whichever list is current on entry; reload swaps the field while holding
		// that same list.
		synchronized (iEntries) {
			return iEntries.iterator();
		}
	}

	/**
	 * clear the internal cache of sorted objects
	 */
	protected void clear() {
		super.clear();
		iEntries = new LinkedList();
	}

	/** for sorted buckets this call doesn't make much sense */
	public void reload(ObjectID id) {

	}

	/** Reload the sorted content for this bucket */
	protected void reload() {
		try {

			List list = null;
			list = iHome.findAllOrdered();

			// A null result keeps the previous entries and sends no notification.
			if (list != null) {
				synchronized (iEntries) {
					// The list is stored exactly as the home returned it, keeping its order.
					iEntries = list;
				}
				sendNotification(null);
			}

		} catch (Exception ex) {
			// On failure, the previous entries remain in use.
			cLogger.text(100, "reload", "Error while reloading bucket", ex);
		}
	}

	/** Return parameters of this bucket */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("SortedBucket: for class");
		sb.append(iClassName);
		sb.append('\n');
		sb.append("Entries :");
		sb.append(this.iEntries);
		sb.append('\n');
		sb.append("ReloadTime:");
		sb.append(getReloadTime());
		return sb.toString();
	}

}
