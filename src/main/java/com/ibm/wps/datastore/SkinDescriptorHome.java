package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home type for skin records: it makes new skin descriptors and returns lists found by theme,
 * either by theme ObjectIDs or by theme objects, with both finders declared to throw
 * DataBackendException. It also holds int constants for two localized-text slots and five skin
 * kinds.
 */
public interface SkinDescriptorHome extends ResourceHome<SkinDescriptor> {
	
	public static final int LOD_TITLE = 0;

	public static final int LOD_DESCRIPTION = 1;

	public static final int LOD_N_ENTRIES = 2;

	public static final int DEFAULT_SKIN = 0;

	public static final int NAVIGATION_SKIN = 1;

	public static final int PORTLET_SKIN = 2;

	public static final int ROW_SKIN = 3;

	public static final int COLUMN_SKIN = 4;
	
	public abstract SkinDescriptor create();

	public abstract List<SkinDescriptor> findByThemeOIDs(Collection oids)
			throws DataBackendException;

	public abstract List<SkinDescriptor> findByThemes(Collection themes)
			throws DataBackendException;

}
