/*
 * Creates theme descriptor objects tied to the shared ThemeDescriptorPersister and defines the
 * slots of per-locale data: title at 0, description at 1, two slots per locale.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.internal.ThemeDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;

public class ThemeDescriptorHomeImpl extends ResourceHomeImpl<ThemeDescriptor> implements
		ThemeDescriptorInternalHome {

	public ThemeDescriptorHomeImpl(DomainDataStore dataStore) {
		persister = ThemeDescriptorPersister.getPersister();
	}

	public ThemeDescriptor create() {
		return new ThemeDescriptorImpl((ThemeDescriptorPersister)persister);
	}

	public static final int LOD_TITLE = 0;
	public static final int LOD_DESCRIPTION = 1;
	public static final int LOD_N_ENTRIES = 2;
}
