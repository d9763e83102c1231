package com.ibm.wps.datastore.cleanup;

/**
 * Provides access to the <code>ResourceCleaner</code> implementation.
 */

public class ResourceCleanerFactory {

    //COPYRIGHT
    private final static String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Exemplar Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software";

    //ResourceCleaner
	private static ResourceCleaner cleaner = null;

	public static ResourceCleaner getResourceCleaner() {
        // create the cleaner the first time it is needed and keep it
        if (cleaner == null) {
            try {
                // Loaded by class name so this package needs no compile-time dependency on the
                // implementation.
                cleaner = (ResourceCleaner)Class.forName("com.ibm.wps.datastore.impl.ResourceCleanerImpl").newInstance();
			}
			catch (Exception e) {
				// The error is only printed. cleaner stays null, so this call returns null and the
				// next call tries again.
				e.printStackTrace(System.err);
			}
		}
		return cleaner;
    }
}
