package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

public abstract interface DeviceClassDescriptorHome extends ResourceHome<DeviceClassDescriptor> {

	public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16," + //$NON-NLS-1$
	" (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights -" + //$NON-NLS-1$
	" Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/*
	 * These integer constants define the indexes into a two-dim array
	 * of strings containing locale specific labels.
	 * Normally indexed as nLanguageLabels[n][locale-index] = const;
	 */
	public final static int LOD_TITLE = 0;
	public final static int LOD_DESCRIPTION = 1;
	/**
	 * Two label slots: TITLE (0) and DESCRIPTION (1).
	 */
	public final static int LOD_N_ENTRIES = 2;

    /**
     * Returns a single descriptor, so names are expected to be unique.
     */
    public DeviceClassDescriptor findByName(final java.lang.String name) throws DataBackendException;
	/**
	 * Takes no arguments and declares no DataBackendException, unlike findByName.
	 */
	public DeviceClassDescriptor create();
}
