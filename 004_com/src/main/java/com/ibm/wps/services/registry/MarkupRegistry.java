package com.ibm.wps.services.registry;

import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

/**
 * This class stores MarkupDescriptor objects in
 * a local memory store with a O(n) search algorithm.
 * <p>
 *
 */
public class MarkupRegistry {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//registry to hold all markup descriptors
	private static Bucket cBucket =
		((RegistryService) ServiceManager.getService(
			RegistryService.class))
			.getBucket(
				MarkupDescriptor.class);

	/**
	 * Returns the first descriptor object whose name equals aName
	 *
	 * @return com.ibm.wps.datastore.MarkupDescriptor
	 */
	public static MarkupDescriptor getEntry(String aName) {

		// getting MarkupDescriptor
		for (Iterator it = cBucket.getEntries(); it.hasNext();) {
			// Linear scan in bucket order; the first descriptor whose name equals aName wins.
			MarkupDescriptor descriptor = ((MarkupDescriptor) it.next());
			// Called on the descriptor's name, so a null aName matches nothing and the method
			// returns null.
			if (descriptor.getName().equals(aName)) {
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * Returns one Descriptor for a given id
	 *
	 * @return com.ibm.wps.datastore.MarkupDescriptor
	 */
	public static MarkupDescriptor getEntry(ObjectID aID) {
		// Lookup by ID instead of a scan.
		return (MarkupDescriptor) cBucket.getEntry(aID);
	}

	/**
	 * reloads the markupRegistry.
	 */
	public static void reload() {
		cBucket.reload();
	}

	/**
	 * Returns all Entries of this registry.
	 * @return all entries of this registry 
	 */
	public static Iterator getEntries() {
		return cBucket.getEntries();
	}

}
