package com.ibm.wps.services.registry;

import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

/**
 * This class stores ComponentDescriptor objects in
 * a local memory store with a O(n) search algorithm.
 * <p>
 *
 */
public class ComponentRegistry {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Shared by all callers and fetched once at class load.
	 */
	private static Bucket cBucket =
		((RegistryService) ServiceManager.getService(
			RegistryService.class))
			.getBucket(
				ComponentDescriptor.class);

	/**
	 * Returns the descriptor object of the given component instance.
	 *
	 * @return descriptor
	 */
	public static ComponentDescriptor getEntry(ComponentInstance aInstance) {

		// check for null
		if (aInstance == null) {
			// A null instance yields null; otherwise the lookup uses the instance's component
			// descriptor ID.
			return null;
		}

		// getting ComponentDescriptor
		return (
			(ComponentDescriptor) cBucket
				.getEntry(
					(ObjectID)
						aInstance.getComponentDescriptorObjectID()));
	}

	/**
	 * Returns the first descriptor object of this registry;
	 * aName is not evaluated.
	 *
	 * @return descriptor
	 */
	private static ComponentDescriptor getEntry(String aName) {

		// Returns on the first iteration, so aName is ignored and an empty bucket gives null.
		for (Iterator it = cBucket.getEntries(); it.hasNext();) {
			return ((ComponentDescriptor) it.next());
		}
		return null;
	}

	/**
	 * Returns the descriptor object for a given id.
	 *
	 * @return descriptor (a ComponentDescriptor object with <code>aID</code> as dataobjectID)
	 */
	public static ComponentDescriptor getEntry(ObjectID aID) {
		// Direct lookup by ID; whatever the bucket returns for aID is cast to ComponentDescriptor.
		return (ComponentDescriptor) cBucket.getEntry(aID);
	}

	/**
	 * Returns all Entries of this registry
	 * @return all entries of this registry (descriptor objects)
	 */
	public static Iterator getEntries() {
		return cBucket.getEntries();
	}

}
