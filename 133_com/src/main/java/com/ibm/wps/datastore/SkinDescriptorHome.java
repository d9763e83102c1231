/*
 * Declares how skin descriptors are found by theme ObjectIDs or theme objects and how new ones are
 * made, plus two groups of int constants; both finders return a List and may throw
 * DataBackendException.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface SkinDescriptorHome extends ResourceHome
{

    /**
     * LOD_TITLE and LOD_DESCRIPTION take the indexes 0 and 1, and LOD_N_ENTRIES gives their count,
     * 2.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = 1;
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Skin type codes from 0 to 4, as plain ints like the one SkinDescriptor.setType takes.
     */
    public static final int DEFAULT_SKIN = 0;
    public static final int NAVIGATION_SKIN = 1;
    public static final int PORTLET_SKIN = 2;
    public static final int ROW_SKIN = 3;
    public static final int COLUMN_SKIN = 4;

    public List findByThemeOIDs(Collection themeOIDs) throws DataBackendException;

    public List findByThemes(Collection themes) throws DataBackendException;

    public SkinDescriptor create();

}
