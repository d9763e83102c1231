/*
 * Looks up DialogDefinition resources by name and creates new ones, on top of the ResourceHome and
 * virtual portal short ID operations it inherits.
 */
package com.ibm.wps.datastore.pcm;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

public interface DialogDefinitionHome extends ResourceHome<DialogDefinition>, VirtualPortalShortIDAwareHome {
	
	/**
	 * LOD_TITLE and LOD_DESCRIPTION are indices 0 and 1, so LOD_N_ENTRIES, 2, is their count.
	 */
	public final static int LOD_TITLE       = 0;

	public final static int LOD_DESCRIPTION = 1;

	public final static int LOD_N_ENTRIES   = 2;

	public DialogDefinition findByName(String name) throws DataBackendException;

	public DialogDefinition create(String name);
}
